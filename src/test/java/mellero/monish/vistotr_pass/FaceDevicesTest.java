/*
 * Robolectric tests for the face-device screens. RegisterVisitorFaceActivity lists the persons of
 * a gate pass and registers one of them on the devices. VisitorCheckoutFaceRemovalActivity checks
 * persons out one at a time until the pass closes. Each test first issues a pass through newPass,
 * then opens a screen for that pass number and compares rows, toasts and the WebApiStub's
 * deviceRegistrations and pass records. Person ids read passNo-1 for the main visitor and passNo-2
 * onwards for additional ones, and the helpers register or check people out directly through
 * ApiService to change server state behind a list already shown.
 */
package mellero.monish.vistotr_pass;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.NewVisitorDetails;
import mellero.monish.vistotr_pass.Model.SendOutEntry;
import mellero.monish.vistotr_pass.Model.SendVistorDeatils;
import mellero.monish.vistotr_pass.Model.VisitorCheckoutResponse;
import mellero.monish.vistotr_pass.Model.VisitorIdResp;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The persons of a pass on the face devices, registered and checked out. */
@RunWith(RobolectricTestRunner.class)
public class FaceDevicesTest {
    /**
     * Read for pass records and device registrations.
     */
    private WebApiStub server;
    /**
     * Created after logging in, from the app's RestAdapter. The helpers use it to change server
     * state without going through a screen.
     */
    private ApiService api;

    @Before
    public void setUp() throws Exception {
        server = StandIn.server();
        StandIn.logIn("gate1", "gate@123");
        api = RestAdapter.getRestAdapter().create(ApiService.class);
    }

    /**
     * A pass with two additional visitors lists three rows. Accepting the second row registers
     * only passNo-2.
     */
    @Test
    public void registersAPersonOfThePassOnTheDevices() throws Exception {
        int passNo = newPass("Kiran", 2);
        RegisterVisitorFaceActivity activity = Robolectric.buildActivity(RegisterVisitorFaceActivity.class,
                new Intent().putExtra("GatePassNo", passNo)).setup().get();
        RecyclerView list = rowsLoaded(activity, 3);

        assertEquals(String.valueOf(passNo), text(activity, R.id.tv_Paas_No));
        // The list has exactly one divider decoration.
        assertEquals(1, list.getItemDecorationCount());
        View first = row(list, 0), second = row(list, 1);
        assertEquals("Name: Kiran Face", text(first, R.id.person_name));
        assertEquals("Mobile No: 9822001234", text(first, R.id.mobile_no));
        // The main visitor's id is the pass number followed by -1; for example, pass 57 shows
        // "57-1".
        assertEquals("Visitor Id No: " + passNo + "-1", text(first, R.id.gate_att_visitor_id));
        // The main visitor's photo, set by newPass, is shown as a decoded bitmap.
        assertTrue(photo(first).getDrawable() instanceof BitmapDrawable);
        // An additional visitor has neither name nor photo: the local placeholder shows.
        assertEquals("Name: Empty", text(second, R.id.person_name));
        assertEquals(R.drawable.user_placeholder, shadowOf(photo(second).getDrawable()).getCreatedFromResId());

        second.findViewById(R.id.accept_button).performClick();
        // Registration is answered later, so the test first waits for the server to record it and
        // then for the success toast.
        assertTrue(StandIn.waitUntil(() -> server.deviceRegistrations().contains(passNo + "-2")));
        assertTrue(StandIn.waitUntil(() -> "ID registered successfully.".equals(ShadowToast.getTextOfLatestToast())));
        // The main visitor was not registered by the click on the second row.
        assertFalse(server.deviceRegistrations().contains(passNo + "-1"));

        // Such an answer keeps its pass number through a Parcel.
        NewVisitorDetails answer = new NewVisitorDetails();
        answer.setGatePassNo(passNo);
        // The Parcel is written, rewound to position 0 and read back through CREATOR, and only the
        // pass number is compared.
        Parcel parcel = Parcel.obtain();
        answer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        assertEquals(passNo, NewVisitorDetails.CREATOR.createFromParcel(parcel).getGatePassNo());
        parcel.recycle();
    }

    /**
     * Registration is refused for a person who has already left, nothing happens for a row without
     * an id, and dialogs close when the answers are an HTML page.
     */
    @Test
    public void refusedOrIgnoredRegistrations() throws Exception {
        int passNo = newPass("Leela", 1);
        RegisterVisitorFaceActivity activity = Robolectric.buildActivity(RegisterVisitorFaceActivity.class,
                new Intent().putExtra("GatePassNo", passNo)).setup().get();
        RecyclerView list = rowsLoaded(activity, 2);

        // The person left after the list was loaded: the stand-in's message shows.
        faceOut(passNo, passNo + "-2");
        // The row is still shown, but the server refuses because faceOut already checked that
        // person out.
        row(list, 1).findViewById(R.id.accept_button).performClick();
        String refusal = "Visitor id " + passNo + "-2 has already checked out.";
        assertTrue(StandIn.waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        // A refused person is not added to the device registrations.
        assertFalse(server.deviceRegistrations().contains(passNo + "-2"));

        // A row without an id sends nothing and says nothing.
        int toasts = ShadowToast.shownToastCount();
        List<String> registered = server.deviceRegistrations();
        // The handler is called directly with an empty VisitorIdResp. Registrations and the toast
        // count are compared before and after, and no dialog may be left open.
        activity.onAcceptButtonClick(new VisitorIdResp());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(registered, server.deviceRegistrations());
        assertEquals(toasts, ShadowToast.shownToastCount());

        // An HTML error page in place of the API's answers: registering and listing close their dialogs.
        StandIn.behindErrorPage(() -> {
            // Inside the block, both the register click and the list load of a fresh activity for
            // the same pass must end with the latest dialog closed.
            row(list, 0).findViewById(R.id.accept_button).performClick();
            assertTrue(StandIn.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            Robolectric.buildActivity(RegisterVisitorFaceActivity.class, new Intent().putExtra("GatePassNo", passNo)).setup();
            assertTrue(StandIn.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            return null;
        });
    }

    /**
     * Registers both persons of a pass that has one additional visitor, then checks them out in
     * turn. The first checkout removes its row and device registration but leaves the pass open,
     * with OutTime null. The last one closes the pass, finishes the activity and starts
     * MenuActivity.
     */
    @Test
    public void checksOutEveryPersonOfThePass() throws Exception {
        int passNo = newPass("Mohan", 1);
        register(passNo + "-1");
        register(passNo + "-2");
        SendOutEntry out = new SendOutEntry();
        // The VisitorId is taken from the server's own pass record so it matches the pass number.
        out.setVisitorId(server.pass(passNo).VisitorId);
        out.setGatePassNo(passNo);
        out.setDeviceId("test-device");
        // The host hands the extras over in a Parcel.
        Intent sent = new Intent().putExtra("sendoutdetails", out);
        Parcel parcel = Parcel.obtain();
        sent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The activity receives a copy rebuilt from the Parcel, so the SendOutEntry extra must
        // survive being written and read back.
        Intent received = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        VisitorCheckoutFaceRemovalActivity activity =
                Robolectric.buildActivity(VisitorCheckoutFaceRemovalActivity.class, received).setup().get();
        RecyclerView list = rowsLoaded(activity, 2);
        assertEquals(String.valueOf(passNo), text(activity, R.id.tv_Paas_No));
        Button checkout = row(list, 0).findViewById(R.id.accept_button);
        assertEquals("Checkout", checkout.getText().toString());

        checkout.performClick();
        // The first checkout shrinks the adapter to one row.
        assertTrue(StandIn.waitUntil(() -> list.getAdapter().getItemCount() == 1));
        assertEquals("Visitor Mohan Face checked out of pass " + passNo + ".", ShadowToast.getTextOfLatestToast());
        // The row left is passNo-2, so the checked-out row is the one that was removed.
        assertEquals("Visitor Id No: " + passNo + "-2", text(row(list, 0), R.id.gate_att_visitor_id));
        assertEquals(1, list.getItemDecorationCount());
        assertFalse(server.deviceRegistrations().contains(passNo + "-1"));
        assertNull(server.pass(passNo).OutTime);

        row(list, 0).findViewById(R.id.accept_button).performClick();
        // The activity finishes only after the last person has checked out.
        assertTrue(StandIn.waitUntil(activity::isFinishing));
        assertEquals("All visitors have successfully checked out for GatePass No: " + passNo,
                ShadowToast.getTextOfLatestToast());
        // showedToast looks through every toast shown. The server's closing message came before
        // the summary toast that is now the latest.
        assertTrue(ShadowToast.showedToast("Visitor " + passNo + "-2 checked out of pass " + passNo
                + ". Pass " + passNo + " is closed."));
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(server.pass(passNo).OutTime);
        assertFalse(server.deviceRegistrations().contains(passNo + "-2"));
    }

    /**
     * Without a sendoutdetails extra the screen shows a toast, still asks for the list, and stays
     * open. A second case checks out a person elsewhere after the list has loaded: the refusal
     * shows and both rows stay.
     */
    @Test
    public void withoutDetailsOrWithAPersonGone() throws Exception {
        VisitorCheckoutFaceRemovalActivity bare =
                Robolectric.buildActivity(VisitorCheckoutFaceRemovalActivity.class, new Intent()).setup().get();
        // The latest toast would not do here, because the not-found toast from the list request
        // follows this one.
        assertTrue(ShadowToast.showedToast("No visitor details found."));
        // The pass number stays 0 and the list is still asked for.
        assertTrue(StandIn.waitUntil(() -> ShadowToast.showedToast("Gate pass 0 not found.")));
        assertFalse(bare.isFinishing());

        // A person who left elsewhere after the list loaded: the stand-in's refusal, the list stays.
        int passNo = newPass("Nita", 1);
        SendOutEntry out = new SendOutEntry();
        // Only the pass number is set, and the other SendOutEntry fields keep their defaults.
        out.setGatePassNo(passNo);
        VisitorCheckoutFaceRemovalActivity activity = Robolectric.buildActivity(VisitorCheckoutFaceRemovalActivity.class,
                new Intent().putExtra("sendoutdetails", out)).setup().get();
        RecyclerView list = rowsLoaded(activity, 2);
        faceOut(passNo, passNo + "-1");
        row(list, 0).findViewById(R.id.accept_button).performClick();
        String refusal = "Visitor id " + passNo + "-1 has already checked out.";
        assertTrue(StandIn.waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal both rows stay and the activity stays open.
        assertEquals(2, list.getAdapter().getItemCount());
        assertFalse(activity.isFinishing());
    }

    // ---- helpers ----

    /** A new pass through the app's VisitorInEntry for a new visitor with a photo; returns its number. */
    private int newPass(String firstName, int additional) throws Exception {
        // The pass gets 1 + additional persons, as the row counts show: 2 additional gives 3 rows,
        // and 1 gives 2. The mobile number set here is the one the rows display.
        SendVistorDeatils body = new SendVistorDeatils();
        body.setNamePrefix("Mr.");
        body.setFirstName(firstName);
        body.setLastName("Face");
        body.setMobileNo("9822001234");
        body.setPhoto(StandIn.PHOTO);
        body.setToVisit(Collections.singletonList("E001"));
        body.setWorkType("Meeting");
        body.setAddlVisitorCount(additional);
        SendVistorDeatils in = StandIn.issuePass(body);
        // The pass number comes from StandIn after issuing. Checking the VisitorId ties that
        // number to the pass just made.
        int passNo = StandIn.lastPassNo();
        assertEquals((int) in.getVisitorId(), server.pass(passNo).VisitorId);
        return passNo;
    }

    /**
     * Registers through the API without a screen, then asserts that the server recorded the id.
     */
    private void register(String id) throws Exception {
        this.<NewVisitorDetails>await(cb -> api.VisitorRegisterOnDevice(id, cb));
        assertTrue(server.deviceRegistrations().contains(id));
    }

    /**
     * Checks one person out through the API, from outside any screen. The answer is discarded, and
     * a RetrofitError from await propagates.
     */
    private void faceOut(int passNo, String id) throws Exception {
        SendOutEntry out = new SendOutEntry();
        out.setGatePassNo(passNo);
        this.<VisitorCheckoutResponse>await(cb -> api.RegisterFaceOutEntryForVisitor(out, id, cb));
    }

    @SuppressWarnings("unchecked")
    private <T> T await(Consumer<Callback<T>> call) throws Exception {
        // An array is used because the anonymous callback can only capture effectively final
        // locals, though it can change their contents.
        final Object[] box = new Object[1];
        call.accept(new Callback<T>() {
            @Override
            public void success(T t, Response response) {
                box[0] = t;
            }

            @Override
            public void failure(RetrofitError error) {
                box[0] = error;
            }
        });
        assertTrue(StandIn.waitUntil(() -> box[0] != null));
        if (box[0] instanceof RetrofitError) throw (RetrofitError) box[0];
        return (T) box[0];
    }

    private static RecyclerView rowsLoaded(BaseActivity activity, int count) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Both an adapter and exactly count rows are required. A list that is still empty, or
        // holds a different number of rows, fails.
        assertTrue(StandIn.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count));
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Lays the list out in 1000x2000 on every call so rows exist. findViewByPosition returns
        // null for a row that is not laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        return list.getLayoutManager().findViewByPosition(position);
    }

    private static ImageView photo(View row) {
        return row.findViewById(R.id.user_photo);
    }

    private static String text(Object parent, int id) {
        // The parent may be a row View or a BaseActivity. Any other object fails with a
        // ClassCastException.
        View v = parent instanceof View ? ((View) parent).findViewById(id) : ((BaseActivity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }
}

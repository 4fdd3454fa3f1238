/*
 * Robolectric tests for the Existing Visitor tab of MenuActivity and the screens behind it, run
 * against the WebApiStub that IssuePassTest.logIn returns. A search in the tab's autoSupplier
 * field fills the recycler_view grid, and tapping a card starts ExistingVisitorFormActivity with
 * the visitor's VisitorId. The form's fields and pass history are compared with the stub's own
 * visitor and pass records, and its sign-in button starts VisitorEntryActivity. Other tests repeat
 * searches on one grid, leave the tab while a search is pending, and rebind a
 * RecentVistorListAdapter row to an item without a photo.
 */
package mellero.monish.vistotr_pass;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mellero.monish.vistotr_pass.EmpDetails.RecentVistorListAdapter;
import mellero.monish.vistotr_pass.Model.RecentVisitor;
import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "Existing Visitor" tab finds a visitor; its form (GetVisitorDetails) leads to VisitorEntryActivity, its second tab lists its passes. */
@RunWith(RobolectricTestRunner.class)
public class ExistingVisitorTest {
    /**
     * Kept from logIn so the tests can read the visitor record the form is expected to show.
     */
    private WebApiStub stub;

    @Before
    public void logIn() throws Exception {
        stub = IssuePassTest.logIn();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds MenuActivity, selects the existing-visitor item of the bottom navigation, then idles
     * so the tab's views are in place.
     */
    private static MenuActivity existingVisitorTab() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_Exisiting_visitor);
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    @Test
    public void searchOpensVisitorFormAndHistory() throws Exception {
        MenuActivity menu = existingVisitorTab();
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        // Clears the recorded toasts so the next assertion sees only the one raised by the empty
        // search.
        ShadowToast.reset();
        IssuePassTest.tapSearch(menu.findViewById(R.id.autoSupplier));
        assertEquals("Enter Few Characters To Search Employee Name", ShadowToast.getTextOfLatestToast());
        // An empty search shows a toast and never sets an adapter on the grid.
        assertNull(grid.getAdapter());

        ((AutoCompleteTextView) menu.findViewById(R.id.autoSupplier)).setText("Neha Gupta");
        IssuePassTest.tapSearch(menu.findViewById(R.id.autoSupplier));
        // The grid's adapter appears only once the search has been answered, so the test waits on
        // that and not on time.
        assertTrue(StandIn.waitUntil(() -> grid.getAdapter() != null));
        // An exact 720x1000 layout gives the cards real bounds, so the touch below lands on one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 1000);
        View card = null;
        for (int i = 0; i < grid.getChildCount(); i++) {
            // The card is picked by its title text, not by position, so result order does not
            // matter. If several cards match, the last one wins.
            if ("Neha Gupta".equals(text(grid.getChildAt(i), R.id.title))) card = grid.getChildAt(i);
        }
        assertNotNull(card);
        float x = card.getLeft() + card.getWidth() / 2f, y = card.getTop() + card.getHeight() / 2f;
        // A down and an up at the card's centre, 50 ms apart, form a tap. The next started
        // activity must then be the form.
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(ExistingVisitorFormActivity.class.getName(), next.getComponent().getClassName());
        // Visitor id 2 is the record the same test reads back through stub.visitor(2).
        assertEquals(2, next.getIntExtra("VisitorId", 0));

        ExistingVisitorFormActivity form = Robolectric.buildActivity(ExistingVisitorFormActivity.class, next).setup().get();
        View root = form.getWindow().getDecorView();
        // The form's fields are filled after setup returns, so the test waits for the first name
        // before comparing the rest.
        assertTrue(StandIn.waitUntil(() -> "Neha".equals(text(root, R.id.edt_First_Name))));
        WebApiStub.Visitor neha = stub.visitor(2);
        assertEquals(neha.LastName, text(root, R.id.edt_Last_Name));
        assertEquals(neha.Company, text(root, R.id.edt_Company_Address));
        assertEquals(neha.Address, text(root, R.id.edt_Address));
        assertEquals(neha.MobileNo, text(root, R.id.edt_MobileNo));
        assertEquals(neha.VehicleNo, text(root, R.id.edt_VechileName));

        ListView history = form.findViewById(R.id.list);
        assertTrue(StandIn.waitUntil(() -> history.getAdapter() != null));
        ListAdapter passes = history.getAdapter();
        // Every listed pass must belong to visitor 2, and one of them must be pass 102.
        boolean has102 = false;
        for (int i = 0; i < passes.getCount(); i++) {
            RecentVisitor pass = (RecentVisitor) passes.getItem(i);
            assertEquals(2, pass.getVisitorId());
            has102 |= pass.getGatePassNo() == 102;
        }
        assertTrue(has102);

        form.findViewById(R.id.btn_Login_Sining).performClick();
        Intent entry = shadowOf(form).getNextStartedActivity();
        assertEquals(VisitorEntryActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(2, entry.getIntExtra("VisitorId", 0));
        assertEquals("Neha Gupta", entry.getStringExtra("Name"));
        // The photo string reaches VisitorEntryActivity exactly as the stub holds it.
        assertEquals(neha.Photo, entry.getStringExtra("UserPhoto"));
    }

    /**
     * Two searches in a row each put a new adapter on the same grid, yet only one item decoration
     * remains afterwards. A search is then left pending while the tab switches to New Visitor.
     * Afterwards the latest dialog must be closed and MenuActivity must not be finishing.
     */
    @Test
    public void searchesOnOneGridAndATabLeftBeforeTheAnswer() throws Exception {
        MenuActivity menu = existingVisitorTab();
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        AutoCompleteTextView name = menu.findViewById(R.id.autoSupplier);
        for (String search : new String[] {"Neha", "Gupta"}) {
            RecyclerView.Adapter<?> before = grid.getAdapter();
            name.setText(search);
            IssuePassTest.tapSearch(name);
            // The comparison is with the adapter from before this search, so each round waits for
            // a new one.
            assertTrue(StandIn.waitUntil(() -> grid.getAdapter() != before));
        }
        assertEquals(1, grid.getItemDecorationCount());

        StandIn.answerAfter(() -> {
            IssuePassTest.tapSearch(name);
            ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_New_Visitor);
            // Runs the tab switch at once rather than leaving the transaction queued.
            menu.getSupportFragmentManager().executePendingTransactions();
        });
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(menu.isFinishing());
    }

    /**
     * Binds a row that has a photo and waits until it shows an image other than the placeholder.
     * The same view is then rebound to an item without a photo, and it must fall back to
     * user_placeholder instead of keeping the earlier image.
     */
    @Test
    public void recycledHistoryRowDropsTheEarlierPhoto() throws Exception {
        RecentVisitor withPhoto = new RecentVisitor(), without = new RecentVisitor();
        withPhoto.setPhoto(StandIn.PHOTO);
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = new ListView(host);
        RecentVistorListAdapter rows = new RecentVistorListAdapter(host, Arrays.asList(withPhoto, without));
        View row = rows.getView(0, null, list);
        ImageView photo = row.findViewById(R.id.thumbnail);
        // The photo is set after getView returns, so the test waits until the drawable no longer
        // comes from the placeholder resource.
        assertTrue(StandIn.waitUntil(() -> shadowOf(photo.getDrawable()).getCreatedFromResId() != R.drawable.user_placeholder));

        // Passing the old row back as convertView must return that same View object, which is the
        // recycling case.
        assertSame(row, rows.getView(1, row, list));
        // Running the queued work first means a late result from the earlier bind would show
        // before the placeholder check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(R.drawable.user_placeholder, shadowOf(photo.getDrawable()).getCreatedFromResId());
    }
}

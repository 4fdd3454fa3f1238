/*
 * Issues passes with StandIn.issuePass, then works the Exit Visitor and Print Visitor tabs of
 * MenuActivity. Tapping a pass's cell opens OutDetailssActivity or RePrintActivity, whose button
 * checks the visitor out or sends a print job. Results are checked both on screen and in the
 * WebApiStub, through its passes, visitors and print jobs. setUp sets up the server, stores
 * settings and logs in. The refusal tests cover a pass checked out twice, an unknown printer, an
 * expired session, an HTML error page and tabs left before their list arrives.
 */
package mellero.monish.vistotr_pass;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.SendVistorDeatils;
import mellero.monish.vistotr_pass.util.RestAdapter;

import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Check a visitor out, tab "Exit Visitor", and reprint a pass, tab "Print Visitor". */
@RunWith(RobolectricTestRunner.class)
public class OutAndReprintTest {
    /**
     * Static, so it keeps counting across the tests of the run and every issued visitor gets a
     * distinct last name. For example, "Out" with made at 1 gives "Out 1".
     */
    private static int made;

    /**
     * Read directly to check passes, visitors and print jobs after the app's calls.
     */
    private WebApiStub stub;

    @Before
    public void setUp() throws Exception {
        stub = StandIn.server();
        StandIn.saveSettings();
        StandIn.logIn("gate1", "gate@123");
    }

    @Test
    public void exitTabChecksTheVisitorOut() throws Exception {
        int passNo = newPass("Out", 0);
        MenuActivity menu = menu();
        // Read before the check out, so a later menu can be compared against it.
        int inside = insideCount(menu);

        // The pass was just issued, so it is the newest and sits in the grid's last cell.
        Intent details = tapInTab(menu, R.id.navigation_Exit_Vistor, passNo);
        assertEquals(OutDetailssActivity.class.getName(), details.getComponent().getClassName());
        OutDetailssActivity out = Robolectric.buildActivity(OutDetailssActivity.class, details).setup().get();
        assertEquals("Pass No : " + passNo, text(out, R.id.edt_passno));
        // Prefix, first and last name joined: "Mr.", "Gate" and "Out 1" give "Mr. Gate Out 1".
        assertEquals("Mr. Gate Out " + made, text(out, R.id.edt_First_Name));
        assertEquals(stub.pass(passNo).InTime, text(out, R.id.edt_Intime));
        // Work type "O", set in newPass, is shown as "Official".
        assertEquals("Official", text(out, R.id.edt_WorkType));
        // The codes E001 and E004 from newPass are shown by name, with their departments in the
        // same order.
        assertEquals("Anil Kulkarni, Priya Nair", text(out, R.id.edt_visited));
        assertEquals("Production, Purchase", text(out, R.id.edt_Company_Dept));
        assertEquals("MH12JB0006", text(out, R.id.edt_VechileName));
        assertEquals("Laptop", text(out, R.id.edt_Luggage));
        assertEquals("9822000606", text(out, R.id.edt_MobileNo));
        EditText addl = out.findViewById(R.id.edt_Addvisitor);
        assertEquals("", addl.getText().toString());
        // With an additional count of 0, the field stays empty and shows its hint.
        assertEquals("No Aditional Visitor With You.", addl.getHint().toString());

        out.findViewById(R.id.btn_vistor_out).performClick();
        // Waits for both the server's out time and the screen finishing, since either can come
        // first.
        assertTrue(StandIn.waitUntil(() -> stub.pass(passNo).OutTime != null && out.isFinishing()));
        Intent back = shadowOf(out).getNextStartedActivity();
        assertEquals(MenuActivity.class.getName(), back.getComponent().getClassName());
        // The menu started by the returned intent counts one visitor fewer.
        assertEquals(inside - 1, insideCount(Robolectric.buildActivity(MenuActivity.class, back).setup().get()));
    }

    @Test
    public void checkOutRefusals() throws Exception {
        int passNo = newPass("Twice", 0);
        Intent details = tapInTab(menu(), R.id.navigation_Exit_Vistor, passNo);
        // Two screens open on the same pass: the first checks it out, the second is refused and stays.
        OutDetailssActivity first = Robolectric.buildActivity(OutDetailssActivity.class, details).setup().get();
        // Both screens are opened from the same intent before either click.
        OutDetailssActivity second = Robolectric.buildActivity(OutDetailssActivity.class, details).setup().get();
        first.findViewById(R.id.btn_vistor_out).performClick();
        assertTrue(StandIn.waitUntil(first::isFinishing));
        assertNotNull(shadowOf(first).getNextStartedActivity());
        second.findViewById(R.id.btn_vistor_out).performClick();
        // The refusal carries the pass number: pass 7 gives "Gate pass 7 is already checked out."
        String refusal = "Gate pass " + passNo + " is already checked out.";
        assertTrue(StandIn.waitUntil(() -> refusal.equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(second.isFinishing());
        assertNull(shadowOf(second).getNextStartedActivity());

        // An expired session sends the user back to the login screen.
        int other = newPass("Late", 0);
        OutDetailssActivity late = Robolectric.buildActivity(OutDetailssActivity.class,
                tapInTab(menu(), R.id.navigation_Exit_Vistor, other)).setup().get();
        // Added after the screen is open, so only the check-out call meets the refused session.
        RestAdapter.addRequestInterceptor("x=y");
        late.findViewById(R.id.btn_vistor_out).performClick();
        assertTrue(StandIn.waitUntil(late::isFinishing));
        assertEquals(WebApiStub.INVALID_SESSION, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(late).getNextStartedActivity().getComponent().getClassName());
        // The refused pass keeps a null out time.
        assertNull(stub.pass(other).OutTime);
    }

    @Test
    public void printTabReprintsThePass() throws Exception {
        // Two additional visitors, which the print screen shows as "2".
        int passNo = newPass("Print", 2);
        // Stored where the print screen reads its printer. The stub records each job as printer
        // name, colon and pass number, e.g. "Reception-Printer:12".
        new DataHandler(RuntimeEnvironment.getApplication()).addData("Printer", "Reception-Printer");
        Intent details = tapInTab(menu(), R.id.navigation_Print_Vistor, passNo);
        assertEquals(RePrintActivity.class.getName(), details.getComponent().getClassName());
        RePrintActivity print = Robolectric.buildActivity(RePrintActivity.class, details).setup().get();
        assertEquals("Pass No : " + passNo, text(print, R.id.edt_passno));
        assertEquals("Mr. Gate Print " + made, text(print, R.id.edt_First_Name));
        assertEquals("2", text(print, R.id.edt_Addvisitor));

        // Counted before the click, so the new job is found at index jobs.
        int jobs = stub.printJobs().size();
        print.findViewById(R.id.btn_vistor_out).performClick();
        assertTrue(StandIn.waitUntil(print::isFinishing));
        assertEquals("Printed Sucessfully", ShadowToast.getTextOfLatestToast());
        assertEquals(MenuActivity.class.getName(), shadowOf(print).getNextStartedActivity().getComponent().getClassName());
        assertEquals(jobs + 1, stub.printJobs().size());
        assertEquals("Reception-Printer:" + passNo, stub.printJobs().get(jobs).toString());
        // Reprinting leaves the pass not checked out.
        assertNull(stub.pass(passNo).OutTime);
    }

    @Test
    public void reprintRefusals() throws Exception {
        int passNo = newPass("NoPrinter", 0);
        // A printer the stub does not know: the toast names it, the screen stays and no job is
        // added.
        new DataHandler(RuntimeEnvironment.getApplication()).addData("Printer", "Basement-Printer");
        RePrintActivity print = Robolectric.buildActivity(RePrintActivity.class,
                tapInTab(menu(), R.id.navigation_Print_Vistor, passNo)).setup().get();
        int jobs = stub.printJobs().size();
        print.findViewById(R.id.btn_vistor_out).performClick();
        assertTrue(StandIn.waitUntil(() -> "Printer 'Basement-Printer' not found.".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(print.isFinishing());
        assertNull(shadowOf(print).getNextStartedActivity());
        assertEquals(jobs, stub.printJobs().size());

        // An expired session while the grid loads sends the user back to the login screen.
        MenuActivity menu = menu();
        // Added after the new menu's first load, so it is the print tab's grid call that meets the
        // refused session.
        RestAdapter.addRequestInterceptor("x=y");
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_Print_Vistor);
        assertTrue(StandIn.waitUntil(menu::isFinishing));
        assertEquals(WebApiStub.INVALID_SESSION, ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());

        // An HTML error page in place of the API's answer: the dialog closes and the screen stays.
        StandIn.behindErrorPage(() -> {
            print.findViewById(R.id.btn_vistor_out).performClick();
            assertTrue(StandIn.waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing()));
            return null;
        });
        assertFalse(print.isFinishing());
    }

    @Test
    public void tabsLeftBeforeTheirListArrives() throws Exception {
        // Four rounds: each grid tab, with a valid and then an expired session. Each round logs in
        // again and builds a new menu before the interceptor is optionally added.
        for (boolean expired : new boolean[] {false, true}) {
            for (int tab : new int[] {R.id.navigation_Exit_Vistor, R.id.navigation_Print_Vistor}) {
                StandIn.logIn("gate1", "gate@123");
                MenuActivity menu = menu();
                if (expired) {
                    RestAdapter.addRequestInterceptor("x=y");
                }
                // Clears toasts from the menu's own first load, so the null check below only sees
                // toasts from the tab switch.
                ShadowToast.reset();
                BottomNavigationView bar = menu.findViewById(R.id.navigation);
                // The tab is picked and left at once inside StandIn.answerAfter, and
                // executePendingTransactions makes each switch take effect immediately. A late
                // answer must then leave no dialog showing, show no toast and not finish the menu.
                StandIn.answerAfter(() -> {
                    bar.setSelectedItemId(tab);
                    menu.getSupportFragmentManager().executePendingTransactions();
                    bar.setSelectedItemId(R.id.navigation_New_Visitor);
                    menu.getSupportFragmentManager().executePendingTransactions();
                });
                assertFalse(ShadowDialog.getLatestDialog().isShowing());
                assertNull(ShadowToast.getTextOfLatestToast());
                assertFalse(menu.isFinishing());
            }
        }
    }

    /** Issues a pass through the app's ApiService, as the visitor entry screen does; returns its number. */
    private int newPass(String lastName, int additional) throws Exception {
        // Raised first, so the last name and the check below use the same number.
        made++;
        SendVistorDeatils visitor = new SendVistorDeatils();
        visitor.setNamePrefix("Mr.");
        visitor.setFirstName("Gate");
        visitor.setLastName(lastName + " " + made);
        visitor.setMobileNo("9822000606");
        visitor.setPhoto(StandIn.PHOTO);
        visitor.setVehicleNo("MH12JB0006");
        visitor.setLuggage("Laptop");
        visitor.setWorkType("O");
        visitor.setToVisit(Arrays.asList("E001", "E004"));
        visitor.setAddlVisitorCount(additional);
        StandIn.issuePass(visitor);
        // The full name joins first and last name without the prefix: "Gate Out 1". This shows the
        // stored pass belongs to this visitor.
        int passNo = StandIn.lastPassNo();
        assertEquals("Gate " + lastName + " " + made, stub.visitor(stub.pass(passNo).VisitorId).FullName);
        return passNo;
    }

    private MenuActivity menu() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // Waits until the heading view exists before any tab is picked.
        assertTrue(StandIn.waitUntil(() -> header(menu) != null));
        return menu;
    }

    private static TextView header(MenuActivity menu) {
        return menu.findViewById(R.id.txt_heading);
    }

    private static int insideCount(MenuActivity menu) {
        String text = header(menu).getText().toString();
        assertTrue(text, text.startsWith("Present Visitors in Company is :"));
        // Takes what follows the first colon: "Present Visitors in Company is :   4" gives 4 after
        // trim.
        return Integer.parseInt(text.substring(text.indexOf(':') + 1).trim());
    }

    /** Picks the tab, waits for the grid, taps the cell of the (newest) pass and returns the screen it starts. */
    private static Intent tapInTab(MenuActivity menu, int tab, int passNo) throws Exception {
        ((BottomNavigationView) menu.findViewById(R.id.navigation)).setSelectedItemId(tab);
        assertTrue(StandIn.waitUntil(() -> menu.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) menu.findViewById(R.id.recycler_view)).getAdapter() != null));
        RecyclerView grid = menu.findViewById(R.id.recycler_view);
        int last = grid.getAdapter().getItemCount() - 1;   // the newest pass comes last
        // Scrolling and idling make the grid lay out the last position, so findViewByPosition
        // returns a view instead of null.
        grid.scrollToPosition(last);
        shadowOf(Looper.getMainLooper()).idle();
        View cell = grid.getLayoutManager().findViewByPosition(last);
        assertEquals("" + passNo, ((TextView) cell.findViewById(R.id.title)).getText().toString());
        assertTrue(((TextView) cell.findViewById(R.id.count)).getText().toString().startsWith("Mr. Gate "));
        // Centre of the cell in the grid's coordinates, since a child's left and top are relative
        // to its parent.
        float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at one spot make a tap. Both are sent through the grid's
        // dispatchTouchEvent, so the grid's own touch handling receives them.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // The intent is returned for the test to build the next screen itself.
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}

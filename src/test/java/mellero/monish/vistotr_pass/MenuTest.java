/*
 * Tests MenuActivity: the header count of visitors inside, switching between the bottom tabs, and
 * the question asked before leaving. It also checks the return to LoginActivity when the session
 * is refused on the menu, settings and printer screens. setUp stores settings and logs in, then
 * keeps a DataHandler over the application. Tests wait on its "GatePassno" value as the sign that
 * the menu's first call has answered.
 */
package mellero.monish.vistotr_pass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.fregment.ExsitingVisitorFragment;
import mellero.monish.vistotr_pass.fregment.NewVisitorFragment;
import mellero.monish.vistotr_pass.fregment.OutVistitorFragment;
import mellero.monish.vistotr_pass.fregment.PrintFragment;
import mellero.monish.vistotr_pass.util.RestAdapter;
import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen ({@link MenuActivity}), and the session-failure branch of the settings, printer and main screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

    private DataHandler data;

    @Before
    public void setUp() throws Exception {
        StandIn.saveSettings();
        StandIn.logIn("gate1", "gate@123");
        data = new DataHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void headerCountsVisitorsInsideAndTabsSwitch() throws Exception {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        // "GatePassno" is filled once the menu's call returns, so the header is read only after
        // it.
        assertTrue(StandIn.waitUntil(() -> !data.getData("GatePassno").isEmpty()));

        WebApiStub stub = StandIn.server();
        int last = Integer.parseInt(data.getData("GatePassno"));
        int inside = 0;
        // Expected count from the stub: every pass from 1 to the stored number whose OutTime is
        // null is inside. For example, passes 1 to 5 with 2 and 4 checked out give 3.
        for (int no = 1; no <= last; no++) {
            if (stub.pass(no) != null && stub.pass(no).OutTime == null) inside++;
        }
        // The stored number is the newest pass, with no pass after it, so the loop above saw them
        // all.
        assertTrue(stub.pass(last) != null && stub.pass(last + 1) == null);
        assertEquals("Present Visitors in Company is :   " + inside,
                ((TextView) menu.findViewById(R.id.txt_heading)).getText().toString());
        assertTrue(content(menu) instanceof NewVisitorFragment);

        BottomNavigationView bar = menu.findViewById(R.id.navigation);
        int[] tabs = {R.id.navigation_Exisiting_visitor, R.id.navigation_Exit_Vistor, R.id.navigation_Print_Vistor, R.id.navigation_New_Visitor};
        Class<?>[] fragments = {ExsitingVisitorFragment.class, OutVistitorFragment.class, PrintFragment.class, NewVisitorFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            bar.setSelectedItemId(tabs[i]);
            // Idling the main looper runs the fragment transaction posted by the tab change before
            // the content fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], content(menu).getClass());
            // The out and print tabs load their grid: let it come before the tab is left.
            RecyclerView grid = content(menu).getView().findViewById(R.id.recycler_view);
            // i % 3 == 0 holds for indexes 0 and 3, the existing and new visitor tabs, so only the
            // out and print tabs wait. grid may be null for the other two, and the short-circuit
            // keeps it unused.
            assertTrue(i % 3 == 0 || StandIn.waitUntil(() -> grid.getAdapter() != null));
        }
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        // Each back press builds a new dialog, so the latest one is fetched again before the
        // second click.
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        assertTrue(StandIn.waitUntil(() -> !data.getData("GatePassno").isEmpty()));
        menu.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to leave the application?", shadowOf(ask).getMessage().toString());
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idle lets the click's handling run before isFinishing is read; the negative button keeps
        // the menu open.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());

        menu.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void invalidSessionReturnsToLogIn() throws Exception {
        // With the "x=y" interceptor in place, each screen's first call is refused. Each screen
        // then shows WebApiStub.INVALID_SESSION as a toast, starts LoginActivity and finishes.
        RestAdapter.addRequestInterceptor("x=y");
        Class<?>[] screens = {MenuActivity.class, SettingActivity.class, PrintListActivity.class};
        for (Class<?> screen : screens) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<Activity>) screen).setup().get();
            assertTrue(screen.getSimpleName(), StandIn.waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null));
            assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertTrue(activity.isFinishing());
            assertEquals(WebApiStub.INVALID_SESSION, ShadowToast.getTextOfLatestToast());
        }
        // No refused screen stored a pass number.
        assertEquals("", data.getData("GatePassno"));
    }

    /**
     * The fragment in the R.id.content container, the one the bottom bar swaps.
     */
    private static Fragment content(MenuActivity menu) {
        return menu.getSupportFragmentManager().findFragmentById(R.id.content);
    }
}

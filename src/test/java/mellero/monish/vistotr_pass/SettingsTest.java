package mellero.monish.vistotr_pass;

import android.os.Looper;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import mellero.monish.vistotr_pass.Model.DataHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Site and period ({@link SettingActivity}) and printer ({@link PrintListActivity}). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private DataHandler data;

    @Before
    public void setUp() throws Exception {
        StandIn.saveSettings();
        StandIn.logIn("gate1", "gate@123");
        data = new DataHandler(RuntimeEnvironment.getApplication());
    }

    @Test
    public void siteAndPeriodAreSavedThenPrinterScreenOpens() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Spinner sites = setting.findViewById(R.id.SPn_SiteCode);
        Spinner periods = setting.findViewById(R.id.SPn_Accounting);
        // The site list arrives asynchronously; waitUntil idles the main looper until the adapter
        // holds all three entries, and gives false after ten seconds.
        assertTrue(StandIn.waitUntil(() -> sites.getCount() == 3));

        choose(sites, 1);   // NSK01 (MEL): one period, 21
        assertTrue(StandIn.waitUntil(() -> periods.getCount() == 1));
        choose(periods, 0);
        setting.findViewById(R.id.btnSave).performClick();

        assertTrue(StandIn.waitUntil(() -> shadowOf(setting).peekNextStartedActivity() != null));
        assertEquals(PrintListActivity.class.getName(),
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        // The keys differ only in letter case or a space ("SiteCOde" and "SiteCode",
        // "AccountPeriod" and "Account Period"), so they must be copied exactly.
        assertEquals("Saved", data.getData("IsFirstTime"));
        assertEquals("MEL", data.getData("COCOde"));
        assertEquals("NSK01", data.getData("SiteCOde"));
        assertEquals("21", data.getData("AccountPeriod"));
        assertEquals("Nashik Plant", data.getData("Company"));
        assertEquals("Nashik Plant", data.getData("SiteCode"));
        assertEquals("2024-2025", data.getData("Account Period"));

        // The stored labels show on the next visit.
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("SiteCode :-Nashik Plant", ((TextView) again.findViewById(R.id.SiteCode)).getText().toString());
    }

    @Test
    public void refusedChoiceOnlyShowsTheMessage() throws Exception {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        Spinner sites = setting.findViewById(R.id.SPn_SiteCode);
        Spinner periods = setting.findViewById(R.id.SPn_Accounting);
        assertTrue(StandIn.waitUntil(() -> sites.getCount() == 3 && periods.getCount() == 2));

        // Save before CHN01's periods have come (the stand-in is held): the period still is PUN01's.
        synchronized (StandIn.server()) {
            choose(sites, 2);
            setting.findViewById(R.id.btnSave).performClick();
        }

        assertTrue(StandIn.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("not found for site CHN01")));
        // A refusal opens no screen and leaves the stored values unset.
        assertNull(shadowOf(setting).getNextStartedActivity());
        assertEquals("", data.getData("IsFirstTime"));
        assertEquals("", data.getData("SiteCOde"));
    }

    @Test
    public void printerIsSavedThenMenuOpens() throws Exception {
        PrintListActivity print;
        // While the stand-in is held the list can't come: Save with nothing chosen stays.
        synchronized (StandIn.server()) {
            print = Robolectric.buildActivity(PrintListActivity.class).setup().get();
            // The printer list request is queued behind the held lock, so the spinner is still
            // empty when Save is clicked.
            print.findViewById(R.id.btnSave).performClick();
            assertNull(shadowOf(print).getNextStartedActivity());
        }
        Spinner printers = print.findViewById(R.id.Spn_Printer);
        assertTrue(StandIn.waitUntil(() -> printers.getCount() == 2));

        choose(printers, 1);
        print.findViewById(R.id.btnSave).performClick();

        // This is read right after the click with no waiting, so saving the printer and opening
        // the menu happen synchronously.
        assertEquals("Reception-Printer", data.getData("Printer"));
        assertEquals(MenuActivity.class.getName(), shadowOf(print).getNextStartedActivity().getComponent().getClassName());
    }

    private static void choose(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Idling runs the selection callbacks queued by setSelection, so a dependent load, such as
        // a site's periods, starts before the caller waits.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

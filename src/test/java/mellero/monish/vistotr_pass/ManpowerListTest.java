/*
 * Opens ManpowerListActivity after StandIn sets up the server and a log in, then checks the
 * screen's heading and the employees it fetches. The screen keeps its list in the private field
 * employeeList. The test reads that field by reflection, waits until it fills, and checks that the
 * progress dialog shown during the fetch has closed.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Model.GetEmployeeList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The manpower screen fetches the employees of department 10. */
@RunWith(RobolectricTestRunner.class)
public class ManpowerListTest {

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        StandIn.logIn("gate1", "gate@123");
    }

    @Test
    public void fetchesEmployeesOfDepartmentTen() throws Exception {
        ManpowerListActivity a = Robolectric.buildActivity(ManpowerListActivity.class).setup().get();
        assertEquals("Select Todays Present Employee's in Company",
                ((TextView) a.findViewById(R.id.txt_heading)).getText().toString());
        // Taken right after setup, while the fetch runs, so the last assert can see it closed once
        // the list arrived.
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();

        assertTrue(StandIn.waitUntil(() -> !employees(a).isEmpty()));
        List<String> codes = new ArrayList<>();
        for (GetEmployeeList e : employees(a)) codes.add(e.getEmpCode() + " " + e.getEmpName() + " " + e.getStatus());
        // Entries read as code, name and status, in the order received. E003 carries status A, so
        // entries with status A are kept in the list too.
        assertEquals("[E001 Anil Kulkarni P, E002 Sunita Deshmukh P, E003 Rahul Joshi A]", codes.toString());
        assertFalse(progress.isShowing());
    }

    /** The list the screen keeps (it shows nothing else). */
    @SuppressWarnings("unchecked")
    private static List<GetEmployeeList> employees(ManpowerListActivity a) throws Exception {
        // Looked up by name: renaming employeeList in the activity makes this throw
        // NoSuchFieldException.
        Field f = ManpowerListActivity.class.getDeclaredField("employeeList");
        f.setAccessible(true);
        return (List<GetEmployeeList>) f.get(a);
    }
}

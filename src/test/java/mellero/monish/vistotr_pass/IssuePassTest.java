/*
 * Robolectric tests for issuing a pass. VisitorEntryActivity starts with a new visitor's extras,
 * CompanyEmployeeActivity picks the employees to visit through a server search, a stroke is drawn
 * on the signature pad, and Submit sends the pass. The WebApiStub's pass, visitor and print-job
 * records are then compared. The static helpers logIn and tapSearch are also used by the other
 * test classes. setUp logs in, sets the static employee image and a Printer entry and grants
 * storage write permission, and tearDown clears the static image again.
 */
package mellero.monish.vistotr_pass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.github.gcacace.signaturepad.views.SignaturePad;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import mellero.monish.vistotr_pass.Model.AddEmployees;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.GetEmployeeList;
import mellero.monish.vistotr_pass.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.vistotr_pass.util.RestAdapter;
import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** VisitorEntryActivity, with CompanyEmployeeActivity for the employees, issues a pass. */
@RunWith(RobolectricTestRunner.class)
public class IssuePassTest {
    /**
     * Read for passes, visitors and print jobs.
     */
    private WebApiStub stub;

    /** Logs in as gate1 through the app's RestAdapter. */
    static WebApiStub logIn() throws Exception {
        StandIn.logIn("gate1", "gate@123");
        return StandIn.server();
    }

    /** Taps the right drawable (the search icon) of a field. */
    static void tapSearch(TextView field) {
        // A field that has not been laid out gets 480x80, so the touch point falls inside it.
        if (field.getWidth() == 0) field.layout(0, 0, 480, 80);
        // The touch lands one pixel inside the right padding edge, where the right drawable sits,
        // at half the height. With a width of 480 and a right padding of 16, x is 480 - 16 - 1 =
        // 463.
        float x = field.getWidth() - field.getPaddingRight() - 1;
        // Only an ACTION_UP is sent, and the tests show the search starts on that event alone.
        field.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, field.getHeight() / 2f, 0));
    }

    @Before
    public void setUp() throws Exception {
        stub = logIn();
        // A static field that outlives the test, which is why tearDown resets it.
        LoginInfo.gStrEmployeeImage = StandIn.PHOTO;
        // This printer name is what the print-job check later expects, as "Gate1-Printer:"
        // followed by the pass number.
        new DataHandler(RuntimeEnvironment.getApplication()).addData("Printer", "Gate1-Printer");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        LoginInfo.gStrEmployeeImage = "";
    }

    private static VisitorEntryActivity newVisitorEntry() {
        // The extras describe a new visitor: VisitorId 0 and an empty signature. The key spellings
        // are the ones the activity is read with.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorEntryActivity.class)
                .putExtra("Name", "Kiran Rao").putExtra("First", "Kiran").putExtra("Last", "Rao")
                .putExtra("CompnmayAddress", "Rao Tools").putExtra("HomeAddress", "5 Hill Road, Pune")
                .putExtra("Mobile", "9822000099").putExtra("Vechicle", "MH12XY9999")
                .putExtra("Signature", "").putExtra("UserPhoto", StandIn.PHOTO).putExtra("VisitorId", 0);
        return Robolectric.buildActivity(VisitorEntryActivity.class, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Searches by the prefix and picks the employee from the dropdown. */
    private static void choose(CompanyEmployeeActivity a, String prefix, String name) throws Exception {
        AutoCompleteTextView field = a.findViewById(R.id.autoSupplier);
        field.setText(prefix, false);   // the server search, not the dropdown's own filter
        tapSearch(field);
        // The dropdown's adapter is set only once the search has been answered.
        assertTrue(StandIn.waitUntil(() -> field.getAdapter() != null));
        ListAdapter list = field.getAdapter();
        for (int i = 0; i < list.getCount(); i++) {
            // The employee is matched by exact name among the offered rows. Setting the selection
            // and calling performCompletion fills the field as a click on that row would.
            if (name.equals(((GetEmployeeList) list.getItem(i)).getEmpName())) {
                field.setListSelection(i);
                field.performCompletion();
                return;
            }
        }
        fail(name + " not offered for " + prefix);
    }

    /** Opens the employee screen from the entry screen, adds the employees, submits, hands the result back. */
    private static CompanyEmployeeActivity pickEmployees(VisitorEntryActivity entry, String... prefixAndName) throws Exception {
        // Clicking the count field starts the employee screen for a result.
        entry.findViewById(R.id.Edt_CountChallan).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(entry).getNextStartedActivityForResult();
        assertEquals(CompanyEmployeeActivity.class.getName(), pick.intent.getComponent().getClassName());
        CompanyEmployeeActivity employees = Robolectric.buildActivity(CompanyEmployeeActivity.class, pick.intent).setup().get();
        // The arguments come in pairs, prefix then name. An odd count would read past the end of
        // the array.
        for (int i = 0; i < prefixAndName.length; i += 2) {
            choose(employees, prefixAndName[i], prefixAndName[i + 1]);
            employees.findViewById(R.id.btn_Add).performClick();
        }
        // With no pairs, Back is pressed instead of Submit, to check that leaving without a choice
        // keeps the earlier one.
        if (prefixAndName.length > 0) employees.findViewById(R.id.btn_Submit).performClick();
        else employees.onBackPressed();
        assertTrue(employees.isFinishing());
        // Hands the employee screen's result code and intent back to the entry screen, as the
        // framework does for a started-for-result activity.
        shadowOf(entry).receiveResult(pick.intent, shadowOf(employees).getResultCode(), shadowOf(employees).getResultIntent());
        return employees;
    }

    /** Draws a stroke on the security signature pad and saves it. */
    private static void sign(VisitorEntryActivity entry) {
        entry.findViewById(R.id.btn_Signature).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup content = dialog.findViewById(R.id.linearLayout);
        // The pad is taken as the last child of the dialog's linearLayout.
        SignaturePad pad = (SignaturePad) content.getChildAt(content.getChildCount() - 1);
        if (pad.getWidth() == 0) pad.layout(0, 0, 400, 200);
        long t = SystemClock.uptimeMillis();
        // The stroke runs from (20,20) through six moves to (320,140), then lifts at (340,150),
        // all inside the 400x200 pad.
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 6; i++) {
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 20 + 50 * i, 20 + 20 * i, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 80, MotionEvent.ACTION_UP, 340, 150, 0));
        assertFalse(pad.isEmpty());
        // getsign saves the drawn signature and closes the step.
        dialog.findViewById(R.id.getsign).performClick();
    }

    @Test
    public void issuesPassForChosenEmployees() throws Exception {
        VisitorEntryActivity entry = newVisitorEntry();
        CompanyEmployeeActivity employees = pickEmployees(entry, "Anil", "Anil Kulkarni", "Pri", "Priya Nair");
        // Submit on the employee screen returns result code 10, not RESULT_OK.
        assertEquals(10, shadowOf(employees).getResultCode());
        // Each name and each department is followed by a comma, so two picks read "A,B," with a
        // trailing comma.
        assertEquals("Anil Kulkarni,Priya Nair,", text(entry, R.id.Edt_Employee));
        assertEquals("Production,Purchase,", text(entry, R.id.Edt_Dept));

        sign(entry);
        assertEquals("SIGNATURE DONE", text(entry, R.id.btn_Signature));
        ((EditText) entry.findViewById(R.id.Edt_AdditionalVisitor_Name)).setText("1");
        ((EditText) entry.findViewById(R.id.Edt_luggage)).setText("Laptop");
        // The number Submit will create is taken as one past the last pass number, read before the
        // click.
        int passNo = StandIn.lastPassNo() + 1;
        entry.findViewById(R.id.btn_Submit).performClick();
        // The entry screen finishes only after the pass has been answered.
        assertTrue(StandIn.waitUntil(entry::isFinishing));
        assertEquals(MenuActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());

        WebApiStub.Pass pass = stub.pass(passNo);
        assertNotNull(pass);
        assertNull(pass.OutTime);
        // E001 and E004 are the codes of the two chosen employees, in the order they were picked.
        assertEquals(Arrays.asList("E001", "E004"), pass.ToVisit);
        // An additional-visitor count of "1" gives two persons on the pass, the visitor and one
        // more.
        assertEquals(1, pass.AddlVisitorCnt);
        assertEquals("Laptop", pass.Luggage);
        // The test sets no work type, so "O" is the value the screen sends.
        assertEquals("O", pass.WorkType);
        assertFalse(pass.SecuritySign.trim().isEmpty());
        assertEquals(2, pass.Persons.size());
        assertTrue(pass.Persons.get(0).Inside && pass.Persons.get(1).Inside);
        WebApiStub.Visitor visitor = stub.visitor(pass.VisitorId);
        assertEquals("Kiran Rao", visitor.FullName);
        assertEquals("Rao Tools", visitor.Company);
        assertEquals(StandIn.PHOTO, visitor.Photo);
        assertTrue(stub.printJobs().toString().contains("Gate1-Printer:" + passNo));
    }

    @Test
    public void submitNeedsEmployeesAndSignature() throws Exception {
        // Noted first, so the final assertNull shows that no pass was created.
        int passNo = StandIn.lastPassNo() + 1;
        VisitorEntryActivity entry = newVisitorEntry();
        entry.findViewById(R.id.btn_Submit).performClick();
        // Without employees, Submit writes a prompt into the count field.
        assertEquals("Please Select Employee", text(entry, R.id.Edt_CountChallan));

        pickEmployees(entry, "Anil", "Anil Kulkarni");
        pickEmployees(entry, "Vik", "Vikram Singh");
        // A second choice replaces the first; Back from the employee screen keeps it.
        pickEmployees(entry);
        assertEquals("Vikram Singh,", text(entry, R.id.Edt_Employee));
        assertEquals("HR,", text(entry, R.id.Edt_Dept));

        entry.findViewById(R.id.btn_Submit).performClick();
        // With employees but no signature, the signature button's text changes to a prompt.
        assertEquals("sign here, please", text(entry, R.id.btn_Signature));
        // The signature dialog, closed by Back, opens again with one pad.
        entry.findViewById(R.id.btn_Signature).performClick();
        // After Back closes the dialog, reopening it must still hold exactly one pad.
        ShadowDialog.getLatestDialog().onBackPressed();
        entry.findViewById(R.id.btn_Signature).performClick();
        assertEquals(1, ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.linearLayout)).getChildCount());
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(entry.isFinishing());
        assertNull(stub.pass(passNo));
    }

    /**
     * Tests the employee screen on its own. An empty Submit and an empty search are refused. An
     * employee who is not present raises an alert but can still be added once. A second Add of the
     * same employee is refused, and the result JSON holds that one code.
     */
    @Test
    public void employeeScreenRefusals() throws Exception {
        CompanyEmployeeActivity employees = Robolectric.buildActivity(CompanyEmployeeActivity.class).setup().get();
        employees.findViewById(R.id.btn_Submit).performClick();
        assertEquals("You Can Not Submit Empty Employees", ShadowToast.getTextOfLatestToast());
        assertFalse(employees.isFinishing());

        tapSearch(employees.findViewById(R.id.autoSupplier));
        assertEquals("Enter Few Characters To Search Employee Name", ShadowToast.getTextOfLatestToast());

        choose(employees, "Rah", "Rahul Joshi");
        assertEquals("Rahul Joshi Is Not Prensent In The Company",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        employees.findViewById(R.id.btn_Add).performClick();
        choose(employees, "Rah", "Rahul Joshi");
        employees.findViewById(R.id.btn_Add).performClick();
        assertEquals("Employee already Exist", ShadowToast.getTextOfLatestToast());

        employees.findViewById(R.id.btn_Submit).performClick();
        // The EmpnDetails extra is a JSON array of employee objects, each with an EmployeeCode.
        JSONArray chosen = new JSONArray(shadowOf(employees).getResultIntent().getStringExtra("EmpnDetails"));
        assertEquals(1, chosen.length());
        assertEquals("E003", chosen.getJSONObject(0).getString("EmployeeCode"));
    }

    /**
     * AddEmployees is given the test's own ArrayLists, and a row whose name is empty is removed
     * from the names and codes lists, as checked after layout. Two rounds of layout and idle are
     * run so that any change made while binding has taken effect.
     */
    @Test
    public void employeeRowWithoutANameLeavesTheLists() {
        CompanyEmployeeActivity host = Robolectric.buildActivity(CompanyEmployeeActivity.class).setup().get();
        ArrayList<String> names = new ArrayList<>(Arrays.asList("Anil Kulkarni", "", "Priya Nair"));
        ArrayList<String> codes = new ArrayList<>(Arrays.asList("E001", "E002", "E004"));
        ArrayList<String> grades = new ArrayList<>(Arrays.asList("Manager", "", "Buyer"));
        ArrayList<String> departments = new ArrayList<>(Arrays.asList("Production", "", "Purchase"));
        RecyclerView rows = new RecyclerView(host);
        rows.setLayoutManager(new LinearLayoutManager(host));
        rows.setAdapter(new AddEmployees(names, codes, grades, departments, host));
        host.setContentView(rows);
        for (int layout = 0; layout < 2; layout++) {
            rows.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1000, 2000);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(Arrays.asList("Anil Kulkarni", "Priya Nair"), names);
        assertEquals(Arrays.asList("E001", "E004"), codes);
        // The adapter's count drops to two as well.
        assertEquals(2, rows.getAdapter().getItemCount());
    }
}

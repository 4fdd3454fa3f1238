/*
 * Drives LoginActivity through Robolectric and checks four things: the server settings dialog, a
 * first log in, an automatic log in from stored choices, and each refusal message. Before each
 * test, setUp calls StandIn.server() and StandIn.logIn. It then builds a DataHandler over the
 * application context, so the test reads back what the activity stored. Two helpers type into the
 * user and password fields and gather every visible text of a dialog by walking its view tree.
 */
package mellero.monish.vistotr_pass;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.util.RestAdapter;
import webapi.stub.WebApiStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Server settings and log in, on the login screen against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * Reads back values the screens store, such as "websrevicelink", "UserCode" and "Password". A
     * key that was never stored reads as the empty string, as the asserts on "websrevicelink" and
     * "UserCode" expect.
     */
    private DataHandler data;

    @Before
    public void setUp() throws Exception {
        StandIn.server();
        StandIn.logIn("gate1", "gate@123");
        // Built over RuntimeEnvironment.getApplication(), the same application the Robolectric
        // activities run in, so values they save are seen here.
        data = new DataHandler(RuntimeEnvironment.getApplication());
    }

    /**
     * Save refuses field by field. With both fields empty only the IP error is checked. With an IP
     * but no API name, the API error shows and nothing is stored. With both set, the dialog closes
     * and the three keys are stored.
     */
    @Test
    public void settingsDialogStoresServerAndHidesButtonNextStart() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText ip = dialog.findViewById(R.id.edt_ipaddress);
        EditText api = dialog.findViewById(R.id.edt_api_name);

        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter IP Address", String.valueOf(ip.getError()));
        ip.setText(StandIn.ipAddress());
        dialog.findViewById(R.id.btnSave).performClick();
        assertEquals("Enter API Name", String.valueOf(api.getError()));
        // Nothing reaches "websrevicelink" while the API name is still missing.
        assertEquals("", data.getData("websrevicelink"));

        api.setText(StandIn.API_NAME);
        dialog.findViewById(R.id.btnSave).performClick();
        assertFalse(dialog.isShowing());
        // The link joins the two fields with a slash: IP "a" and API name "b" give "a/b".
        assertEquals(StandIn.ipAddress() + "/" + StandIn.API_NAME, data.getData("websrevicelink"));
        assertEquals(StandIn.ipAddress(), data.getData("IpAddress"));
        assertEquals(StandIn.API_NAME, data.getData("ApiName"));

        // A fresh LoginActivity reads the stored settings when it starts, so its settings button
        // is GONE.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void firstLogInOpensSettingsAndItsCookieServesLaterCalls() throws Exception {
        // Settings are stored first so the button gets past the "Please Insert Settings" check
        // seen in refusalsShowTheirMessages.
        StandIn.saveSettings();
        RestAdapter.addRequestInterceptor("x=y");   // no valid session before this log in
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "gate1", "gate@123");
        login.findViewById(R.id.btn_Login_Sining).performClick();

        // The log in answers asynchronously, so waitUntil polls. peekNextStartedActivity does not
        // consume the intent, so getNextStartedActivity below still returns it.
        assertTrue(StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        Intent next = shadowOf(login).getNextStartedActivity();
        // "IsFirstTime" is not stored here, and a successful log in then goes to SettingActivity
        // rather than MenuActivity.
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("gate1", data.getData("UserCode"));
        assertEquals("gate@123", data.getData("Password"));
        // Neither the password nor the session cookie goes to the device log.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The log message is the assertion text, so a failure shows the offending line.
            // "gate%40123" is the password in URL-encoded form.
            assertFalse(item.msg, item.msg.contains("gate%40123") || item.msg.contains(WebApiStub.SESSION_COOKIE));
        }

        // The session of this log in goes with the next screen's call.
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, next).setup().get();
        // SettingActivity is built from the intent the login screen started. The test expects
        // three sites in its spinner once its call has answered.
        assertTrue(StandIn.waitUntil(() -> ((Spinner) setting.findViewById(R.id.SPn_SiteCode)).getCount() == 3));
    }

    /**
     * Every choice the login screen looks at is stored before it starts, so it logs in with no
     * typing, opens MenuActivity and finishes itself.
     */
    @Test
    public void storedChoiceLogsInByItselfToMenu() throws Exception {
        StandIn.saveSettings();
        data.addData("UserCode", "gate1");
        data.addData("Password", "gate@123");
        data.addData("IsFirstTime", "Saved");
        data.addData("COCOde", "MEL");
        data.addData("SiteCOde", "PUN01");
        data.addData("AccountPeriod", "12");

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(StandIn.waitUntil(() -> shadowOf(login).peekNextStartedActivity() != null));
        assertEquals(MenuActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    /**
     * Refusals come in the order the button checks them: settings, then user code, then password,
     * then the server's answer. The same activity is reused throughout.
     */
    @Test
    public void refusalsShowTheirMessages() throws Exception {
        // No settings stored.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, "gate1", "gate@123");
        login.findViewById(R.id.btn_Login_Sining).performClick();
        // texts joins every TextView in the dialog, so the message is found wherever the layout
        // places it.
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Please Insert Settings"));

        StandIn.saveSettings();
        type(login, "", "gate@123");
        login.findViewById(R.id.btn_Login_Sining).performClick();
        assertEquals("Enter UserCode", String.valueOf(((EditText) login.findViewById(R.id.edt_Username)).getError()));
        type(login, "gate1", "");
        login.findViewById(R.id.btn_Login_Sining).performClick();
        // Once a user code is typed, the next click clears that field's error, so only the
        // password error remains.
        assertNull(((EditText) login.findViewById(R.id.edt_Username)).getError());
        assertEquals("Enter Password", String.valueOf(((EditText) login.findViewById(R.id.edt_Password)).getError()));

        // The latest dialog is kept so the wait below ends only on a new dialog, not on the
        // settings message still recorded as latest.
        Dialog before = ShadowDialog.getLatestDialog();
        type(login, "gate1", "wrong");
        login.findViewById(R.id.btn_Login_Sining).performClick();
        assertTrue(StandIn.waitUntil(() -> ShadowDialog.getLatestDialog() != before
                && texts(ShadowDialog.getLatestDialog()).contains("Login Failed")));
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("Invalid User Code or Password."));
        // A refused log in starts no screen and leaves "UserCode" unstored.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertEquals("", data.getData("UserCode"));
    }

    /**
     * An empty string leaves a field blank for the required-field checks.
     */
    private static void type(LoginActivity login, String user, String password) {
        ((EditText) login.findViewById(R.id.edt_Username)).setText(user);
        ((EditText) login.findViewById(R.id.edt_Password)).setText(password);
    }

    /** All texts that a dialog shows, joined. */
    private static String texts(Dialog dialog) {
        // Fails at once when no dialog was shown, instead of a NullPointerException from
        // getWindow.
        assertNotNull(dialog);
        StringBuilder sb = new StringBuilder();
        collect(dialog.getWindow().getDecorView(), sb);
        return sb.toString();
    }

    /**
     * Depth-first walk over the view tree. Buttons are TextViews too, so their labels are in the
     * result, one text per line.
     */
    private static void collect(View v, StringBuilder sb) {
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}

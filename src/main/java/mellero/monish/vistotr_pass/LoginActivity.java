/*
 * Shows the login screen, stores server settings and signs the user in against a REST service.
 * onCreate reads saved values from DataHandler, sets the service link, and logs in at once when a
 * user code and password are already saved. Otherwise it waits for the login button. A floating
 * button opens a dialog that saves the server address and API name. LoginApi posts the credentials
 * with the device id and keeps the returned cookie for later requests. It then goes either to
 * SettingActivity or, through SendCompanyDeatils, to MenuActivity. Failures set the shared message
 * field, which ErrorDailog reads to build its alert.
 */
package mellero.monish.vistotr_pass;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.ConnectionStringResponse;
import mellero.monish.vistotr_pass.Model.Constants;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.LoginResponse;
import mellero.monish.vistotr_pass.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Header;
import retrofit.client.Response;

public class LoginActivity extends AppCompatActivity {

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;

    @BindView(R.id.txt_header)
    TextView txtHeader;

    @BindView(R.id.edt_Username)
    EditText edtUsername;
    @BindView(R.id.edt_Password)
    EditText edtPassword;
    @BindView(R.id.btn_Login_Sining)
    Button btnLoginSining;

    /**
     * lStrUserCode and lStrPassword are copied from the text fields just before each LoginApi
     * call, which sends them; after a successful login lStrPassword is also saved for the next
     * auto-login.
     */
    String lStrUserCode, lStrApiLink = "", lStrSettingLink = "", lStrErrorMessage = "", UserName;
    ProgressDialog myProgressDialog;

    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;

    Typeface FontMedium, FontSemiBold;
    String lStrPassword, lStrCoCode = "", lStrSelecSiteCode = "", lStrLoginStatus = "";
    /**
     * message is shared by both request callbacks and ErrorDailog: each failure path assigns it
     * first, and the dialog reads it when it is built.
     */
    String pstrDeviceId = "",message;
    /**
     * Stays 0 unless the stored account period parses as an integer; SendCompanyDeatils sends it
     * as it is.
     */
    int IntAccPKId=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");

        setContentView(R.layout.activity_login);
        // Binding has to follow setContentView, because the bound views are styled and read in the
        // lines just below.
        ButterKnife.bind(this);
        coordinatorLayout = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        final FloatingActionButton floatingbutton = (FloatingActionButton) findViewById(R.id.fab);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        // The ANDROID_ID value is sent with every login request as the device id.
        pstrDeviceId=Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);

        lStrCoCode = datHandler.getData("COCOde");
        lStrSelecSiteCode = datHandler.getData("SiteCOde");

        String  Lpstracccode = datHandler.getData("AccountPeriod");
        // A stored value that is not a number, such as an empty one, leaves IntAccPKId at 0 and
        // only prints the exception.
        try
        {
            IntAccPKId = Integer.parseInt(Lpstracccode);
        }
        catch (NumberFormatException e)
        {
            System.out.println("Could not parse " + e);
        }
        txtHeader.setTypeface(FontSemiBold);
        btnLoginSining.setTypeface(FontSemiBold);
        edtUsername.setTypeface(FontMedium);
        edtPassword.setTypeface(FontMedium);
        edtUsername.setError(null);
        edtPassword.setError(null);

          lStrSettingLink = datHandler.getData("websrevicelink");
        // The stored link is assigned before the auto-login further down can start a request;
        // saving the settings dialog overwrites it.
        Constants.BASE_URL = lStrSettingLink;

        // The settings button appears only when no service link is stored. Visibility is set only
        // here, so after a save the button stays visible until the activity is created again.
        if (!lStrSettingLink.equalsIgnoreCase("")) {
            floatingbutton.setVisibility(View.GONE);
        } else{
             floatingbutton.setVisibility(View.VISIBLE);
        }

        final String pstrLastUser = datHandler.getData("UserCode");

        // Auto-login path: it runs only when both a user code and a password are stored. It
        // applies the same checks as the login button and then calls LoginApi without user input.
        if (!pstrLastUser.equalsIgnoreCase("")){

            edtUsername.setText(pstrLastUser);
            edtPassword.requestFocus();

            String pstrLastPassEntered = datHandler.getData("Password");
            if (!pstrLastPassEntered.equalsIgnoreCase("")){
                edtPassword.setText(pstrLastPassEntered);

                if(connectionDetector.isConnectingToInternet())
                {
                    edtUsername.setError(null);
                    edtPassword.setError(null);
                    lStrUserCode = edtUsername.getText().toString();
                    lStrPassword = edtPassword.getText().toString();


                   // The IpAddress setting is checked before the credentials, so a missing setting
                   // opens the ErrorMessgaesMthd dialog even when both fields are filled.
                   String lstrapinm= datHandler.getData("IpAddress");
                    if (lstrapinm.equalsIgnoreCase("")){
                        lStrLoginStatus = "Please Insert Settings";
                        ErrorMessgaesMthd();
                    }  else if (lStrUserCode.equalsIgnoreCase("")){
                        edtUsername.setError("Enter UserCode");
                    }  else if (lStrPassword.equalsIgnoreCase("")){
                        edtUsername.setError(null);
                        edtPassword.setError("Enter Password");
                    } else {
                        edtPassword.setError(null);
                        if (connectionDetector.isConnectingToInternet())
                        {
                            LoginApi();
                        }
                        else {
                            Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        }

        // When offline at start-up, the header shows the last stored gate pass number in place of
        // its usual text.
        if (!connectionDetector.isConnectingToInternet())
        {
            String lstrpassnp= datHandler.getData("GatePassno");
            if (!lstrpassnp.equalsIgnoreCase(""))
            {
                txtHeader.setText("Last Pass No :-" + lstrpassnp);
            }
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        floatingbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final Dialog login = new Dialog(LoginActivity.this, R.style.AppTheme);
                final Typeface FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
                final Typeface FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
                login.setContentView(R.layout.login_setting);
                TextView searchdialog = (TextView) login.findViewById(R.id.txt_Settings);
                Button btnSave = (Button) login.findViewById(R.id.btnSave);
                Button btnCancel = (Button) login.findViewById(R.id.btnCancel);

                final EditText edt_ipaddress = (EditText) login.findViewById(R.id.edt_ipaddress);
                final EditText edt_api_name = (EditText) login.findViewById(R.id.edt_api_name);
                EditText edt_Handler = (EditText) login.findViewById(R.id.edt_Handler);

                btnSave.setTypeface(FontMedium);
                btnCancel.setTypeface(FontMedium);
                edt_ipaddress.setTypeface(FontMedium);
                edt_Handler.setTypeface(FontMedium);
                edt_api_name.setTypeface(FontMedium);
                searchdialog.setTypeface(FontSemiBold);

                btnSave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Input that is empty or only spaces gets a field error, and the dialog
                        // stays open until both values are given or Cancel is pressed.
                        if (edt_ipaddress.getText().toString().trim().length() <= 0) {
                            edt_ipaddress.setError("Enter IP Address");
                        } else if (edt_api_name.getText().toString().trim().length() <= 0) {
                            edt_api_name.setError("Enter API Name");
                        } else {

                            String pstr_ipad = edt_ipaddress.getText().toString().trim();
                            String pstr_apiname = edt_api_name.getText().toString().trim();

                            lStrApiLink = pstr_ipad + "/" + pstr_apiname;
                            Constants.BASE_URL = lStrApiLink;
                            // websrevicelink is read back on the next onCreate, and IpAddress is
                            // the value checked before every login attempt.
                            datHandler.addData("websrevicelink", lStrApiLink);
                            datHandler.addData("IpAddress", pstr_ipad);
                            datHandler.addData("ApiName", pstr_apiname);
                            Toast.makeText(getApplicationContext(), "Settings Save SucessFully " + lStrApiLink, Toast.LENGTH_SHORT).show();
                            login.dismiss();
                        }
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        login.dismiss();
                    }
                });

                login.show();
            }
        });

        btnLoginSining.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                edtUsername.setError(null);
                edtPassword.setError(null);
                lStrUserCode = edtUsername.getText().toString();
                lStrPassword = edtPassword.getText().toString();

                // Same order of checks as the auto-login: settings first, then user code, then
                // password; only the first failing check is reported.
                String lstrapinm= datHandler.getData("IpAddress");
                if (lstrapinm.equalsIgnoreCase("")){
                    lStrLoginStatus = "Please Insert Settings";
                    ErrorMessgaesMthd();
                }  else if (lStrUserCode.equalsIgnoreCase("")){
                    edtUsername.setError("Enter UserCode");
                }  else if (lStrPassword.equalsIgnoreCase("")){
                    edtUsername.setError(null);
                    edtPassword.setError("Enter Password");
                } else {
                    edtPassword.setError(null);
                    if (connectionDetector.isConnectingToInternet())
                    {
                        LoginApi();
                    }
                    else {
                        // When offline on a button press, the header shows the last stored SR
                        // number, not the gate pass number shown at start-up.
                        String lstrlastpass= datHandler.getData("LastSrNo");
                        if (!lstrlastpass.equalsIgnoreCase(""))
                        {
                            txtHeader.setText("Last SR No :-" + lstrlastpass);
                        }
                        Toast.makeText(getApplicationContext(),getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }

    /**
     * Shows a blocking progress dialog and posts user code, password and device id. The callback
     * then saves the returned user data and moves on to the next screen. lStrUserCode and
     * lStrPassword must be set before this is called.
     */
    public void LoginApi()
    {

        // The dialog cannot be cancelled, so no second request can be started from the screen
        // while one is pending. Each call replaces the field with a new dialog.
        myProgressDialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Authenticating..." );
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postUserDetail(lStrUserCode, lStrPassword, pstrDeviceId, new Callback<LoginResponse>()
        {
            @Override
            public void success(LoginResponse loginResponse, Response response) {

                Log.i("Test", String.valueOf(loginResponse));

                myProgressDialog.dismiss();

                // The cookie is an empty string when the response has no Set-Cookie header; it is
                // passed to the interceptor either way.
                String cookie = readCookie(response);
                RestAdapter.addRequestInterceptor(cookie);

                if (loginResponse != null)
                {
                    myProgressDialog.dismiss();
                    // The message is stored but is not shown on the success path.
                    if (loginResponse.getMessage() != null) {
                        message = loginResponse.getMessage();
                    }

                    if (loginResponse.getUserCode() != null) {
                        String UserCode = loginResponse.getUserCode();
                        datHandler.addData("UserCode", UserCode);
                    }
                    if (loginResponse.getUserID() != null) {
                        String UserID = loginResponse.getUserID();
                        datHandler.addData("UserID", UserID);

                    }
                    if (loginResponse.getFirstName() != null) {
                        String FirstName = loginResponse.getFirstName();
                    }
                    // The password is saved only when the response carries a user name, and that
                    // saved pair is what triggers the auto-login in onCreate.
                    if (loginResponse.getUserName() != null) {
                        UserName = loginResponse.getUserName();
                        LoginInfo.gStrEmployeeName=UserName;
                        datHandler.addData("UserName", UserName);
                        datHandler.addData("Password", lStrPassword);
                    }
                    if (loginResponse.getUserWorkEmail() != null) {
                        String UserWorkEmail = loginResponse.getUserWorkEmail();
                    }
                    if (loginResponse.getUserWorkExtension() != null) {
                        String UserWorkExtension = loginResponse.getUserWorkExtension();
                    }
                    if (loginResponse.getUserWorkMobile() != null) {
                        String UserWorkMobile = loginResponse.getUserWorkMobile();
                    }
                }

                // The next screen is chosen even when loginResponse is null. Only a stored "Saved"
                // flag (any case) leads to the company request; anything else opens
                // SettingActivity.
                String lstrfirstsave = datHandler.getData("IsFirstTime");
                if (lstrfirstsave.equalsIgnoreCase("Saved"))
                {
                    SendCompanyDeatils();

                }
                else
                {
                    Intent lobjintdash = new Intent(LoginActivity.this, SettingActivity.class);
                    LoginActivity.this.startActivity(lobjintdash);
                    // finish removes the login screen from the back stack, so Back from the next
                    // screen does not return here.
                    finish();
                    String lstrpackagename =  getString(R.string.app_name);
                    Toast.makeText(getApplicationContext(), "WELCOME TO "+lstrpackagename+" APPLICATION", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void failure(RetrofitError error) {

                // When no error body can be read, errorResponse is null and the else branch uses
                // the RetrofitError's own message.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    // A readable error body whose message is null closes the progress dialog but
                    // shows no alert.
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        LoginActivity.this.message = message;
                        ErrorDailog();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // No answer that can be read (no connection, a time-out, a page that is not
                    // JSON): the log in still says that it failed.
                    LoginActivity.this.message = error.getMessage();
                    ErrorDailog();
                }
                // This final dismiss also covers the else branch, where the progress dialog is not
                // closed earlier.
                myProgressDialog.dismiss();
            }
        });
    }

    // This mthod is used for getting cookie value from response header.

    private String readCookie(Response response) {

        // Returns the value of the first Set-Cookie header only, or "" when the response or its
        // headers are missing. For example, headers Content-Type, Set-Cookie "a=1", Set-Cookie
        // "b=2" give "a=1".
        String cookie = "";
        if (response != null) {

            List<Header> headers = response.getHeaders();
            if (headers != null && !headers.isEmpty()) {

                for (Header header : headers)
                    if (header.getName().equalsIgnoreCase("Set-Cookie")) {
                        cookie = header.getValue();
                        break;
                    }
            }
        }
        return cookie;
    }

    /**
     * Posts the stored company code, site code and account period id, then opens MenuActivity on
     * success. It is reached only from a successful login when the "Saved" flag is stored.
     */
    public void SendCompanyDeatils()
    {

        myProgressDialog = new ProgressDialog(this,R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("WELCOME TO VISITOR GATE PASS" );
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postCompanyResponse(lStrCoCode,lStrSelecSiteCode, IntAccPKId, new Callback<ConnectionStringResponse>()
        {
            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response)
            {
                    // The response body is not read; any success goes straight to the menu.
                    myProgressDialog.dismiss();
                    Intent lobjintdash = new Intent(getApplicationContext(), MenuActivity.class);
                    LoginActivity.this.startActivity(lobjintdash);
                    finish();
                    String lstrpackagename =  getString(R.string.app_name);
                    Toast.makeText(getApplicationContext(), "WELCOME TO "+lstrpackagename+" APPLICATION", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void failure(RetrofitError error) {

                // Unlike LoginApi's failure path, this one has no else branch: a failure without a
                // readable body only closes the progress dialog.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String message = errorResponse.getMessage();
                        LoginActivity.this.message = message;
                        ErrorDailog();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }

    /**
     * Builds its text from the message field, so callers must assign message before calling it.
     */
    public void ErrorDailog()
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Login Failed ");
        builder.setMessage(message + " Please try Again");
        builder.setIcon(R.drawable.smile);
        // The OK listener is empty; the builder's positive button already closes the dialog when
        // pressed.
        builder.setPositiveButton("OK",new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {

            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {

        backButtonHandler();
    }

    public void backButtonHandler() {
        String lstrpackagename =  getResources().getString(R.string.app_name);
        android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(LoginActivity.this);
        alertDialogBuilder.setTitle(lstrpackagename);
        alertDialogBuilder.setMessage("Are you sure you want to leave the application?");
        alertDialogBuilder.setIcon(R.mipmap.ic_launcher);
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(final DialogInterface dialog, final int id) {
                finish();
            }
        });

        alertDialogBuilder.setNegativeButton("NO", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();

            }
        });

        alertDialogBuilder.show();

    }

    /**
     * Shows lStrLoginStatus as the title. Callers set that field first, as the missing-settings
     * checks do. Both buttons only close the dialog.
     */
    public void ErrorMessgaesMthd() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(" " + lStrLoginStatus);
        builder.setMessage("Please try again !");
        builder.setIcon(R.drawable.ic_highlight_off_red_700_36dp);
        builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });

        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                arg0.cancel();
            }
        });
        builder.show();
    }
}

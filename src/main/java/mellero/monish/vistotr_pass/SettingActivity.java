/*
 * Lets the user choose a site and an accounting period from lists loaded from the server, saves
 * that choice locally, and then moves to the print list screen. onCreate shows any previously
 * saved values in the labels and, when online, requests the site list. Choosing a site stores its
 * codes in fields and requests that site's accounting periods, and choosing a period stores its
 * id. The Save button posts the company code, site code and period id held in the fields declared
 * near the bottom, which the spinner listeners write and SendCompanyDeatils reads. Each request
 * shows a non-cancelable progress dialog, held in one shared field, and its callback dismisses it.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Model.AccountingResponse;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.CompanyList;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.ConnectionStringResponse;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.SlectedCompanyList;
import mellero.monish.vistotr_pass.Presenter.MySiteCodeAdapter;
import mellero.monish.vistotr_pass.Presenter.MySpinnerCompnayAdapter;
import mellero.monish.vistotr_pass.Presenter.SpnAccountingAdapter;
import mellero.monish.vistotr_pass.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class SettingActivity extends BaseActivity {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.txt_Header)
    TextView txtHeader;

    @BindView(R.id.txt_Company)
    TextView txtCompany;

    @BindView(R.id.Spn_Company)
    Spinner SpnCompany;

    @BindView(R.id.SiteCode)
    TextView SiteCode;

    @BindView(R.id.SPn_SiteCode)
    Spinner SPnSiteCode;

    @BindView(R.id.txt_Accounting)
    TextView txtAccounting;

    @BindView(R.id.SPn_Accounting)
    Spinner SPnAccounting;

    @BindView(R.id.btnSave)
    Button btnSave;

    @BindView(R.id.btnCancel)
    Button btnCancel;

    /**
     * The adapters are rebuilt on each successful response and set on the spinners to show the
     * server items.
     */
    MySpinnerCompnayAdapter mySpnAdpter;
    MySiteCodeAdapter mySpnSiteCodeAdpater;
    SpnAccountingAdapter mySpnAccountingPeriod;

    /**
     * Raw lists kept from the latest successful response of each request.
     */
    private List<CompanyList> companyLists;
    private List<SlectedCompanyList> siteCodelist;
    private List<AccountingResponse> accountlist;
    String message;
    /**
     * All four requests share this field: each call replaces it with a new dialog, and each
     * callback dismisses whichever dialog the field holds when the callback runs.
     */
    private ProgressDialog dialog;
    Typeface FontMedium, FontSemiBold;
    TextView txtHeading;
    ImageView img_Home;
    ImageView img_Overflow;

    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    private PopupWindow pw;
    private View popupView;
    String Status;
    List<String> CompanyArray;
    List<String> SiteCodeArray;
    List<String> AccountinPeriodArray;
    JSONArray jsonCompanyArray, jsonSiteCodeArray, jsonAccountinPeriodArray;
    JSONObject jsonObject;
    ArrayAdapter<String> AccountingPeriodAdapter;
    ArrayAdapter<String> CompanyAdapter;
    ArrayAdapter<String> SiteCodeAdapter;
    JSONArray newjsonCompanyArray;

    String lStrSiteCode = "";
    int IntPkid = 104;
    String IsSaveDefault = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Typeface.createFromAsset loads the fonts from the app assets by file name and throws if
        // a file is missing, which would happen here before the layout is set.
        FontMedium = Typeface.createFromAsset(getAssets(),
                "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(),
                "DroidSerif-Bold.ttf");

        setContentView(R.layout.activity_setting);

        setHeader("SETTINGS", true, true);

        // The bind has to follow setContentView, because the binding searches the window's decor
        // view and binding earlier would fail on the first required id.
        ButterKnife.bind(this);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        CompanyArray = new ArrayList<>();
        SiteCodeArray = new ArrayList<>();
        AccountinPeriodArray = new ArrayList<>();

        txtCompany.setTypeface(FontMedium);
        SiteCode.setTypeface(FontMedium);
        txtAccounting.setTypeface(FontMedium);
        txtHeader.setTypeface(FontSemiBold);
        btnSave.setTypeface(FontSemiBold);

        // The stored values come from the DataHandler keys that SendCompanyDeatils writes. An
        // empty value leaves the layout's default label text, while a stored "ABC" gives "Company
        // :-ABC".
        lStrCCCompany = datHandler.getData("Company");
        if (!lStrCCCompany.equalsIgnoreCase("")) {
            txtCompany.setText("Company :-" + lStrCCCompany);
        }
        lStrSSSiteCode = datHandler.getData("SiteCode");
        if (!lStrSSSiteCode.equalsIgnoreCase("")) {
            SiteCode.setText("SiteCode :-" + lStrSSSiteCode);
        }
        // The key "Account Period" holds the display text; the numeric period id is stored
        // separately under "AccountPeriod".
        lStrAccountPeriod = datHandler.getData("Account Period");
        if (!lStrAccountPeriod.equalsIgnoreCase("")) {
            txtAccounting.setText("Account Period :-" + lStrAccountPeriod);
        }


        // Without a connection only a toast appears, so the site spinner stays empty and no
        // accounting request follows.
        if (connectionDetector.isConnectingToInternet()) {
            GetSites();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked again at click time because it may have changed since
                // onCreate.
                if (connectionDetector.isConnectingToInternet()) {
                    SendCompanyDeatils();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Android spinners report an initial selection once an adapter with items is set. Setting
        // the site adapter in GetSites therefore lets this listener request the accounting periods
        // after the site list arrives, with no user action.
        SPnSiteCode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                Log.i("Test", "onItemSelected i : " + i);
                // getItemAtPosition returns the adapter's item; the cast expects the
                // SlectedCompanyList objects that GetSites passed to the adapter.
                SlectedCompanyList selecComapny = (SlectedCompanyList) SPnSiteCode.getItemAtPosition(i);
                String siteName = selecComapny.getSiteName();
                // The site name is copied into both the site value and the company value, so the
                // "Company" and "SiteCode" keys later hold the same text.
                lStrSSSiteCode = selecComapny.getSiteName();
                lStrCOCOde = selecComapny.getCoCode();
                lStrCCCompany = siteName;
                // SendCompanyDeatils sends lStrNewCOmanyCode as the company code.
                lStrNewCOmanyCode = lStrCOCOde;
                lStrSelecSiteCode = selecComapny.getSiteCode();
                // An empty site code skips the period request, leaving the previous period list
                // and IntAccPKId in place.
                if (!lStrSelecSiteCode.equals("") && !lStrSelecSiteCode.equals(null)) {
                    GetAccountingPeriod();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }

        });

        SPnAccounting.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> adapter, View v, int i, long lng) {
                Log.i("Test", "onItemSelected i : " + i);
                // Takes the period object at the chosen position: Save posts its PK id, and its
                // FinPeriod text is what gets stored for display.
                AccountingResponse selecComapny = (AccountingResponse) SPnAccounting.getItemAtPosition(i);
                String Accounting = selecComapny.getFinPeriod();
                IntAccPKId = selecComapny.getPKId();
                lStrAccountPeriod = Accounting;
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);
            }

        });

    }

    /**
     * Loads the company list into SpnCompany, using the same progress dialog and failure handling
     * as GetSites.
     */
    public void GetCompany() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();

        // Retrofit 1 on Android delivers callbacks on the main thread, so these callbacks can
        // update views and dialogs directly.
        RestAdapter.getRestAdapter().create(ApiService.class).getCompanyResponse(new Callback<List<CompanyList>>() {
            @Override
            public void success(List<CompanyList> companyList, Response response) {
                companyLists = companyList;
                mySpnAdpter = new MySpinnerCompnayAdapter(SettingActivity.this,
                        android.R.layout.simple_list_item_1, companyList);
                SpnCompany.setAdapter(mySpnAdpter);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // getBodyAs returns null when the error has no parsable body, as with a network
                // failure; in that case only the final dismiss runs and no message is shown.
                ErrorResponse errorBody = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorBody != null) {
                    dialog.dismiss();
                    if (errorBody.getMessage() != null) {
                        String lStrErrorMsg = errorBody.getMessage();
                        message = lStrErrorMsg;
                        Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                        // The session check compares the whole message, ignoring case. On a match
                        // it opens the login screen and finishes this activity so that Back does
                        // not return here.
                        if (lStrErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
                // This runs on every failure path, including the null-body case; a second dismiss
                // of the same dialog has no further effect.
                dialog.dismiss();
            }
        });
    }

    /**
     * Fetches every site with no argument and gives the list to the site spinner; through the site
     * selection listener, a successful result leads on to GetAccountingPeriod.
     */
    public void GetSites() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Get Sites...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).SelectSiteV1(new Callback<List<SlectedCompanyList>>() {
            @Override
            public void success(List<SlectedCompanyList> Sitecode, Response response) {
                siteCodelist = Sitecode;
                mySpnSiteCodeAdpater = new MySiteCodeAdapter(SettingActivity.this,
                        android.R.layout.simple_spinner_item, Sitecode);
                SPnSiteCode.setAdapter(mySpnSiteCodeAdpater);
                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorBody = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorBody != null) {
                    dialog.dismiss();
                    if (errorBody.getMessage() != null) {
                        String lStrErrorMsg = errorBody.getMessage();
                        message = lStrErrorMsg;
                        Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                        if (lStrErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }

                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Requests the periods for lStrSelecSiteCode, so the site listener must have set that field
     * first; the value is read when the call is made, not when the response arrives.
     */
    public void GetAccountingPeriod() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Get Accounting Period...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).getAccounting(lStrSelecSiteCode, new Callback<List<AccountingResponse>>() {
            @Override
            public void success(List<AccountingResponse> accountingPeriods, Response response) {
                accountlist = accountingPeriods;
                mySpnAccountingPeriod = new SpnAccountingAdapter(SettingActivity.this,
                        android.R.layout.simple_spinner_item, accountingPeriods);
                // Replacing the adapter resets the period selection, which can update IntAccPKId
                // and lStrAccountPeriod through the period listener.
                SPnAccounting.setAdapter(mySpnAccountingPeriod);

                dialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorBody = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorBody != null) {
                    dialog.dismiss();
                    if (errorBody.getMessage() != null) {
                        String lStrErrorMsg = errorBody.getMessage();
                        message = lStrErrorMsg;
                        Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                        if (lStrErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Selection state shared by the spinner listeners and SendCompanyDeatils. These are instance
     * fields, so if nothing was selected Save posts the empty strings and 0 set here.
     */
    String lStrCOCOde = "";
    String lStrNewCOmanyCode = "";
    int IntAccPKId = 0;
    String lStrSelecSiteCode = "";
    String lStrCCCompany = "";
    String lStrSSSiteCode = "";
    String lStrAccountPeriod = "";

    /**
     * Posts the current selection; the choice is saved locally only in the success branch, when
     * the response body is null.
     */
    public void SendCompanyDeatils() {
        dialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Sending Data...");
        dialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).postCompanyResponse(lStrNewCOmanyCode, lStrSelecSiteCode, IntAccPKId, new Callback<ConnectionStringResponse>() {

            @Override
            public void success(ConnectionStringResponse connectionStringResponse, Response response) {
                // A non-null body is shown as a toast and nothing is saved, so the user stays on
                // this screen.
                if (connectionStringResponse != null) {
                    dialog.dismiss();
                    Log.i("Test",connectionStringResponse.toString());
                    if (connectionStringResponse.getMessage() != null) {
                        message = connectionStringResponse.getMessage();
                        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    dialog.dismiss();
                    // The display texts go under "Company", "SiteCode" and "Account Period", which
                    // onCreate reads back for the labels; "IsFirstTime" is set to "Saved".
                    datHandler.addData("Company", lStrCCCompany);
                    datHandler.addData("SiteCode", lStrSSSiteCode);
                    datHandler.addData("Account Period", lStrAccountPeriod);
                    datHandler.addData("IsFirstTime", "Saved");

                    // The codes go under separate keys, and the period id is stored as text, so 7
                    // becomes "7".
                    datHandler.addData("COCOde", lStrNewCOmanyCode);
                    datHandler.addData("SiteCOde", lStrSelecSiteCode);
                    datHandler.addData("AccountPeriod", IntAccPKId + "");
                    Intent i = new Intent(getApplicationContext(), PrintListActivity.class);
                    startActivity(i);
                    // finish() takes the settings screen off the back stack after moving to the
                    // print list.
                    finish();
                }
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorBody = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorBody != null) {
                    dialog.dismiss();
                    if (errorBody.getMessage() != null) {
                        String lStrErrorMsg = errorBody.getMessage();
                        message = lStrErrorMsg;
                        Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                        if (lStrErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), lStrErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                dialog.dismiss();
            }
        });

    }
}

/*
 * Fetches the company's employee list from the server when the screen opens. onCreate loads the
 * fonts, sets the layout and header, and builds the DataHandler and ConnectionDetector helpers. It
 * starts the download only when a network connection is reported. GetEmpDetailsList blocks the
 * screen with a progress dialog and sends an asynchronous Retrofit request. Its callback either
 * stores the returned list or shows the server's error, and on an invalid-session message it sends
 * the user back to the login screen.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mellero.monish.vistotr_pass.EmpDetails.EmpDetails;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.GetEmployeeList;
import mellero.monish.vistotr_pass.com.monish.adapters.ManpowerAdapter;
import mellero.monish.vistotr_pass.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ManpowerListActivity extends BaseActivity {
    /**
     * Starts as an empty list in onCreate and is replaced wholesale by the list that
     * GetEmpDetailsList receives, so it stays empty while offline or after a failed request.
     */
    private List<GetEmployeeList> employeeList;

    private JSONObject mJsnManPower;
    HashMap<String, JSONObject> mDctEmpJsn;
    private JSONObject lJsnEmp;
    int mIntCurrPosition;
    CheckBox mCurrChkBox;
    TextView mtxtCurrTxt;
    EmpDetails mCurrEmpDet;
    JSONArray mJsnArrEmpDetails;
    JSONArray mJsnArrSelectedEmps;
    List<String> mLstSelectedEmps;
    ArrayList<EmpDetails> mLstEmpDetails = new ArrayList<>();

    int lIntRequiredEmps = 0;
    int lIntActualEmps = 0;
    String lStrStations = "";

    ListView lst_EmpDetails;
    EditText inputSearch;
    private DataHandler datHandler;

    TextView txt_ActualEmpVal, txt_RequiredEmpVal;

    private ProgressDialog dialog;

    ManpowerAdapter mLstAdapter;
    ProgressDialog progressDialog;

    private ConnectionDetector connectionDetector;

    Typeface FontMedium;
    Typeface FontSemiBold;
    Button btn_Submit;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        FontMedium = Typeface.createFromAsset( getAssets(),  "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset( getAssets(),  "DroidSerif-Bold.ttf");

        setContentView(R.layout.activity_manpower_list);

        setHeader("Select Todays Present Employee's in Company",true,true);

        employeeList = new ArrayList<GetEmployeeList>();
        datHandler = new DataHandler(getApplicationContext());

        connectionDetector = new ConnectionDetector(getApplicationContext());

        // The request is only attempted when online; offline, a toast is shown, no dialog opens
        // and employeeList stays empty.
        if (connectionDetector.isConnectingToInternet()) {
            GetEmpDetailsList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }

    public void GetEmpDetailsList() {
        // The dialog cannot be cancelled, so the user stays on it until one of the two callbacks
        // dismisses it.
        dialog = new ProgressDialog(ManpowerListActivity.this,
                R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Fetching Employee Details...");
        dialog.show();


        // Retrofit runs the request off the main thread and delivers success or failure back on
        // it, so both callbacks can touch the dialog and views directly; 10 is passed as the first
        // argument of GetEmployeeList.
        RestAdapter.getRestAdapter().create(ApiService.class)
                .GetEmployeeList(10, new Callback<ArrayList<GetEmployeeList>>() {
                    @Override
                    public void success(ArrayList<GetEmployeeList> employeeLists, Response response) {
                        // Keeps the server's list by reference in place of the empty one built in
                        // onCreate.
                        employeeList = employeeLists;

                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // Reads the error body as an ErrorResponse; the null check covers failures
                        // that bring no parsable body, such as a lost connection.
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            dialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String msg = errorResponse.getMessage();
                                Toast.makeText(ManpowerListActivity.this, msg, Toast.LENGTH_SHORT).show();

                                // The server's message is compared to this exact text, ignoring
                                // case, to detect an expired session; on a match the login screen
                                // is opened and this activity is finished so Back does not return
                                // here.
                                if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(ManpowerListActivity.this, msg, Toast.LENGTH_SHORT).show();

                                    Intent I = new Intent(ManpowerListActivity.this, LoginActivity.class);
                                    startActivity(I);
                                    finish();
                                }
                            }


                        }
                        // Dismissed here as well, so the dialog closes on every kind of failure,
                        // including those without an ErrorResponse.
                        dialog.dismiss();


                    }
                });

    }

}

/*
 * Lists the visitors on one gate pass so each can be checked out. The pass number comes from a
 * SendOutEntry in the launching intent, and GetVisitorInfoList fetches that pass's visitors from
 * the server into the RecyclerView. An accept click in a row posts a checkout for that visitor,
 * then the list is loaded again; once the server returns an empty list, the screen moves to the
 * menu and closes. Server errors carrying the invalid-session message send the user to login.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Adapter.VisitorOutPersonAdapter;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.SendOutEntry;
import mellero.monish.vistotr_pass.Model.VisitorCheckoutResponse;
import mellero.monish.vistotr_pass.Model.VisitorIdResp;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitorCheckoutFaceRemovalActivity extends BaseActivity implements VisitorOutPersonAdapter.OnAcceptButtonClickListener {

    private RecyclerView recyclerView;
    private VisitorOutPersonAdapter visitorAdapter;
    private List<VisitorIdResp> visitorList;
    private ProgressDialog progressDialog;
    private ConnectionDetector connectionDetector;
    /**
     * IntGatePassNo stays 0 when the intent carries no SendOutEntry, and the list is then
     * requested for pass 0.
     */
    int IntVisitorId=0,IntGatePassNo=0,IntAddlVisitorCnt=0;
    ProgressDialog myProgressDialog;
    SendOutEntry sendoutdeatils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);
        setHeader("Visitor Checkout from Office Premises", true, true);
        TextView pass_No = (TextView) findViewById(R.id.tv_Paas_No);
        sendoutdeatils=new SendOutEntry();

        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setupRecyclerView();

        // The entry built just above is replaced by the intent's parcel, which becomes null if the
        // extra is absent.
        sendoutdeatils=getIntent().getParcelableExtra("sendoutdetails");

        if(sendoutdeatils!=null){
            IntGatePassNo=sendoutdeatils.getGatePassNo();
        }
        else{
            Toast.makeText(this, "No visitor details found.", Toast.LENGTH_SHORT).show();
        }

        visitorList = new ArrayList<>();

        String str_GatePassNo=String.valueOf(IntGatePassNo);
        pass_No.setText(str_GatePassNo == null ? "" : str_GatePassNo);

        // The list loads only when a connection is detected; otherwise the screen stays empty with
        // a toast.
        if (connectionDetector.isConnectingToInternet()) {
            GetVisitorInfoList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Draws the divider drawable between rows. Added once: each reload of the list keeps it.
     */
    private void setupRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.divider));
        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    @Override
    public void onAcceptButtonClick(VisitorIdResp visitor) {
        if (visitor.getGateAttVisitorId() != null && !visitor.getGateAttVisitorId().isEmpty()) {
            if (connectionDetector.isConnectingToInternet()) {
                RegisterFaceOutEntryForVisitor(visitor.getGateAttVisitorId());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void RegisterFaceOutEntryForVisitor(String GateAttVisId) {
        // Retrofit 1 delivers the callback on the main thread, so the dialog and toast calls in it
        // run on the UI thread.
        showProgressDialog("Logging Visitor Out...");
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);

        // Sends the whole SendOutEntry from the intent together with the chosen visitor's id.
        apiService.RegisterFaceOutEntryForVisitor(sendoutdeatils,GateAttVisId, new Callback<VisitorCheckoutResponse>() {
            @Override
            public void success(VisitorCheckoutResponse response, Response response2) {
                dismissProgressDialog();
                logResponse("VisitorRegisterOnDeviceResponse", response);
                handleRegisterSuccess(response);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                handleApiFailure(error);
            }
        });
    }

    /**
     * One dialog is created lazily and reused, and later calls only change its message; it cannot
     * be cancelled, which blocks taps until the request ends.
     */
    private void showProgressDialog(String message) {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    private void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    private void logResponse(String tag, Object response) {
        Log.d(tag, new Gson().toJson(response));
    }

    /**
     * getBodyAs can yield null, for example when there is no response body; then, or when the
     * message is null, the failure passes silently.
     */
    private void handleApiFailure(RetrofitError error) {
        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        if (errorResponse != null && errorResponse.getMessage() != null) {
            String errorMessage = errorResponse.getMessage();
            showToast(errorMessage);
            // The message is compared in full, ignoring case; only this exact text opens
            // LoginActivity and closes this screen.
            if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * Reloading the list after each checkout is what ends the flow: once the server returns no
     * visitors, GetVisitorInfoList opens the menu.
     */
    private void handleRegisterSuccess(VisitorCheckoutResponse checkoutResponse) {
         showToast(checkoutResponse.getDetails());
        if (connectionDetector.isConnectingToInternet()) {
            GetVisitorInfoList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses its own myProgressDialog, created anew on each call, apart from the checkout dialog.
     */
    public void GetVisitorInfoList() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        String Title="Loading Visitors...";
        myProgressDialog.setMessage(Title);
        myProgressDialog.show();
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);

        apiService.GetVisitorInfoList(IntGatePassNo, new Callback<List<VisitorIdResp>>() {
            @Override
            public void success(List<VisitorIdResp> response, Response response2) {
                // A null response skips all of this and leaves any earlier adapter and rows on
                // screen.
                visitorList = response;
                if (visitorList != null) {
                    Log.d("visitorListResponse", new Gson().toJson(visitorList));

                    if (visitorList.size() > 0) {
                        // A new adapter is built on each load, and this activity is passed in as
                        // the accept-click listener.
                        visitorAdapter = new VisitorOutPersonAdapter(VisitorCheckoutFaceRemovalActivity.this, visitorList, VisitorCheckoutFaceRemovalActivity.this);
                        recyclerView.setAdapter(visitorAdapter);
                    } else {
                        // An empty list means no visitor remains to check out, and this activity
                        // finishes.
                        navigateToMainActivity();
                    }
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                myProgressDialog.dismiss();
            }
        });
    }

    /**
     * Opens MenuActivity and finishes this one, so Back does not return to the empty list.
     */
    private void navigateToMainActivity() {
        Toast.makeText(this, "All visitors have successfully checked out for GatePass No: " + IntGatePassNo, Toast.LENGTH_LONG).show();
        Intent intent = new Intent(VisitorCheckoutFaceRemovalActivity.this, MenuActivity.class);
        startActivity(intent);
        finish();
    }
}

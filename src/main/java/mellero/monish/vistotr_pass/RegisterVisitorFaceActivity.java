/*
 * Lists the visitors on one gate pass and lets the user register each one on a device through the
 * server API. onCreate reads GatePassNo from the launching intent, shows it, and when online calls
 * GetVisitorInfoList. Its success callback builds a VisitorPersonAdapter with this activity as the
 * accept listener. An accept click reaches onAcceptButtonClick, which sends the visitor's
 * getGateAttVisitorId value to VisitorRegisterOnDevice and toasts the outcome. Both calls use
 * asynchronous Retrofit callbacks, and a failure body carrying the invalid-session message sends
 * the user to LoginActivity and closes this screen. myProgressDialog covers the list load, and
 * progressDialog is reused for every registration.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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

import mellero.monish.vistotr_pass.Adapter.VisitorPersonAdapter;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.NewVisitorDetails;
import mellero.monish.vistotr_pass.Model.VisitorIdResp;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RegisterVisitorFaceActivity extends BaseActivity implements VisitorPersonAdapter.OnAcceptButtonClickListener {

    private RecyclerView recyclerView;
    private VisitorPersonAdapter visitorAdapter;
    /**
     * Replaced by the server's list when the load succeeds.
     */
    private List<VisitorIdResp> visitorList;
    /**
     * Created lazily by showProgressDialog and reused for later registrations.
     */
    private ProgressDialog progressDialog;
    ProgressDialog myProgressDialog;
    int IntVisitorId = 0;
    /**
     * Stays 0 when the launching intent has no GatePassNo extra, and that 0 is then sent to the
     * list request.
     */
    int IntGatePassNo = 0;
    int IntAddlVisitorCnt = 0;
    private ConnectionDetector connectionDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_person_details);

        setHeader("Manage Visitor Registrations on Devices", true, true);

        connectionDetector = new ConnectionDetector(getApplicationContext());
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        visitorList = new ArrayList<>();

        if (getIntent() != null) {
            IntGatePassNo = getIntent().getIntExtra("GatePassNo", 0);
        }
        TextView tv_Paas_No = findViewById(R.id.tv_Paas_No);
        // Concatenation turns the int into text, so a missing extra is shown as "0".
        String lStrGatePassNo = "" + IntGatePassNo;
        if (lStrGatePassNo == null) lStrGatePassNo = "";
        tv_Paas_No.setText(lStrGatePassNo);

        // When offline, only a toast appears; the list is not loaded and this class makes no
        // retry.
        if (connectionDetector.isConnectingToInternet()) {
            GetVisitorInfoList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a vertical divider using the app's divider drawable; it is called from the list-load
     * success callback after the adapter is set.
     */
    private void setupRecyclerView() {
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recyclerView.getContext(),
                DividerItemDecoration.VERTICAL);
        Drawable drawableSpacer = getResources().getDrawable(R.drawable.divider);
        dividerItemDecoration.setDrawable(drawableSpacer);
        recyclerView.addItemDecoration(dividerItemDecoration);

    }

    @Override
    public void onAcceptButtonClick(VisitorIdResp visitor) {
        // A null or empty id is ignored with no message.
        if (visitor.getGateAttVisitorId() != null && !visitor.getGateAttVisitorId().isEmpty()) {
            if (connectionDetector.isConnectingToInternet()) {
                registerVisitorOnDevice(visitor.getGateAttVisitorId());
            } else {
                Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void registerVisitorOnDevice(String visitorId) {
        // Shown before the request and dismissed in both the success and failure callbacks.
        showProgressDialog("Registering on device");

        // Builds the API service from the shared RestAdapter on each call.
        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.VisitorRegisterOnDevice(visitorId, new Callback<NewVisitorDetails>() {
            @Override
            public void success(NewVisitorDetails visitorDetails, Response response) {
                dismissProgressDialog();
                logResponse("VisitorRegisterOnDeviceResponse", visitorDetails);
                handleRegisterSuccess(visitorDetails);
            }

            @Override
            public void failure(RetrofitError error) {
                dismissProgressDialog();
                handleApiFailure(error);
            }
        });
    }

    /**
     * Non-cancelable, so the user cannot close it while a registration is pending; only the
     * message changes on reuse.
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

    /**
     * Serializes the response with Gson so it can be logged as JSON under the given tag.
     */
    private void logResponse(String tag, Object response) {
        Gson gson = new Gson();
        String jsonResponse = gson.toJson(response);
        Log.d(tag, jsonResponse);
    }

    /**
     * getBodyAs parses the error body; if that or its message is null, no feedback is shown. The
     * session text must match the server's message apart from case.
     */
    private void handleApiFailure(RetrofitError error) {
        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
        if (errorResponse != null && errorResponse.getMessage() != null) {
            String errorMessage = errorResponse.getMessage();
            Toast.makeText(this, errorMessage, Toast.LENGTH_SHORT).show();
            if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * "Y" in any case gives the success text. Any other non-null response shows the server's own
     * message, and a null response shows "Registration failed.".
     */
    private void handleRegisterSuccess(NewVisitorDetails visitorDetails) {
        String message = (visitorDetails != null && "Y".equalsIgnoreCase(visitorDetails.getIsSuccess()))
                ? "ID registered successfully." : (visitorDetails != null ? visitorDetails.getMessage() : "Registration failed.");
        showToast(message);
    }

    private void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Loads the visitors for IntGatePassNo and installs the adapter only after the response
     * arrives.
     */
    public void GetVisitorInfoList() {
        // Show progress dialog
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Loading Visitors...");
        myProgressDialog.show();

        ApiService apiService = RestAdapter.getRestAdapter().create(ApiService.class);
        apiService.GetVisitorInfoList(IntGatePassNo, new Callback<List<VisitorIdResp>>() {
            @Override
            public void success(List<VisitorIdResp> result, Response response) {
                visitorList = result;

                // A null result sets no adapter, so the list stays empty, but the dialog is still
                // dismissed below.
                if (visitorList != null) {
                    Gson gson = new Gson();
                    String jsonResponse = gson.toJson(visitorList);
                    Log.d("visitorListResponse", jsonResponse);

                    // The activity is passed both as the context and as the accept-click listener.
                    visitorAdapter = new VisitorPersonAdapter(RegisterVisitorFaceActivity.this, visitorList, RegisterVisitorFaceActivity.this);
                    recyclerView.setAdapter(visitorAdapter);
                    setupRecyclerView(); // Apply the Divider after setting the adapter
                }
                myProgressDialog.dismiss();
            }

            @Override
            public void failure(RetrofitError error) {
                // Tries to parse the failure body as an ErrorResponse; null means there is nothing
                // to show.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);

                if (errorResponse != null) {
                    myProgressDialog.dismiss();
                    if (errorResponse.getMessage() != null) {
                        String errorMessage = errorResponse.getMessage();
                        {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        }
                        // On an expired session, this screen is replaced by LoginActivity, so the
                        // user must sign in again before retrying.
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                // Runs for every failure, including when no error body could be parsed, so the
                // dialog never stays on screen.
                myProgressDialog.dismiss();
            }
        });
    }
}

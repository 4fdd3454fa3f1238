package mellero.monish.vistotr_pass.fregment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import mellero.monish.vistotr_pass.LoginActivity;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.GetVisitorDetails;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The visitor form of NewVisitorFragment, filled from the web service for the visitor whose id
 * arrives in the fragment arguments. The button sends that id as VisitorId.
 */
public class ExitingHistoryFormFragment extends NewVisitorFragment {
    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ExistingVisitorFormActivity always sets the arguments. A missing key yields 0.
        InVisitorId = getArguments().getInt("VisitorId");
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_exiting_history_form;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        connectionDetector = new ConnectionDetector(getActivity());
        if (connectionDetector.isConnectingToInternet()) {
            GetVisitorDetails();
        } else {
            Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        return rootView;
    }

    public void GetVisitorDetails() {
        pdialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Fetching Visitor Details...");
        pdialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class)
                .GetVisitorDetails(InVisitorId, new Callback<GetVisitorDetails>() {
                    @Override
                    public void success(GetVisitorDetails details, Response response) {
                        // A null body leaves the form empty, but the dialog is still closed.
                        if (details != null) {
                            edtFirstName.setText(details.getFirstName());
                            edtLastName.setText(details.getLastName());
                            edtCompanyAddress.setText(details.getCompany());
                            edtAddress.setText(details.getAddress());
                            edtMobileNo.setText(details.getMobileNo());
                            edtVechileName.setText(details.getVehicleNo());
                            // The stored photo is sent on unless the user takes a new one.
                            String photoBase64 = details.getPhoto();
                            if (photoBase64 != null && !photoBase64.isEmpty()) {
                                lStrCaptureImageSend = photoBase64;
                                byte[] decodedString = Base64.decode(photoBase64, Base64.DEFAULT);
                                Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                                imgLogo.setImageBitmap(decodedByte);
                            }
                        }
                        pdialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        // A screen left before the answer arrives has no activity any more.
                        if (getActivity() == null) {
                            return;
                        }
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            pdialog.dismiss();
                            if (errorResponse.getMessage() != null) {
                                String message = errorResponse.getMessage();
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                if (message.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        }
                        // Runs on every failure, so the dialog closes even without a parsed body.
                        pdialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The failure callback of a screen that is left does nothing, so its dialog closes here.
        if (pdialog != null) {
            pdialog.dismiss();
        }
    }
}

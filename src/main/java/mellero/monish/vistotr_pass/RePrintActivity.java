/*
 * Shows the stored details of one visitor pass and lets the user print it again on the printer
 * saved earlier. onCreate binds the annotated views with ButterKnife and reads the visitor's data
 * from the launching Intent's extras. It fills the form and puts the Base64 photo into the
 * collapsing header, or the visitor's name as the header title when the photo is empty. When a
 * connection is reported, the button calls VisitorPassPrint, which sends the gate pass number and
 * the saved printer name to the server behind a blocking progress dialog. Success goes to
 * MenuActivity; an invalid-session message goes to LoginActivity.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.util.Base64;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.List;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.SendOutEntry;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RePrintActivity extends BaseActivity {

    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.main_appbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.main_backdrop)
    ImageView mainBackdrop;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.lyt_main)
    LinearLayout lytMain;
    @BindView(R.id.edt_First_Name)
    EditText edtFirstName;
    @BindView(R.id.img_first_name)
    ImageView imgFirstName;
    @BindView(R.id.edt_visited)
    EditText edtVisited;
    @BindView(R.id.img_Last_Name)
    ImageView imgLastName;
    @BindView(R.id.edt_Company_Dept)
    EditText edtCompanyDept;
    @BindView(R.id.img_Company_Address)
    ImageView imgCompanyAddress;
    @BindView(R.id.edt_Intime)
    EditText edtIntime;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.edt_WorkType)
    EditText edtWorkType;
    @BindView(R.id.img_EmailID)
    ImageView imgEmailID;
    @BindView(R.id.edt_Addvisitor)
    EditText edtAddvisitor;
    @BindView(R.id.img_MobileNo)
    ImageView imgMobileNo;
    @BindView(R.id.edt_VechileName)
    EditText edtVechileName;
    @BindView(R.id.img_VechileName)
    ImageView imgVechileName;
    @BindView(R.id.btn_vistor_out)
    Button btnVistorOut;
    @BindView(R.id.edt_passno)
    EditText edt_passno;

    Typeface FontBold, Font;
    private DataHandler datHandler;
    private ConnectionDetector connectionDetector;
    ProgressDialog myProgressDialog;
    private ProgressDialog pdialog;

    /**
     * Out-entry object that is refilled on every button press with the pass number, visitor id and
     * device id.
     */
    SendOutEntry sendoutdeatils;
    /**
     * These two fields have no annotation, so onCreate looks them up with findViewById.
     */
    EditText edt_Luggage, edt_MobileNo;

    /**
     * Most of these values are copied from the Intent extras in onCreate. lStrPrinterName instead
     * comes from the DataHandler key "Printer", which PrintListActivity writes.
     */
    String lStrDeviceId = "", lStrPrinterName = "", lStrFullName = "", lStrInTime = "", lStrWorkType = "", lStrMobileNo = "";
    String lStrVehicleNo = "", lStrLuggage = "", lStrToVisit = "", lStrDepartment = "", lStrPhoto = "";
    /**
     * Each of these stays 0 when the Intent lacks the matching extra.
     */
    int IntVisitorId = 0, IntGatePassNo = 0, IntAddlVisitorCnt = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_re_print);
        // Must follow setContentView, because binding looks views up in the inflated layout. None
        // of the annotated fields can be used before this line.
        ButterKnife.bind(this);
        setHeader("Re-Print Visitors Details", true, true);

        edt_Luggage = (EditText) findViewById(R.id.edt_Luggage);
        edt_MobileNo = (EditText) findViewById(R.id.edt_MobileNo);


        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        lStrPrinterName = datHandler.getData("Printer");
        sendoutdeatils = new SendOutEntry();
        // Android id of this device; it is sent as DeviceId on the out entry.
        lStrDeviceId = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);


        Intent intent = getIntent();
        IntGatePassNo = intent.getIntExtra("GatePassNo", 0);
        IntVisitorId = intent.getIntExtra("VisitorId", 0);
        IntAddlVisitorCnt = intent.getIntExtra("AddlVisitorCnt", 0);
        // getStringExtra returns null for an absent extra. WorkType and Photo must be supplied,
        // because lStrWorkType and lStrPhoto are dereferenced below.
        lStrFullName = intent.getStringExtra("FullName");
        lStrInTime = intent.getStringExtra("InTime");
        lStrWorkType = intent.getStringExtra("WorkType");
        lStrToVisit = intent.getStringExtra("ToVisit");
        lStrDepartment = intent.getStringExtra("Department");
        lStrPhoto = intent.getStringExtra("Photo");
        lStrVehicleNo = intent.getStringExtra("VehicleNo");
        lStrLuggage = intent.getStringExtra("Luggage");
        lStrMobileNo = intent.getStringExtra("MobileNo");


        mainCollapsing.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        mainCollapsing.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        // This second pair of calls replaces the first pair, so the Plus1 styles are the ones in
        // effect.
        mainCollapsing.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        mainCollapsing.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);

        // The colour and typeface calls come after the text appearance calls, so their values are
        // the ones that apply to the title.
        mainCollapsing.setCollapsedTitleTextColor(Color.WHITE);
        mainCollapsing.setExpandedTitleColor(Color.WHITE);

        mainCollapsing.setExpandedTitleTypeface(FontBold);
        mainCollapsing.setCollapsedTitleTypeface(FontBold);
        btnVistorOut.setTypeface(FontBold);
        edtVechileName.setTypeface(Font);
        edtAddvisitor.setTypeface(Font);
        edtWorkType.setTypeface(Font);
        edtIntime.setTypeface(Font);
        edtCompanyDept.setTypeface(Font);
        edtVisited.setTypeface(Font);
        edtFirstName.setTypeface(Font);
        edt_passno.setTypeface(FontBold);
        edt_Luggage.setTypeface(Font);
        edt_MobileNo.setTypeface(Font);
        // The pass number is shown with a label: for example, a GatePassNo of 42 appears as "Pass
        // No : 42", and 0 appears when the extra was missing.
        edt_passno.setText("Pass No : " + IntGatePassNo);
        edtVechileName.setText(lStrVehicleNo);
        edt_Luggage.setText(lStrLuggage);
        edtIntime.setText(lStrInTime);
        edtCompanyDept.setText(lStrDepartment);
        edtVisited.setText(lStrToVisit);
        edtFirstName.setText(lStrFullName);
        edt_MobileNo.setText(lStrMobileNo);

        // Only the code "O", in either case, shows as Official. Every other value, including an
        // empty one, shows as Personal.
        if (lStrWorkType.equalsIgnoreCase("O")) {
            edtWorkType.setText("Official");
        } else {
            edtWorkType.setText("Personal");
        }

        // An empty photo string puts the visitor's name in the collapsing title and calls
        // loadBackdrop. Otherwise the backdrop image shows the decoded photo.
        if (lStrPhoto.equalsIgnoreCase("")) {
            mainCollapsing.setTitle(lStrFullName);
            loadBackdrop();

        } else {
            // Base64.decode throws IllegalArgumentException on malformed input. Glide loads the
            // decoded bytes center-cropped into the backdrop.
            byte[] decodedBytes = Base64.decode(lStrPhoto, Base64.DEFAULT);
            Glide.with(this).load(decodedBytes).centerCrop().into(mainBackdrop);
        }


        // A count of 0 leaves the field empty and shows a hint instead. Any other count is shown
        // as text: for example, 2 becomes "2".
        if (IntAddlVisitorCnt == 0) {
            edtAddvisitor.setHint("No Aditional Visitor With You.");
        } else {
            edtAddvisitor.setText("" + IntAddlVisitorCnt);
        }

        btnVistorOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The out-entry fields are set again on every press from the values loaded for
                // this pass.
                sendoutdeatils.setGatePassNo(IntGatePassNo);
                sendoutdeatils.setVisitorId(IntVisitorId);
                sendoutdeatils.setDeviceId(lStrDeviceId);

                // With no connection, only a toast is shown and nothing is sent.
                if (connectionDetector.isConnectingToInternet()) {

                    VisitorPassPrint();
                } else {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
                            Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Shows a non-cancelable progress dialog, then asks the server to print pass IntGatePassNo on
     * lStrPrinterName. The returned list is not read: reaching success is treated as a finished
     * print.
     */
    public void VisitorPassPrint() {

        myProgressDialog = new ProgressDialog(RePrintActivity.this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending Data...");
        myProgressDialog.show();
        RestAdapter.getRestAdapter().create(ApiService.class).VisitorPassPrint(IntGatePassNo, lStrPrinterName,
                new Callback<List<ErrorResponse>>() {
                    @Override
                    public void success(List<ErrorResponse> UserList, Response response) {

                        // After a successful print, the user sees a toast, MenuActivity opens and
                        // this screen finishes.
                        Toast.makeText(RePrintActivity.this, "Printed Sucessfully", Toast.LENGTH_LONG).show();
                        Intent intent = new Intent(getApplicationContext(), MenuActivity.class);

                        startActivity(intent);
                        finish();


                        myProgressDialog.dismiss();


                    }

                    @Override
                    public void failure(RetrofitError error) {


                        // The error body is read as an ErrorResponse. When this gives null, no
                        // message is shown and only the final dismiss runs.
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String lstrMessage = errorResponse.getMessage();
                                Toast.makeText(getApplicationContext(), lstrMessage, Toast.LENGTH_SHORT).show();
                                // This exact text, compared ignoring case, means the session has
                                // expired: the user is sent to LoginActivity and this screen
                                // closes.
                                if (lstrMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(getApplicationContext(), lstrMessage, Toast.LENGTH_SHORT).show();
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

    private void loadBackdrop() {
    }
}

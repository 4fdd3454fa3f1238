/*
 * Shows one checked-in visitor's details and records that visitor leaving. The activity is driven
 * entirely by the launching Intent, which supplies the pass number, visitor id, extra visitor
 * count and text fields such as name, times, photo and vehicle. onCreate binds the views with
 * ButterKnife and fills them from those extras. It shows the Base64 photo through Glide, or the
 * visitor's name as the toolbar title when no photo is given. Pressing the out button copies the
 * pass number, visitor id and device id into a shared SendOutEntry and, when online,
 * VisitorOutEntry posts it. On success the user is returned to MenuActivity.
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

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.SendOutEntry;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OutDetailssActivity extends BaseActivity {
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.edt_Addvisitor)
    EditText edtAddvisitor;
    @BindView(R.id.edt_VechileName)
    EditText edtVechileName;
    @BindView(R.id.edt_WorkType)
    EditText edtWorkType;
    @BindView(R.id.edt_Intime)
    EditText edtIntime;
    @BindView(R.id.edt_Company_Dept)
    EditText edtCompanyDept;
    @BindView(R.id.edt_visited)
    EditText edtVisited;
    @BindView(R.id.edt_First_Name)
    EditText edtFirstName;
    @BindView(R.id.btn_vistor_out)
    Button btnVistorOut;
    @BindView(R.id.main_appbar)
    AppBarLayout mainAppbar;
    @BindView(R.id.lyt_main)
    LinearLayout lytMain;

    Typeface Font;
    Typeface FontBold;

    ProgressDialog myProgressDialog;
    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.img_first_name)
    ImageView imgFirstName;
    @BindView(R.id.img_Last_Name)
    ImageView imgLastName;
    @BindView(R.id.img_EmailID)
    ImageView imgEmailID;
    @BindView(R.id.img_MobileNo)
    ImageView imgMobileNo;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.img_Company_Address)
    ImageView imgCompanyAddress;
    @BindView(R.id.img_VechileName)
    ImageView imgVechileName;
    /**
     * Filled in onCreate with the device's ANDROID_ID from secure settings and sent with each out
     * entry.
     */
    String lStrDeviceId = "";
    EditText edt_MobileNo;
    EditText edt_Luggage;
    @BindView(R.id.main_collapsing)
    CollapsingToolbarLayout mainCollapsing;
    @BindView(R.id.main_backdrop)
    ImageView mainBackdrop;
    @BindView(R.id.edt_passno)
    EditText edt_passno;

    int IntVisitorId = 0;
    int IntGatePassNo = 0;
    int IntAddlVisitorCnt = 0;

    String lStrFullName = "";
    String lStrInTime = "";
    String lStrWorkType = "";
    String lStrMobileNo = "";
    String lStrVehicleNo = "";
    String lStrLuggage = "";
    String lStrToVisit = "";
    String lStrDepartment = "";
    String lStrPhoto = "";

    /**
     * A single request object, created once in onCreate; each button press overwrites its three
     * fields before it is sent.
     */
    SendOutEntry sendoutdeatils;

    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");


        setContentView(R.layout.activity_out_detailss);
        // Binding must come after setContentView, because the annotated fields are looked up in
        // the inflated layout.
        ButterKnife.bind(this);
        setHeader("Visitors Details", true, true);
        // Must run before the typeface calls below, which use edt_Luggage.
        edt_Luggage  = (EditText)findViewById(R.id.edt_Luggage) ;

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        sendoutdeatils = new SendOutEntry();

        // Secure.ANDROID_ID yields a per-device identifier string that identifies which device
        // recorded the exit.
        lStrDeviceId = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        Intent I = getIntent();

        edt_MobileNo  = (EditText)findViewById(R.id.edt_MobileNo) ;

        // Missing int extras default to 0, so the pass number, visitor id and extra visitor count
        // read as 0 when the caller omits them.
        IntGatePassNo = I.getIntExtra("GatePassNo", 0);
        IntVisitorId = I.getIntExtra("VisitorId", 0);
        IntAddlVisitorCnt = I.getIntExtra("AddlVisitorCnt", 0);

        // getStringExtra returns null for a missing key; WorkType and Photo are compared with
        // equalsIgnoreCase below, so the caller has to supply both.
        lStrFullName = I.getStringExtra("FullName");
        lStrInTime = I.getStringExtra("InTime");
        lStrWorkType = I.getStringExtra("WorkType");
        lStrToVisit = I.getStringExtra("ToVisit");
        lStrDepartment = I.getStringExtra("Department");
        lStrPhoto = I.getStringExtra("Photo");
        lStrVehicleNo = I.getStringExtra("VehicleNo");
        lStrLuggage = I.getStringExtra("Luggage");
        lStrMobileNo = I.getStringExtra("MobileNo");

        // Each setter replaces the previous appearance, so the Plus1 styles are the ones that take
        // effect.
        mainCollapsing.setExpandedTitleTextAppearance(R.style.ExpandedAppBar);
        mainCollapsing.setCollapsedTitleTextAppearance(R.style.CollapsedAppBar);
        mainCollapsing.setExpandedTitleTextAppearance(R.style.ExpandedAppBarPlus1);
        mainCollapsing.setCollapsedTitleTextAppearance(R.style.CollapsedAppBarPlus1);
        // Colors and typefaces are set after the text appearances so they override whatever the
        // styles specify.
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

        // The pass number is shown with a label, for example 123 becomes "Pass No : 123".
        edt_passno.setText("Pass No : " + IntGatePassNo);
        edtVechileName.setText(lStrVehicleNo);
        edt_Luggage.setText(lStrLuggage);
        edtIntime.setText(lStrInTime);
        edtCompanyDept.setText(lStrDepartment);
        edtVisited.setText(lStrToVisit);
        edtFirstName.setText(lStrFullName);
        edt_MobileNo.setText(lStrMobileNo);

        // "O" in either case shows Official; any other value shows Personal.
        if (lStrWorkType.equalsIgnoreCase("O")) {
            edtWorkType.setText("Official");
        } else {
            edtWorkType.setText("Personal");
        }


            // An empty Photo extra means no image, so the visitor's name becomes the toolbar title
            // instead.
            if (lStrPhoto.equalsIgnoreCase("")) {

                mainCollapsing.setTitle(lStrFullName);

                loadBackdrop();
            } else {
                // The photo arrives as Base64 text; it is decoded to raw bytes that Glide loads,
                // crops to fill and puts in the backdrop view.
                byte[] decodedString = Base64.decode(lStrPhoto, Base64.DEFAULT);

                Glide.with(this).load(decodedString).centerCrop().into(mainBackdrop);

            }

        // With no extra visitors the field stays empty and shows the hint; otherwise it shows the
        // count as text, for example 2 becomes "2".
        if (IntAddlVisitorCnt==0)
        {
            edtAddvisitor.setHint("No Aditional Visitor With You.");
        }
        else {

            edtAddvisitor.setText(IntAddlVisitorCnt + "");

        }

        btnVistorOut.setOnClickListener(new View.OnClickListener(
        ) {
            @Override
            public void onClick(View view) {

                // Only these three values are sent; the other details on screen are for display
                // only.
                sendoutdeatils.setGatePassNo(IntGatePassNo);
                sendoutdeatils.setVisitorId(IntVisitorId);
                sendoutdeatils.setDeviceId(lStrDeviceId);



                // Offline, a toast is shown and nothing is sent, so the button can be pressed
                // again once a connection returns.
                if (connectionDetector.isConnectingToInternet()) {
                    VisitorOutEntry();

                } else {

                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                }

            }
        });

    }

    private void loadBackdrop() {
    }


    /**
     * Blocks the screen with a non-cancellable dialog while the out entry is posted; both
     * callbacks dismiss it.
     */
    public void VisitorOutEntry() {
        myProgressDialog = new ProgressDialog(OutDetailssActivity.this,
                R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending Data...");
        myProgressDialog.show();

        // Posts the shared sendoutdeatils object built in the click handler, so that handler has
        // to run first.
        RestAdapter.getRestAdapter().create(ApiService.class)
                .VisitorOutEntry(sendoutdeatils, new Callback<SendOutEntry>() {
                    @Override
                    public void success(SendOutEntry sendoutdeatils, Response response) {

                        myProgressDialog.dismiss();
                        Toast.makeText(OutDetailssActivity.this, "Submitted Sucessfully", Toast.LENGTH_LONG).show();
                        // Starts a new MenuActivity, which fetches the pass number and visitor
                        // count again in its onCreate, and finishes this screen so Back does not
                        // return to the recorded visitor.
                        Intent I = new Intent(getApplicationContext(), MenuActivity.class);
                        startActivity(I);
                        finish();

                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A null result, for example on a network failure with no body, skips the
                        // message handling.
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            myProgressDialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String msg = errorResponse.getMessage();
                                Toast.makeText(OutDetailssActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                // Matching the invalid-session text ignoring case sends the user
                                // to LoginActivity and closes this screen.
                                if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(OutDetailssActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                    Intent I = new Intent(OutDetailssActivity.this.getApplicationContext(), LoginActivity.class);
                                    startActivity(I);
                                    finish();
                                }
                            }


                        }
                        // Reached on every failure, so the dialog closes even when no error body
                        // could be read and the user stays on this screen to retry.
                        myProgressDialog.dismiss();


                    }
                });

    }

}

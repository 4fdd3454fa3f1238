/*
 * Records one visitor's entry and sends it to the server. The launching Intent supplies the
 * visitor's details and may supply a JSON array of employees to visit. The user can change that
 * choice through CompanyEmployeeActivity, whose JSON answer SelectedEmployee turns into employee
 * codes and display text. dialog_action shows a signature pad; on save, saveBitmapToJPG writes a
 * JPEG to Pictures/SignaturePad and keeps a small Base64 copy in image_str and bitmapdata. Submit
 * sends nothing until at least one employee is chosen, bitmapdata is non-null and the device is
 * online. It then fills SSendVistorDeatils and SendVehicleOutEntry posts it with the stored
 * printer name, opening MenuActivity on success.
 */
package mellero.monish.vistotr_pass;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.speech.RecognizerIntent;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.SendVistorDeatils;
import mellero.monish.vistotr_pass.com.mungiengineers.login.info.LoginInfo;
import mellero.monish.vistotr_pass.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class VisitorEntryActivity extends BaseActivity {
    /**
     * Passed as the request code when the employee picker starts, but onActivityResult compares it
     * with resultCode, so the picker's answer is read only when it finishes with result code 10.
     */
    private final static int SECOND_ACTIVITY_RESULT_CODE = 10;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {android.Manifest.permission.WRITE_EXTERNAL_STORAGE};
    /**
     * Stays null until a signature is saved through the dialog; the submit handler tests it to
     * decide whether a signature exists.
     */
    public byte[] bitmapdata;
    public ByteArrayOutputStream bos;
    ArrayList<String> Employeelist;
    Dialog dialog;
    Button mGetSign, mClear, mCancel, btn_SecuritySignature;
    Bitmap bitmap;
    File file;
    View view;
    TextView txt_lbl_luggage, txt_lbl_WorkType;
    EditText Edt_luggage, Edt_Dept;
    @BindView(R.id.svMainCreateBatch)
    ScrollView svMainCreateBatch;
    @BindView(R.id.vsHeader)
    ViewStub vsHeader;
    @BindView(R.id.lyt_mahcine_main)
    RelativeLayout lytMahcineMain;
    @BindView(R.id.txt_lbl_Visitor_Name)
    TextView txtLblVisitorName;
    @BindView(R.id.Edt_Visitor_Name)
    EditText EdtVisitorName;
    @BindView(R.id.img_SelectDate)
    ImageView imgSelectDate;
    @BindView(R.id.txt_SelectDate)
    TextView txtSelectDate;
    @BindView(R.id.txt_DisplayDate)
    TextView txtDisplayDate;
    @BindView(R.id.img_SelectTime)
    ImageView imgSelectTime;
    @BindView(R.id.txt_Select_Time)
    TextView txtSelectTime;
    @BindView(R.id.txt_Display_Time)
    TextView txtDisplayTime;
    @BindView(R.id.txt_lbl_Employee)
    TextView txtLblEmployee;
    @BindView(R.id.txt_lbl_From)
    TextView txtLblFrom;
    @BindView(R.id.Edt_From)
    EditText EdtFrom;
    @BindView(R.id.txt_lbl_Work)
    TextView txtLblWork;
    @BindView(R.id.Edt_Work)
    EditText EdtWork;
    @BindView(R.id.txt_lbl_CountChallan)
    TextView txtLblCountChallan;
    @BindView(R.id.Edt_CountChallan)
    Button EdtCountChallan;
    @BindView(R.id.txt_lbl_AdditionalVisitor_Name)
    TextView txtLblAdditionalVisitorName;
    @BindView(R.id.Edt_AdditionalVisitor_Name)
    EditText EdtAdditionalVisitorName;
    @BindView(R.id.txt_lbl_Transport)
    TextView txtLblTransport;
    @BindView(R.id.btn_Signature)
    Button btnSignature;
    @BindView(R.id.btn_Submit)
    Button btnSubmit;
    @BindView(R.id.Edt_Employee)
    EditText EdtEmployee;
    @BindView(R.id.img_Transport)
    ImageView imgTransport;
    @BindView(R.id.txt_Transport)
    TextView txtTransport;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.linearLayout)
    LinearLayout linearLayout;
    @BindView(R.id.txt_lbl_Signature)
    TextView txtLblSignature;
    Typeface FontMedium;
    Typeface FontSemiBold;
    LinearLayout mContent;
    TextView txt_lbl_Dept;
    TextView txt_lbl_SecuritySignature;
    Spinner Spn_WorkType;
    String lStrName = "";
    String lStrCompnmayAddress = "";
    String ImagePath = "";
    String lStrSPechRec = "";
    /**
     * Base64 text of the scaled signature JPEG, filled by saveBitmapToJPG and sent as the security
     * signature.
     */
    String image_str = "";
    String lStrItemDesc = "";
    /**
     * Both this path and pic_name are computed once, when the activity instance is constructed, so
     * StoredPath keeps that construction-time timestamp for the whole screen.
     */
    String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    String StoredPath = DIRECTORY + pic_name + ".png";
    SendVistorDeatils SSendVistorDeatils;
    ProgressDialog myProgressDialog;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    int IntTrainingId = 0;
    String lStrSentEmp = "";
    String lStrEPPSEtDesg = "";
    String lStredtFirstName = "";
    String lStredtLastName = "";
    String lStredtAddress = "";
    String lStredtMobileNo = "";
    String lStredtVechileName = "";
    String lStrVisitorSignSendImage = "";
    String lStrCaptureImageSend = "";
    int InVisitorId = 0;
    private SignaturePad mSignaturePad;
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * JSON array of objects with EmployeeCode, EmployeeName and EmployeeDesg keys;
     * SelectedEmployee reads it, and it stays null when no list has arrived.
     */
    JSONArray jsonEmpppDetails;
    JSONObject jsonShifts;
    /**
     * Spinner entries; the selection listener maps the first to "O" and any other to "P".
     */
    String[] ArryWorkType = new String[]{"Offical", "Personal"};
    String lStrDeviceId = "";
    /**
     * Empty until the spinner's selection callback runs; only "O" or "P" are ever assigned
     * afterwards.
     */
    String lStrWorkType = "";
    String lStrLuggage = "";
    String lStrPrinterName = "";
    /**
     * Number of additional visitors parsed from EdtAdditionalVisitorName on each submit.
     */
    int InvistorCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FontMedium = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // The request is asynchronous: onCreate goes on at once and the answer arrives later in
        // onRequestPermissionsResult.
        verifyStoragePermissions(VisitorEntryActivity.this);
        setContentView(R.layout.activity_visitor_entry);
        // Must follow setContentView, since ButterKnife looks up the @BindView ids in the layout
        // that is already inflated.
        ButterKnife.bind(this);
        setHeader("Visitor Pass Entry", true, true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        Employeelist = new ArrayList<String>();
        // Read from DataHandler under the key "Printer" and passed as the first argument of
        // VisitorInEntry.
        lStrPrinterName= datHandler.getData("Printer");
        /////luggage////
        txt_lbl_luggage = (TextView) findViewById(R.id.txt_lbl_luggage);
        txt_lbl_WorkType = (TextView) findViewById(R.id.txt_lbl_WorkType);
        Edt_luggage = (EditText) findViewById(R.id.Edt_luggage);
        Spn_WorkType = (Spinner) findViewById(R.id.Spn_WorkType);
        txt_lbl_Dept = (TextView) findViewById(R.id.txt_lbl_Dept);
        txt_lbl_SecuritySignature = (TextView) findViewById(R.id.txt_lbl_SecuritySignature);
        Edt_Dept = (EditText) findViewById(R.id.Edt_Dept);
        btn_SecuritySignature = (Button) findViewById(R.id.btn_SecuritySignature);
        // The device's ANDROID_ID string, sent as DeviceId with every submission.
        lStrDeviceId = Settings.Secure.getString(this.getContentResolver(), Settings.Secure.ANDROID_ID);
        SSendVistorDeatils = new SendVistorDeatils();
        Intent intent = getIntent();
        // Missing string extras come back as null, and a missing VisitorId gives 0; these values
        // go into SSendVistorDeatils unchanged.
        lStrName = intent.getStringExtra("Name");
        lStredtFirstName = intent.getStringExtra("First");
        lStredtLastName = intent.getStringExtra("Last");
        lStrCompnmayAddress = intent.getStringExtra("CompnmayAddress");
        lStredtAddress = intent.getStringExtra("HomeAddress");
        lStredtMobileNo = intent.getStringExtra("Mobile");
        lStredtVechileName = intent.getStringExtra("Vechicle");
        lStrVisitorSignSendImage = intent.getStringExtra("Signature");
        lStrCaptureImageSend = intent.getStringExtra("UserPhoto");
        InVisitorId = intent.getIntExtra("VisitorId", 0);
        try {
            // Without this extra jsonEmpppDetails stays null, and SelectedEmployee then clears the
            // employee and department fields.
            if (intent.hasExtra("EmpnDetails")) {
                jsonEmpppDetails = new JSONArray(intent.getStringExtra("EmpnDetails"));
            }
            SelectedEmployee();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ////font////////
        btnSignature.setTypeface(FontSemiBold);
        btnSubmit.setTypeface(FontSemiBold);
        EdtCountChallan.setTypeface(FontSemiBold);
        btn_SecuritySignature.setTypeface(FontSemiBold);
        txt_lbl_WorkType.setTypeface(FontMedium);
        Edt_luggage.setTypeface(FontMedium);
        EdtWork.setTypeface(FontMedium);
        EdtEmployee.setTypeface(FontMedium);
        EdtAdditionalVisitorName.setTypeface(FontMedium);
        EdtFrom.setTypeface(FontMedium);
        EdtVisitorName.setTypeface(FontMedium);
        Edt_Dept.setTypeface(FontMedium);

        txt_lbl_luggage.setTypeface(FontMedium);
        txtLblSignature.setTypeface(FontMedium);
        txtLblWork.setTypeface(FontMedium);
        txtLblEmployee.setTypeface(FontMedium);
        txtLblCountChallan.setTypeface(FontMedium);
        txtLblAdditionalVisitorName.setTypeface(FontMedium);
        txtLblFrom.setTypeface(FontMedium);
        txtLblVisitorName.setTypeface(FontMedium);
        txtTransport.setTypeface(FontMedium);
        txtSelectDate.setTypeface(FontMedium);
        txtDisplayDate.setTypeface(FontMedium);
        txtSelectTime.setTypeface(FontMedium);
        txtDisplayTime.setTypeface(FontMedium);
        txtLblTransport.setTypeface(FontMedium);
        txt_lbl_Dept.setTypeface(FontMedium);
        txt_lbl_SecuritySignature.setTypeface(FontMedium);

        // Only the visitor name and company are shown; the other extras are held in fields for the
        // submit.
        EdtVisitorName.setText(lStrName);
        EdtFrom.setText(lStrCompnmayAddress);
        // Shows today's date as day/month/year; it is display only and is not copied into
        // SSendVistorDeatils.
        SimpleDateFormat df = new SimpleDateFormat("dd/MM/yyyy");
        String formattedDate = df.format(new Date());
        txtDisplayDate.setText(formattedDate);

        // 24-hour clock with seconds, taken once when the screen opens and never refreshed.
        java.text.DateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
        Calendar cal = Calendar.getInstance();
        String Currenttime = dateFormat.format(cal.getTime());
        txtDisplayTime.setText(Currenttime);

        // mkdir creates only the last level of DIRECTORY, so it succeeds only when the parent
        // storage path already exists.
        file = new File(DIRECTORY);
        if (!file.exists()) {
            file.mkdir();
        }
        // One Dialog is built per activity and reused. Each dialog_action call empties its
        // container and adds a new SignaturePad, however the dialog was closed before.
        dialog = new Dialog(VisitorEntryActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_signature);
        dialog.setCancelable(true);

        btnSignature.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog_action();
            }
        });
        // Only a warning: the screen stays usable offline, and submit checks connectivity again.
        if (!connectionDetector.isConnectingToInternet()) {
            Toast.makeText(getApplicationContext(), this.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        EdtCountChallan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!connectionDetector.isConnectingToInternet()) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
                // The picker opens even after the offline toast; its answer is read in
                // onActivityResult.
                startActivityForResult(new Intent(VisitorEntryActivity.this, CompanyEmployeeActivity.class), SECOND_ACTIVITY_RESULT_CODE);
            }
        });
        // Built on the fixed two-entry array, so the spinner always offers exactly those two work
        // types.
        ArrayAdapter<String> aa = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, ArryWorkType);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        Spn_WorkType.setAdapter(aa);
        Spn_WorkType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Matching ignores case, so "Offical" gives "O" and "Personal" falls to the else
                // branch and gives "P".
                if (parent.getItemAtPosition(position).toString().equalsIgnoreCase("Offical")) {
                    lStrWorkType = "O";
                } else {
                    lStrWorkType = "P";
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field gives a count of 0 and "3" gives 3; text such as "abc" fails to
                // parse and leaves InvistorCount at its previous value.
                String lStrEmpTxt = EdtAdditionalVisitorName.getText().toString();
                if (lStrEmpTxt.equalsIgnoreCase("")) {
                    InvistorCount = 0;
                } else {
                    try {
                        InvistorCount = Integer.parseInt(lStrEmpTxt);
                    } catch (NumberFormatException nfe) {
                        System.out.println("Could not parse " + nfe);

                    }
                }
                // Luggage text is sent as typed, including an empty string.
                lStrLuggage=Edt_luggage.getText().toString();
                // The list holds employee codes from SelectedEmployee; an empty list makes the
                // picker button turn into a red prompt instead.
                if (Employeelist.size() >= 0 && !Employeelist.isEmpty()) {
                    // With no saved signature the signature button turns into a red prompt and
                    // nothing is sent.
                    if (bitmapdata == null) {
                        btnSignature.setText("sign here, please");
                        btnSignature.setTextColor(Color.RED);
                    } else {
                        // Connectivity is checked last, so an offline submit with a signature and
                        // employees only shows a toast and keeps every entry.
                        if (connectionDetector.isConnectingToInternet()) {
                            SSendVistorDeatils.setFirstName(lStredtFirstName);
                            SSendVistorDeatils.setLastName(lStredtLastName);
                            SSendVistorDeatils.setCompany(lStrCompnmayAddress);
                            SSendVistorDeatils.setAddress(lStredtAddress);
                            SSendVistorDeatils.setMobileNo(lStredtMobileNo);
                            SSendVistorDeatils.setVehicleNo(lStredtVechileName);
                            SSendVistorDeatils.setVisitorSign(lStrVisitorSignSendImage);
                            SSendVistorDeatils.setPhoto(lStrCaptureImageSend);
                            // image_str is the Base64 JPEG from saveBitmapToJPG, the same save
                            // that set bitmapdata.
                            SSendVistorDeatils.setSecuritySign(image_str);
                            SSendVistorDeatils.setAddlVisitorCount(InvistorCount);
                            SSendVistorDeatils.setVisitorId(InVisitorId);
                            // Prefix, middle name, gender and full name are always sent as empty
                            // strings from this screen.
                            SSendVistorDeatils.setNamePrefix("");
                            SSendVistorDeatils.setMiddleName("");
                            SSendVistorDeatils.setGender("");
                            SSendVistorDeatils.setFullName("");
                            // Sends the list of employee codes, not the names shown in
                            // EdtEmployee.
                            SSendVistorDeatils.setToVisit(Employeelist);
                            SSendVistorDeatils.setLuggage(lStrLuggage);
                            SSendVistorDeatils.setWorkType(lStrWorkType);
                            SSendVistorDeatils.setDeviceId(lStrDeviceId);
                            // Network call and navigation continue asynchronously in the Retrofit
                            // callbacks.
                            SendVehicleOutEntry();
                        } else {
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    EdtCountChallan.setText("Please Select Employee");
                    EdtCountChallan.setTextColor(Color.RED);
                }

            }
        });
    }


    /**
     * Sets the lStrSPechRec tag before starting recognition so onActivityResult can tell which
     * input asked; a device with no recognizer raises ActivityNotFoundException, which becomes a
     * toast.
     */
    private void BillNoSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            // onActivityResult writes text into a field only for the "VehicleSpeechInput" tag.
            lStrSPechRec = "BillnoSpeechInput";
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same intent as the bill-number input, but its tag makes onActivityResult put the top result
     * into EdtWork.
     */
    private void VehicleSpeechInput() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault());
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt));
        try {
            lStrSPechRec = "VehicleSpeechInput";
            startActivityForResult(intent, REQ_CODE_SPEECH_INPUT);
        } catch (ActivityNotFoundException a) {
            Toast.makeText(getApplicationContext(), getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    ////////// speechresult

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two answers share this method: the employee picker, keyed on its result code, and speech
        // input, keyed on REQ_CODE_SPEECH_INPUT.
        super.onActivityResult(requestCode, resultCode, data);
        // CompanyEmployeeActivity's answer; its Back sends "", not a JSON array: the choice stays.
        if (resultCode == SECOND_ACTIVITY_RESULT_CODE) {
            try {
                jsonEmpppDetails = new JSONArray(data.getStringExtra("EmpnDetails"));
                SelectedEmployee();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The switch runs after the picker check, so each request is tested against both branches.
        switch (requestCode) {
            case REQ_CODE_SPEECH_INPUT: {
                // A cancelled recognizer returns a result other than RESULT_OK or null data, and
                // then the field is left unchanged.
                if (resultCode == RESULT_OK && null != data) {
                    ArrayList<String> result = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS);
                    // The recognizer's first entry is its best match, so result.get(0) is used.
                    if (lStrSPechRec.equalsIgnoreCase("VehicleSpeechInput")) {
                        EdtWork.setText(result.get(0));
                    }
                }
                break;
            }

        }
    }



    /**
     * Each call rebuilds the dialog's content: it puts in a new SignaturePad, looks up the buttons
     * again, and shows the logged-in employee's name and picture. Save and Clear stay disabled
     * until the pad reports a stroke. Saving writes the signature through
     * addJpgSignatureToGallery, and Cancel discards the pad.
     */
    public void dialog_action() {
        mContent = (LinearLayout) dialog.findViewById(R.id.linearLayout);
        // A fresh pad each call means an earlier drawing never carries over into a new dialog.
        mSignaturePad = new SignaturePad(getApplicationContext(), null);
        mSignaturePad.setBackgroundColor(Color.WHITE);
        // Clearing first keeps exactly one pad in the container, even if an earlier close left one
        // there.
        mContent.removeAllViews();
        mContent.addView(mSignaturePad, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mClear = (Button) dialog.findViewById(R.id.clear);
        mGetSign = (Button) dialog.findViewById(R.id.getsign);
        mCancel = (Button) dialog.findViewById(R.id.cancel);
        TextView txt_name = (TextView) dialog.findViewById(R.id.txt_name);
        ImageView img_profilepic = (ImageView) dialog.findViewById(R.id.img_profilepic1);
        // Name and picture come from LoginInfo's static fields set at login, not from this
        // screen's visitor data.
        String strEmpAvt = LoginInfo.gStrEmployeeImage;
        String lStrEmpName = LoginInfo.gStrEmployeeName;
        txt_name.setText("SIGN HERE  ( " +lStrEmpName + " ) ");
        // An empty picture string loads a fixed placeholder image by URL; any other value is taken
        // as Base64 image bytes.
        if (strEmpAvt.equalsIgnoreCase("")) {
            String Avatar = "https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png";
            Glide.with(VisitorEntryActivity.this)
                    .load(Avatar)
                    .asBitmap()
                    .into(img_profilepic);
        } else {
            // Base64.DEFAULT decoding accepts the line breaks that DEFAULT encoding adds.
            byte[] decodedString = Base64.decode(strEmpAvt, Base64.DEFAULT);
            Glide.with(VisitorEntryActivity.this)
                    .load(decodedString)
                    .asBitmap()
                    .into(img_profilepic);
        }
        // view is the pad's container and is used only to turn on the drawing cache when saving.
        view = mContent;
        // Grey and disabled buttons show that nothing is drawn; the listener below turns them
        // white and enabled once a stroke begins.
        mGetSign.setEnabled(false);
        mGetSign.setTextColor(Color.GRAY);
        mClear.setEnabled(false);
        mClear.setTextColor(Color.GRAY);
        // onStartSigning and onSigned both enable Save and Clear; onClear disables and greys them
        // again.
        mSignaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onSigned() {
                mGetSign.setEnabled(true);
                mClear.setEnabled(true);
                mGetSign.setTextColor(Color.WHITE);
                mClear.setTextColor(Color.WHITE);
            }

            @Override
            public void onClear() {
                mGetSign.setEnabled(false);
                mGetSign.setTextColor(Color.GRAY);
                mClear.setEnabled(false);
                mClear.setTextColor(Color.GRAY);

            }
        });

        mClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Cleared");
                mSignaturePad.clear();
                // Save is disabled here as well as in onClear, so a cleared pad cannot be saved.
                mGetSign.setEnabled(false);
            }
        });

        // Save path: getSignatureBitmap goes to addJpgSignatureToGallery, which calls
        // saveBitmapToJPG; that call sets bitmapdata, image_str and ImagePath, which submit then
        // uses.
        mGetSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Saved");
                view.setDrawingCacheEnabled(true);
                Bitmap signatureBitmap = mSignaturePad.getSignatureBitmap();
                // addJpgSignatureToGallery returns false only when saving throws IOException.
                if (addJpgSignatureToGallery(signatureBitmap)) {
                    // Disabling the button allows only one signature per visit on this screen.
                    btnSignature.setEnabled(false);
                    btnSignature.setText("SIGNATURE DONE");
                    btnSignature.setTextColor(Color.RED);
                    // Runs straight after the save, using the ImagePath that saveBitmapToJPG has
                    // just set to the new file.
                    refreshGallery(ImagePath);
                    Toast.makeText(VisitorEntryActivity.this, "Signature saved into the Gallery", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(VisitorEntryActivity.this, "Unable to store the signature", Toast.LENGTH_SHORT).show();
                }
                // The dialog closes on success and on failure alike; the next dialog_action
                // replaces the pad.
                dialog.dismiss();
            }
        });

        // Cancel does not touch bitmapdata or image_str, so a signature saved earlier stays ready
        // for submit.
        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("log_tag", "Panel Canceled");
                dialog.dismiss();
                // Removes the pad after dismissing; the next dialog_action adds a new one anyway.
                mContent.removeAllViews();
            }
        });
        dialog.show();
    }

    /**
     * Handles only REQUEST_EXTERNAL_STORAGE; a grant does nothing, and a denial or cancel shows a
     * toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case REQUEST_EXTERNAL_STORAGE:
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                } else {
                    Toast.makeText(this, "Cannot write images to external storage", Toast.LENGTH_SHORT).show();
                }
                return;

        }
    }

    /**
     * mkdirs also returns false when the directory already exists, so the log line appears on
     * every save after the first; the File is returned either way.
     */
    public File getAlbumStorageDir(String albumName) {
        // Get the directory for the user's public pictures directory.
        File file = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), albumName);
        if (!file.mkdirs()) {
            Log.e("SignaturePad", "Directory not created");
        }
        return file;
    }

    /**
     * Makes two images from one signature: a 250 by 250 JPEG at quality 60, kept in memory as
     * bitmapdata and Base64 text, and a full-size JPEG at quality 80 on a white background,
     * written to photo.
     */
    public void saveBitmapToJPG(Bitmap bitmap, File photo) throws IOException {
        // The copy is filled white before the signature is drawn on it, so transparent areas of
        // the pad come out white in the JPEG, which has no alpha channel.
        Bitmap newBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawBitmap(bitmap, 0, 0, null);
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // A new stream on every save, so bitmapdata holds only the latest signature.
        bos = new ByteArrayOutputStream();
        if (bitmap != null) {
            // Scaling ignores aspect ratio: an 800 by 400 pad image becomes 250 by 250, stretched
            // vertically, with filtering off.
            bitmap = Bitmap.createScaledBitmap(bitmap, 250, 250, false);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 60, bos);
            bitmapdata = bos.toByteArray();
            Log.w("Image Conversion", String.valueOf(bitmapdata.length));
            // Base64.DEFAULT wraps the output with line breaks. The server receives that string
            // as SecuritySign.
            image_str = Base64.encodeToString(bitmapdata, Base64.DEFAULT);
            ImagePath = photo.getAbsolutePath();
        }
        // The in-memory fields are already set before this write; an IOException here or at close
        // goes to addJpgSignatureToGallery, which then reports failure.
        OutputStream stream = new FileOutputStream(photo);
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
        stream.close();

    }

    public boolean addJpgSignatureToGallery(Bitmap signature) {
        boolean result = false;
        try {
            // The name carries the current time in milliseconds, so each save makes a new file
            // rather than replacing an old one.
            File photo = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.jpg", System.currentTimeMillis()));
            saveBitmapToJPG(signature, photo);
            // Runs only after the file is fully written and closed, so the media scanner sees the
            // complete image.
            scanMediaFile(photo);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Sends the file's URI to the media scanner so gallery apps list the new image.
     */
    private void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }

    /**
     * Writes SVG text with the platform default charset to a time-stamped .svg file and returns
     * true unless an IOException occurs.
     */
    public boolean addSvgSignatureToGallery(String signatureSvg) {
        boolean result = false;
        try {
            File svgFile = new File(getAlbumStorageDir("SignaturePad"), String.format("Signature_%d.svg", System.currentTimeMillis()));
            // Closing the writer also closes this stream.
            OutputStream stream = new FileOutputStream(svgFile);
            OutputStreamWriter writer = new OutputStreamWriter(stream);
            writer.write(signatureSvg);
            writer.close();
            stream.flush();
            stream.close();
            scanMediaFile(svgFile);
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Static, and asks only when the permission is missing; the answer reaches
     * onRequestPermissionsResult under REQUEST_EXTERNAL_STORAGE.
     */
    public static void verifyStoragePermissions(Activity activity) {
        // Check if we have write permission

        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            // We don't have permission so prompt the user
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }


    public void refreshGallery(String file1) {
        File file = new File(file1);
        // On versions below KITKAT the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {

            try {
                // Deletes MediaStore image rows whose DATA column equals the given path; any
                // exception is printed and ignored.
                getContentResolver().delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.ImageColumns.DATA
                                + "=?", new String[]{new File(file1).getPath()});

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Shows a blocking progress dialog, then posts SSendVistorDeatils through Retrofit's
     * asynchronous callback API. Success goes to MenuActivity and finishes this screen. On failure
     * the screen stays, with every entry kept, unless the server reports an invalid session.
     */
    public void SendVehicleOutEntry() {
        myProgressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        myProgressDialog.setIndeterminate(true);
        // Not cancelable, so the user cannot leave the form while the request is pending; each
        // callback path dismisses it.
        myProgressDialog.setCancelable(false);
        myProgressDialog.setMessage("Sending Data...");
        myProgressDialog.show();

        // A new ApiService proxy is created on every submit from the shared RestAdapter.
        ApiService api = RestAdapter.getRestAdapter().create(ApiService.class);
        api.VisitorInEntry(lStrPrinterName, SSendVistorDeatils, new retrofit.Callback<SendVistorDeatils>() {
            @Override
            public void success(SendVistorDeatils cmc, Response response) {
                myProgressDialog.dismiss();
                refreshGallery(ImagePath);
                Toast.makeText(VisitorEntryActivity.this, "Submitted Sucessfully", Toast.LENGTH_LONG).show();
                // finish() after starting MenuActivity removes this form from the back stack.
                Intent intent = new Intent(getApplicationContext(), MenuActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void failure(RetrofitError error) {

                // getBodyAs can yield null when the failure has no parseable body, such as a
                // network error; only the dismiss at the end then runs.
                ErrorResponse errorBody = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorBody != null) {
                    myProgressDialog.dismiss();
                    if (errorBody.getMessage() != null) {
                        String sErrorMsg = errorBody.getMessage();
                        Toast.makeText(getApplicationContext(), sErrorMsg, Toast.LENGTH_SHORT).show();
                        // Only this exact message, compared ignoring case, sends the user to
                        // LoginActivity.
                        if (sErrorMsg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), sErrorMsg, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
                // Reached on every failure, so the progress dialog is closed even when no error
                // body was parsed.
                myProgressDialog.dismiss();
            }
        });
    }

    //////////Visitor///////

    public void SelectedEmployee() {
        // Rebuilds Employeelist from jsonEmpppDetails and shows names and designations as
        // comma-terminated lists, e.g. "A,B,". The list and both texts are cleared first, so a
        // second choice replaces the first.
        Employeelist.clear();
        // lStrSentEmp and lStrEPPSEtDesg are rebuilt from empty on every call and hold only the
        // current selection.
        lStrSentEmp = "";
        lStrEPPSEtDesg = "";
        EdtEmployee.setText("");
        Edt_Dept.setText("");
        // A null or empty array leaves Employeelist empty and both fields empty.
        if (jsonEmpppDetails != null && jsonEmpppDetails.length() > 0) {
            try {
                // getString throws JSONException when a key is missing; the loop stops there, and
                // entries added before the bad object stay in the list and the texts.
                for (int j = 0; j < jsonEmpppDetails.length(); j++) {
                    JSONObject jobject = jsonEmpppDetails.getJSONObject(j);
                    String lStrEmpCode = jobject.getString("EmployeeCode");
                    String lStrEmpName = jobject.getString("EmployeeName");
                    String lStrEmpDesg = jobject.getString("EmployeeDesg");
                    // Employee codes go to Employeelist for the server, while names and
                    // designations only fill the two display fields.
                    Employeelist.add(lStrEmpCode);
                    lStrSentEmp = lStrSentEmp + lStrEmpName + ",";
                    lStrEPPSEtDesg = lStrEPPSEtDesg + lStrEmpDesg + ",";
                }
            } catch (JSONException ex) {
                ex.printStackTrace();
            }
        }
        EdtEmployee.setText(lStrSentEmp);
        Edt_Dept.setText(lStrEPPSEtDesg);
    }
}

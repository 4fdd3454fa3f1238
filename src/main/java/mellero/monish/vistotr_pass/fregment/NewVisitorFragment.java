/*
 * Builds the visitor form, collects a camera photo, checks the required fields and starts
 * VisitorEntryActivity with the entries as extras. onCreateView inflates the layout that
 * getLayoutId names, binds the views, sets fonts and wires two taps: the photo opens the camera
 * and the button runs OpenVisitorEntry. The camera result comes back in onActivityResult, which
 * stores the photo as Base64 in lStrCaptureImageSend for the next OpenVisitorEntry. The fields are
 * package-private, so a subclass in this package can pick its own layout, set InVisitorId and fill
 * the bound views before the user submits.
 */
package mellero.monish.vistotr_pass.fregment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.widget.SwitchCompat;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.io.ByteArrayOutputStream;

import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.VisitorEntryActivity;

/**
 * Visitor form: name, company, address, e-mail, mobile, vehicle and a camera photo. The button
 * opens VisitorEntryActivity with the form's values. A new visitor is sent with VisitorId 0;
 * ExitingHistoryFormFragment reuses this form for a known visitor.
 */
public class NewVisitorFragment extends Fragment {
    /**
     * Request code matched in onActivityResult; results with any other code are ignored there.
     */
    private static final int REQUEST_CAMERA = 0;
    /**
     * Loaded in onCreateView: Font for the text fields, FontBold for the header and the button.
     */
    Typeface Font, FontBold;
    /**
     * Kept from bind so onDestroyView can release the views.
     */
    Unbinder unbinder;
    /**
     * Sent as the VisitorId extra; stays 0 unless a subclass sets it before the button is pressed.
     */
    int InVisitorId = 0;
    /**
     * Base64 JPEG of the photo, "" until one is taken.
     */
    String lStrCaptureImageSend = "";
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.lyt_main)
    LinearLayout lytMain;
    @BindView(R.id.img_logo)
    ImageView imgLogo;
    @BindView(R.id.edt_First_Name)
    EditText edtFirstName;
    @BindView(R.id.img_first_name)
    ImageView imgFirstName;
    @BindView(R.id.edt_Last_Name)
    EditText edtLastName;
    @BindView(R.id.img_Last_Name)
    ImageView imgLastName;
    @BindView(R.id.edt_Company_Address)
    EditText edtCompanyAddress;
    @BindView(R.id.img_Company_Address)
    ImageView imgCompanyAddress;
    @BindView(R.id.edt_Address)
    EditText edtAddress;
    @BindView(R.id.img_address)
    ImageView imgAddress;
    @BindView(R.id.edt_EmailID)
    EditText edtEmailID;
    @BindView(R.id.img_EmailID)
    ImageView imgEmailID;
    @BindView(R.id.edt_MobileNo)
    EditText edtMobileNo;
    @BindView(R.id.img_MobileNo)
    ImageView imgMobileNo;
    @BindView(R.id.edt_VechileName)
    EditText edtVechileName;
    @BindView(R.id.img_VechileName)
    ImageView imgVechileName;
    @BindView(R.id.btn_Login_Sining)
    Button btnLoginSining;
    @BindView(R.id.Switch)
    SwitchCompat Switch;
    @BindView(R.id.txt_mySetting)
    TextView txtMySetting;
    @BindView(R.id.txt_mySetting1)
    TextView txtMySetting1;
    @BindView(R.id.txt_LoginStatus)
    TextView txtLoginStatus;
    @BindView(R.id.txt_EmpId)
    TextView txtEmpId;

    public NewVisitorFragment() {
        // Required empty public constructor
    }

    /**
     * Hook for subclasses: the layout must hold every view id bound below, or binding throws.
     */
    int getLayoutId() {
        return R.layout.fragment_new_visitor;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(getLayoutId(), container, false);
        // ButterKnife picks the binding of the runtime class, so a subclass gets its own.
        unbinder = ButterKnife.bind(this, rootView);
        // Both fonts are read from the app's assets on every view creation; a missing file throws.
        Font = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");
        txtHeader.setTypeface(FontBold);
        btnLoginSining.setTypeface(FontBold);
        edtFirstName.setTypeface(Font);
        edtLastName.setTypeface(Font);
        edtCompanyAddress.setTypeface(Font);
        edtAddress.setTypeface(Font);
        edtEmailID.setTypeface(Font);
        edtMobileNo.setTypeface(Font);
        edtVechileName.setTypeface(Font);

        imgLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result returns to this fragment's onActivityResult with REQUEST_CAMERA.
                startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
            }
        });
        btnLoginSining.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenVisitorEntry();
            }
        });
        return rootView;
    }

    /**
     * Names and mobile number are required; the first empty one gets an error and nothing opens.
     */
    void OpenVisitorEntry() {
        String lStrFirstName = edtFirstName.getText().toString();
        String lStrLastName = edtLastName.getText().toString();
        String lStrMobileNo = edtMobileNo.getText().toString();
        // Checks run in the order first, last, mobile and stop at the first empty one: with a
        // first name but no last name, only the last name is flagged. Text of only spaces is not
        // empty here and passes.
        if (lStrFirstName.equalsIgnoreCase("")) {
            edtFirstName.setError("First Name required");
            edtFirstName.requestFocus();
            return;
        }
        if (lStrLastName.equalsIgnoreCase("")) {
            edtLastName.setError("Last Name required");
            edtLastName.requestFocus();
            return;
        }
        if (lStrMobileNo.equalsIgnoreCase("")) {
            edtMobileNo.setError("Mobile No. required");
            edtMobileNo.requestFocus();
            return;
        }
        Intent intent = new Intent(getActivity(), VisitorEntryActivity.class);
        // For first Ana and last Lee this extra is Ana Lee; First and Last carry the parts
        // separately.
        intent.putExtra("Name", lStrFirstName + " " + lStrLastName);
        intent.putExtra("First", lStrFirstName);
        intent.putExtra("Last", lStrLastName);
        // Extra keys are spelled as they stand and must match the keys the receiving screen reads.
        intent.putExtra("CompnmayAddress", edtCompanyAddress.getText().toString());
        intent.putExtra("HomeAddress", edtAddress.getText().toString());
        intent.putExtra("Mobile", lStrMobileNo);
        intent.putExtra("Vechicle", edtVechileName.getText().toString());
        // The form has no signature pad, so the visitor signature is sent empty.
        intent.putExtra("Signature", "");
        // Empty when no photo was taken; a subclass may set it to a stored photo.
        intent.putExtra("UserPhoto", lStrCaptureImageSend);
        intent.putExtra("VisitorId", InVisitorId);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture keeps the earlier photo.
        if (requestCode == REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            // Without an output URI the camera app returns only a thumbnail in "data".
            Bitmap bitmap = (Bitmap) data.getExtras().get("data");
            // JPEG at quality 90, then Base64 with DEFAULT flags, which breaks the text into
            // lines.
            if (bitmap != null) {
                imgLogo.setImageBitmap(bitmap);
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, bos);
                lStrCaptureImageSend = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound view fields, so code that reaches them after this point finds
        // null.
        unbinder.unbind();
    }
}

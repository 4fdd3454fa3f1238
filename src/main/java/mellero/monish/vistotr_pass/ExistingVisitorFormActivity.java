/*
 * Shows one visitor's records as two swipeable tabs. onCreate reads the visitor id from the
 * launching intent and gives it to each of two fragments through its own argument Bundle. It
 * registers both fragments with the inner adapter, hands the adapter to the ViewPager, and links
 * the TabLayout so each tab takes its label from the adapter. The adapter holds fragments and
 * titles in two parallel lists that share the same page positions.
 */
package mellero.monish.vistotr_pass;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.gcacace.signaturepad.views.SignaturePad;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.fregment.ExitingHistoryFormFragment;
import mellero.monish.vistotr_pass.fregment.RecentVistorFragment;

/**
 * Screen that hosts the two visitor tabs; the id lookup and pager setup all happen in onCreate.
 */
public class ExistingVisitorFormActivity extends BaseActivity {

    Animation animFadein;
    View view;
    Typeface Font, FontBold;
    String image_str = "";
    public ByteArrayOutputStream bos;
    public byte[] bitmapdata, ImageBitmap;
    File file;
    private String userChoosenTask;
    private int REQUEST_CAMERA = 0, SELECT_FILE = 1;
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
    ProgressDialog progressDialog;
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.WRITE_EXTERNAL_STORAGE"};
    Bitmap bitmap;
    String lStredtFirstName = "", lStredtLastName = "", lStredtCompanyAddress = "", lStredtAddress = "", lStredtEmailID = "", lStredtMobileNo = "", lStredtVechileName = "";
    ImageView img_driver_mic;
    private final int REQ_CODE_SPEECH_INPUT = 100;
    Dialog dialog;
    private ConnectionDetector connectionDetector;
    private ProgressDialog pdialog;
    private DataHandler datHandler;
    /**
     * These three initialisers run once, when the activity object is built, so the timestamp in
     * pic_name is the creation time and not a save time.
     */
    String DIRECTORY = Environment.getExternalStorageDirectory().getPath() + "/DigitSign/";
    String pic_name = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
    /**
     * The resulting path is the external storage root, then "/DigitSign/", then a stamp in
     * yyyyMMdd_HHmmss form, then ".png".
     */
    String StoredPath = DIRECTORY + pic_name + ".png";
    Button btn_Signature, btn_get_sign;
    private SignaturePad mSignaturePad;
    Button mCancel, mGetSign, mClear;
    LinearLayout mContent;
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
    int IntTrainingId = 0;
    String ImagePath = "";
    int IntCurrenKM = 0, Incount = 0;
    @BindView(R.id.txt_header)
    TextView txtHeader;
    @BindView(R.id.lyt_main)
    LinearLayout lytMain;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both typefaces are read from the app's assets folder before any layout is shown.
        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // The layout must be set before the findViewById calls below, or they would return null.
        setContentView(R.layout.activity_existing_visitor_form);
        // The header text and two flags go to setHeader in BaseActivity.
        setHeader("Existing Visitors Details", true, true);
        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        ViewPagerAdapter adapter = new ViewPagerAdapter(getSupportFragmentManager());

        // Falls back to 0 when the intent carries no "VisitorId", and both fragments then receive
        // 0.
        int lintid = getIntent().getIntExtra("VisitorId", 0);
        Fragment existing = new ExitingHistoryFormFragment();
        // Each fragment gets its own Bundle, and arguments are set before the fragment is
        // attached.
        Bundle bundle = new Bundle();
        bundle.putInt("VisitorId", lintid);
        existing.setArguments(bundle);
        Fragment recent = new RecentVistorFragment();
        Bundle bundle1 = new Bundle();
        bundle1.putInt("VisitorId", lintid);
        recent.setArguments(bundle1);
        // The order of the calls fixes the tab order: position 0 is the existing-details page and
        // position 1 is the recent-visits page.
        adapter.addFragment(existing, "Existing Visitor Details");
        adapter.addFragment(recent, "Recent Visited Details");
        // Both pages are added before setAdapter, so the pager reads a count of 2. Adding pages
        // later without notifyDataSetChanged would leave it with a stale count.
        viewPager.setAdapter(adapter);
        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
        // Builds one tab per adapter page, labelled from getPageTitle, and keeps tab selection and
        // swiping in sync.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Fixed-page adapter whose content depends only on the order of addFragment calls.
     */
    class ViewPagerAdapter extends FragmentPagerAdapter {
        /**
         * Both lists must stay the same length so that an index in one matches the same index in
         * the other.
         */
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager asks only for positions 0 to getCount()-1, so with two pages position is 0
            // or 1. A larger index would throw IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // The page count is the number of fragments added, which is 2 after onCreate.
            return mFragmentList.size();
        }

        /**
         * Appends to both lists together, which keeps them aligned.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the same position as getItem, so tab 1 is labelled "Recent Visited Details".
            return mFragmentTitleList.get(position);
        }
    }
}

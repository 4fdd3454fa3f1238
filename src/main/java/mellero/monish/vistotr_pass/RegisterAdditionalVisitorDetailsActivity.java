/*
 * Collects extra visitors' names, mobile numbers and camera photos into three parallel lists that
 * are shown in a RecyclerView. On submit, it replaces the stored database rows with those lists
 * and returns the names and numbers to the caller. onCreate builds the views, fills the lists from
 * the rows already stored, then wires the click handlers. Tapping the image opens a dialog that
 * launches the camera, and onActivityResult turns the result into a bitmap plus a base64 string
 * held in imageBase64 until Add appends an entry. Entry i in each list belongs to the same
 * visitor, and notifyDataSetChanged follows every change to the lists.
 */
package mellero.monish.vistotr_pass;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Adapter.PhotosAdapter;
import mellero.monish.vistotr_pass.database.DatabaseHelper;
import mellero.monish.vistotr_pass.util.AdditionalVisitorsImageUtils;
import mellero.monish.vistotr_pass.util.User;

public class RegisterAdditionalVisitorDetailsActivity extends BaseActivity {
    /**
     * Passed to the image utilities as the scale size for captured or picked photos.
     */
    private static final int SCALE_SIZE = 1024;
    /**
     * Works out to 100 × 1024 = 102400.
     */
    private static final int MAX_IMAGE_SIZE = 100 * SCALE_SIZE;
    /**
     * Request codes that onActivityResult uses to route a result to the gallery handler or the
     * camera handler.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 1;
    private static final int CAMERA_REQUEST_CODE = 2;

    /**
     * Parallel lists kept at equal length: every append adds one value to each list, in the same
     * step.
     */
    private ArrayList<String> usernames;
    private ArrayList<String> mobileNumbers;
    private ArrayList<String> photos;
    private EditText editTextName;
    private EditText editTextMobileNo;
    private ImageView imageView;
    private PhotosAdapter adapter;
    /**
     * Base64 photo for the entry being typed; null means no photo yet, which makes validateInputs
     * reject Add.
     */
    private String imageBase64;
    TextView txt_header;
    private DatabaseHelper dbHelper;
    private RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);


        setHeader("Additional Visitors Details", true, true);

        dbHelper = new DatabaseHelper(this);

        // initializeViews must run first because it creates the lists, the adapter and the
        // recyclerView reference that setupRecyclerView uses.
        initializeViews();
        setupRecyclerView();
        setupListeners();
    }

    private void initializeViews() {
        txt_header = findViewById(R.id.txt_header);
        editTextName = findViewById(R.id.edt_First_Name);
        editTextMobileNo = findViewById(R.id.edt_MobileNo);
        imageView = findViewById(R.id.img_logo);
        recyclerView = findViewById(R.id.recyclerView); // Link to RecyclerView in layout

        usernames = new ArrayList<>();
        photos = new ArrayList<>();
        mobileNumbers = new ArrayList<>();
        // The adapter is built from these same list references, so later appends reach it after
        // notifyDataSetChanged.
        adapter = new PhotosAdapter(usernames, photos, mobileNumbers);
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Fetch all users from the database and update the RecyclerView
        List<User> users = dbHelper.getAllUsers();
        // A null or empty result leaves the lists empty and skips the refresh.
        if (users != null && !users.isEmpty()) {
            for (User user : users) {
                usernames.add(user.getName());
                mobileNumbers.add(user.getMobileNo());
                photos.add(user.getPhoto()); // Add base64 image
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void setupListeners() {
        findViewById(R.id.img_logo).setOnClickListener(view -> selectImage());
        findViewById(R.id.btn_Add).setOnClickListener(view -> {
            String name = editTextName.getText().toString();
            String mobileNo = editTextMobileNo.getText().toString();

            // On failure, the typed text stays in place and only an error or toast is shown.
            if (validateInputs(name, mobileNo)) {
                usernames.add(name);
                mobileNumbers.add(mobileNo);
                // Never null here, because validateInputs has already checked imageBase64.
                photos.add(imageBase64); // Store base64 image
                adapter.notifyDataSetChanged();
                // Clearing imageBase64 forces a new photo before the next visitor can be added.
                resetFields();
            }
        });

        findViewById(R.id.btn_Submit).setOnClickListener(view -> {
            // The index reads assume all three lists have the same length. The inserts finish
            // before submitData closes the activity. The rows shown on open came from the database,
            // so the stored rows are replaced rather than stored again.
            dbHelper.deleteAllUsers();
            // With no entries, the loop is skipped and the table stays empty after the delete.
            for (int i = 0; i < usernames.size(); i++) {
                String name = usernames.get(i);
                String mobile = mobileNumbers.get(i);
                String photo = photos.get(i);
                dbHelper.insertUser(name, mobile, photo); // Save data in the database
            }
            submitData();
        });
    }

    /**
     * Checks run in order, and the first failure sets its message and returns false. For example,
     * "98765" has 5 characters and fails the mobile check, while any 10 to 20 characters pass,
     * because no digit check is made.
     */
    private boolean validateInputs(String name, String mobileNo) {
        if (name.isEmpty()) {
            editTextName.setError("Full Name required");
            editTextName.requestFocus();
            return false;
        }
        if (mobileNo.length() < 10 || mobileNo.length() > 20) {
            editTextMobileNo.setError("Enter Valid Mobile/Phone No.");
            editTextMobileNo.requestFocus();
            return false;
        }
        if (imageBase64 == null) {
            Toast.makeText(this, "Please Capture Image From Camera", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Restores the placeholder drawable so the user can see that no photo is attached.
     */
    private void resetFields() {
        editTextName.setText("");
        editTextMobileNo.setText("");
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_user));
        imageBase64 = null;
    }

    /**
     * Photos are not put in the result; the caller receives only names and mobile numbers, under
     * these two keys.
     */
    private void submitData() {
        Intent returnIntent = new Intent();
        returnIntent.putStringArrayListExtra("usernames", usernames);
        returnIntent.putStringArrayListExtra("mobileNumbers", mobileNumbers);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");
        // Items get no listener here; clicks are handled on the dialog's list view, which exists
        // only after create().
        builder.setItems(options, null);

        final AlertDialog dialog = builder.create();
        dialog.getListView().setOnItemClickListener((parent, view, position, id) -> {
            // Options are matched by their text, so changing a label in options also requires
            // changing it here.
            if (options[position].equals("Take Photo")) {
                launchCamera();
            } else if (options[position].equals("Cancel")) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Asks for the front camera through an intent extra; the camera app decides whether to
        // honour it.
        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, which keeps any earlier imageBase64 and
        // preview.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE_REQUEST_CODE) {
                handleGalleryResult(data);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                handleCameraResult(data);
            }
        }
    }

    /**
     * A null result from the utility leaves the previous photo and preview in place.
     */
    private void handleCameraResult(Intent data) {
        AdditionalVisitorsImageUtils.BitmapAndBase64 bitmapAndBase64 = AdditionalVisitorsImageUtils.captureImage(this, data, SCALE_SIZE);
        if (bitmapAndBase64 != null) {
            imageBase64 = bitmapAndBase64.base64;
            imageView.setImageBitmap(bitmapAndBase64.bitmap);
            Log.d("Image Conversion", String.valueOf(bitmapAndBase64.bitmap));
        }
    }

    private void handleGalleryResult(Intent data) {
        AdditionalVisitorsImageUtils.BitmapAndBase64 bitmapAndBase64 = AdditionalVisitorsImageUtils.selectImageFromGallery(this, data, SCALE_SIZE);
        if (bitmapAndBase64 != null) {
            imageBase64 = bitmapAndBase64.base64;
            imageView.setImageBitmap(bitmapAndBase64.bitmap);
            Log.d("Image Conversion", String.valueOf(bitmapAndBase64.bitmap));
        }
    }


}

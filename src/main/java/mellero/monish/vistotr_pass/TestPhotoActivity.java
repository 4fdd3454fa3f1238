/*
 * Collects extra visitors for a visit, each with a name, a phone number and a camera photo, and
 * hands the lists back to the activity that started this one. Tapping the image opens a dialog
 * that starts the camera, and onActivityResult passes the returned bitmap through resize, JPEG
 * compression, a copy on external storage and Base64 encoding. Add validates the form, appends to
 * three parallel lists shown in the RecyclerView, then clears the form. Submit puts the three
 * lists into the result intent and finishes.
 */
package mellero.monish.vistotr_pass;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mellero.monish.vistotr_pass.Adapter.PhotosAdapter;

public class TestPhotoActivity extends BaseActivity {
    TextView txt_header;
    private static final int CAMERA_REQUEST_CODE = 2;
    /**
     * compressImage lowers JPEG quality until the output is at most this many bytes (100 * 1024 =
     * 102400), or until quality runs out.
     */
    private static final int MAX_IMAGE_SIZE = 100 * 1024; // 100 KB
    /**
     * Target length in pixels for the longer side of every photo in resizeImageForImageView.
     */
    private static final int SCALE_SIZE = 1024;

    /**
     * onActivityResult routes this code to handleGalleryResult, but selectImage offers only the
     * camera and Cancel.
     */
    private static final int SELECT_FILE_REQUEST_CODE = 1;
    /**
     * photos, mobileNumbers and usernames are parallel: index i in each describes the same
     * visitor, because the Add handler appends to all three in one step and nothing removes from
     * them here.
     */
    private ArrayList<String> photos, mobileNumbers;

    private PhotosAdapter adapter;
    private ArrayList<String> usernames;

    private ImageView imageView;
    /**
     * Holds the compressed JPEG bytes of the latest photo, not a Bitmap.
     */
    private byte[] imageBitmap;
    /**
     * null means no photo since the last reset, and validateInputs blocks Add while it is null.
     */
    private String imageBase64;
    private EditText editTextName,editTextMobileNo;
    private RecyclerView recyclerView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        setHeader("Additional Visitors Details", true, true);

        initializeViews();
        setupRecyclerView();
        setupListeners();
    }

    private void initializeViews() {
        txt_header = findViewById(R.id.txt_header);

        editTextName = findViewById(R.id.edt_First_Name);
        editTextMobileNo = findViewById(R.id.edt_MobileNo);
        imageView = findViewById(R.id.img_logo);

        recyclerView = findViewById(R.id.recyclerView);
    }

    private void setupRecyclerView() {
        usernames = new ArrayList<>();
        photos = new ArrayList<>();
        mobileNumbers = new ArrayList<>();
        adapter = new PhotosAdapter(usernames, photos, mobileNumbers);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void setupListeners() {
        findViewById(R.id.img_logo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectImage(); // Trigger image selection dialog
            }
        });

        findViewById(R.id.btn_Add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = editTextName.getText().toString();
                String mobileNo = editTextMobileNo.getText().toString();

                // A failed check has already marked the field or shown a toast, so nothing is
                // added and the form keeps its values.
                if (validateInputs(name, mobileNo)) {
                    usernames.add(name);
                    mobileNumbers.add(mobileNo);
                    // Stores the Base64 JPEG text, so each visitor's photo travels as a String in
                    // the result intent.
                    photos.add(imageBase64);

                    adapter.notifyDataSetChanged();
                    // Clears imageBase64 too, so the next visitor needs a fresh photo.
                    resetFields();
                }
            }
        });

        findViewById(R.id.btn_Submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitData();
            }
        });
    }

    /**
     * Checks run in order (name, phone, photo) and stop at the first failure, so only one error
     * shows at a time.
     */
    private boolean validateInputs(String name, String mobileNo) {
        if (name.isEmpty()) {
            editTextName.setError("Full Name required");
            editTextName.requestFocus();
            return false;
        }

        // Only the length is checked, 10 to 20 characters inclusive and of any kind; "98765" (5)
        // fails and "9876543210" (10) passes.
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

    private void resetFields() {
        editTextName.setText("");
        editTextMobileNo.setText("");
        imageView.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.add_user));
        imageBase64 = null;
    }

    /**
     * Sends all visitors added so far under the keys "usernames", "photos" and "mobileNumbers";
     * the lists are empty if Add never succeeded.
     */
    private void submitData() {
        Intent returnIntent = new Intent();
        returnIntent.putStringArrayListExtra("usernames", usernames);
        returnIntent.putStringArrayListExtra("photos", photos);
        returnIntent.putStringArrayListExtra("mobileNumbers", mobileNumbers);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    private void selectImage() {
        final CharSequence[] options = {"Take Photo", "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Add Photo!");

        // Item clicks are handled by a listener set on the dialog's list view after create(),
        // which matches the tapped entry by its label text.
        builder.setItems(options, null);
        final AlertDialog dialog = builder.create();

        dialog.getListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                if (options[position].equals("Take Photo")) {
                    launchCamera();
                } else if (options[position].equals("Cancel")) {
                    dialog.dismiss();
                }
            }
        });

        dialog.show();
    }

    private void launchCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Extra asking the camera app to open the front-facing camera.
        intent.putExtra("android.intent.extras.CAMERA_FACING", android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT);
        startActivityForResult(intent, CAMERA_REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed captures are ignored, so any earlier photo and imageBase64 stay as
        // they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == SELECT_FILE_REQUEST_CODE) {
                handleGalleryResult(data);
            } else if (requestCode == CAMERA_REQUEST_CODE) {
                handleCameraResult(data);
            }
        }
    }

    private void handleCameraResult(Intent data) {
        // Without an output file, ACTION_IMAGE_CAPTURE returns only a small thumbnail bitmap in
        // the "data" extra.
        Bundle extras = data.getExtras();
        Bitmap bitmap = (Bitmap) extras.get("data");
        if (bitmap != null) {
            // The view shows the resized bitmap, while the saved file and imageBase64 use the
            // compressed JPEG bytes.
            bitmap = resizeImageForImageView(bitmap);
            imageBitmap = compressImage(bitmap);
            saveImageToFile(imageBitmap);
            // Base64.DEFAULT inserts line breaks into the encoded text.
            imageBase64 = Base64.encodeToString(imageBitmap, Base64.DEFAULT);
            Log.d("Image Conversion", String.valueOf(imageBitmap.length));
            imageView.setImageBitmap(bitmap);
        }
    }
    private void handleGalleryResult(Intent data) {

        if (data != null) {
            try {
                // An IOException here is only printed, leaving the previous photo in place; unlike
                // the camera path, nothing is saved to a file.
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                bitmap = resizeImageForImageView(bitmap);
                imageBitmap = compressImage(bitmap);
                imageBase64 = Base64.encodeToString(imageBitmap, Base64.DEFAULT);
                Log.d("Image Conversion", String.valueOf(imageBitmap.length));
                imageView.setImageBitmap(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Tries quality 90, 85, 80 and so on, resetting the stream before each try; after the
     * quality-5 try quality becomes 0 and the loop ends, so the last bytes are returned even if
     * still over MAX_IMAGE_SIZE.
     */
    private byte[] compressImage(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        int quality = 90;
        do {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 5;
        } while (stream.size() > MAX_IMAGE_SIZE && quality > 0);
        return stream.toByteArray();
    }

    private void saveImageToFile(byte[] imageBytes) {
        // Files go to Visitors/AdditionalVisitorsImages under external storage, and the folders
        // are created on first use.
        String storePath = Environment.getExternalStorageDirectory() + "/Visitors";
        String storePathDir = storePath + "/AdditionalVisitorsImages";
        File file = new File(storePathDir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Named by the current time in milliseconds, so each photo gets its own file; write errors
        // are only printed.
        File outFile = new File(file, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream outputStream = new FileOutputStream(outFile)) {
            outFile.createNewFile();
            outputStream.write(imageBytes);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scales the longer side to SCALE_SIZE and keeps the aspect ratio, enlarging small images; for
     * example 3000x4000 becomes 768x1024 (1024 * 0.75), and 320x240 becomes 1024x768.
     */
    private Bitmap resizeImageForImageView(Bitmap bitmap) {
        int originalWidth = bitmap.getWidth();
        int originalHeight = bitmap.getHeight();
        int resizedWidth = SCALE_SIZE;
        int resizedHeight = SCALE_SIZE;

        // A square image matches neither branch and keeps the 1024x1024 default.
        if (originalHeight > originalWidth) {
            resizedHeight = SCALE_SIZE;
            resizedWidth = (int) (resizedHeight * ((float) originalWidth / (float) originalHeight));
        } else if (originalWidth > originalHeight) {
            resizedWidth = SCALE_SIZE;
            resizedHeight = (int) (resizedWidth * ((float) originalHeight / (float) originalWidth));
        }

        return Bitmap.createScaledBitmap(bitmap, resizedWidth, resizedHeight, false);
    }
}

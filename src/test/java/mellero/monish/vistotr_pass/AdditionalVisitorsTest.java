/*
 * Robolectric tests that drive RegisterAdditionalVisitorDetailsActivity and TestPhotoActivity
 * through their own views. Each row is added the same way: take a camera photo, type a name and a
 * mobile number, then click Add. Submit's result intent, the rows DatabaseHelper holds and the
 * files in the image folder are then checked. The helpers open activities and drain the main
 * looper, answer the camera intent with a small bitmap, and lay out the RecyclerView so its rows
 * can be read. A photo must be taken before every Add, because a photo is used up by the row it
 * goes into.
 */
package mellero.monish.vistotr_pass;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mellero.monish.vistotr_pass.database.DatabaseHelper;
import mellero.monish.vistotr_pass.util.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Additional visitors, name, mobile and camera photo per row; Submit returns (and stores) them. */
@RunWith(RobolectricTestRunner.class)
public class AdditionalVisitorsTest {

    /**
     * Calls StandIn.server() before every test, without keeping its return value, unlike the other
     * test classes.
     */
    @Before
    public void setUp() throws Exception {
        StandIn.server();
    }

    /**
     * Adds two rows, removes the first and submits. Only the remaining row reaches the result
     * intent and the database. The image folder still holds both photo files, because removing a
     * row does not delete its file.
     */
    @Test
    public void registerScreenAddsRemovesStoresAndReturnsRows() {
        RegisterAdditionalVisitorDetailsActivity a = open(RegisterAdditionalVisitorDetailsActivity.class);
        assertEquals("Additional Visitors Details", ((TextView) a.findViewById(R.id.txt_heading)).getText().toString());
        add(a, "Ravi Patil", "9876543210");
        // This number has a space inside it. It is accepted and comes back unchanged, as the
        // mobileNumbers and stored-row checks below show.
        add(a, "Meena Rao", "98765 43210");
        assertEquals(Arrays.asList("Ravi Patil", "Meena Rao"), names(a));

        // idle() lets the RecyclerView apply the removal before names() reads the rows again.
        row(a, 0).findViewById(R.id.removeButton).performClick();
        idle();
        assertEquals(Arrays.asList("Meena Rao"), names(a));

        a.findViewById(R.id.btn_Submit).performClick();
        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("Meena Rao"), result.getStringArrayListExtra("usernames"));
        assertEquals(Arrays.asList("98765 43210"), result.getStringArrayListExtra("mobileNumbers"));
        // This screen leaves the photos extra out. Its photo only reaches the database, where
        // assertIsResizedJpeg checks it.
        assertNull(result.getStringArrayListExtra("photos"));
        assertTrue(a.isFinishing());

        // A fresh DatabaseHelper on the same context reads back what Submit stored.
        List<User> stored = new DatabaseHelper(a).getAllUsers();
        assertEquals(1, stored.size());
        assertEquals("Meena Rao", stored.get(0).getName());
        assertEquals("98765 43210", stored.get(0).getMobileNo());
        assertIsResizedJpeg(stored.get(0).getPhoto());
        File dir = new File(Environment.getExternalStorageDirectory(), "Visitors/AdditionalVisitorsImages");
        assertEquals(2, dir.list().length); // one file per camera photo
    }

    /**
     * Each open shows the rows stored so far. Submit stores only rows added since that open, so an
     * open followed by a Submit with nothing new leaves the stored list as it was.
     */
    @Test
    public void storedRowsComeBackOnceOnEachStart() {
        RegisterAdditionalVisitorDetailsActivity a = open(RegisterAdditionalVisitorDetailsActivity.class);
        add(a, "Ravi Patil", "9876543210");
        a.findViewById(R.id.btn_Submit).performClick();

        // A new activity instance, whose first row comes from the database rather than from an
        // Add.
        a = open(RegisterAdditionalVisitorDetailsActivity.class);
        assertEquals(Arrays.asList("Ravi Patil"), names(a));
        assertEquals("9876543210", ((TextView) row(a, 0).findViewById(R.id.textViewMobileNo)).getText().toString());
        add(a, "Meena Rao", "9876543211");
        a.findViewById(R.id.btn_Submit).performClick();
        // The result lists the loaded row first and the newly added row after it.
        assertEquals(Arrays.asList("Ravi Patil", "Meena Rao"), shadowOf(a).getResultIntent().getStringArrayListExtra("usernames"));

        // A further Submit does not store the shown rows a second time.
        a = open(RegisterAdditionalVisitorDetailsActivity.class);
        a.findViewById(R.id.btn_Submit).performClick();
        // The last open shows two rows, not four.
        assertEquals(Arrays.asList("Ravi Patil", "Meena Rao"), names(open(RegisterAdditionalVisitorDetailsActivity.class)));
    }

    /**
     * Add checks the name first, then the mobile length, then the photo. A photo is taken up front
     * so the first two checks can be reached on their own.
     */
    @Test
    public void addRefusesMissingNameBadMobileAndMissingPhoto() {
        RegisterAdditionalVisitorDetailsActivity a = open(RegisterAdditionalVisitorDetailsActivity.class);
        EditText name = a.findViewById(R.id.edt_First_Name);
        EditText mobile = a.findViewById(R.id.edt_MobileNo);
        takePhoto(a);

        mobile.setText("9876543210");
        a.findViewById(R.id.btn_Add).performClick();
        assertEquals("Full Name required", String.valueOf(name.getError()));

        name.setText("Ravi Patil");
        // Nine digits and twenty-one digits are refused, while twenty digits at the next Add is
        // accepted. The accepted length therefore includes 20 and excludes 9 and 21.
        for (String bad : new String[]{"987654321", "987654321098765432101"}) {
            mobile.setText(bad);
            // Clearing the error each round makes the assertion see an error set by this click,
            // not one left over from the previous round.
            mobile.setError(null);
            a.findViewById(R.id.btn_Add).performClick();
            assertEquals("Enter Valid Mobile/Phone No.", String.valueOf(mobile.getError()));
        }
        // None of the refused clicks added a row.
        assertEquals(0, names(a).size());

        mobile.setText("98765432109876543210");
        a.findViewById(R.id.btn_Add).performClick();
        assertEquals(1, names(a).size());

        // The photo was used up by that row: the next one needs its own.
        name.setText("Meena Rao");
        mobile.setText("9876543211");
        a.findViewById(R.id.btn_Add).performClick();
        // A missing photo is reported by a toast, not by a field error.
        assertEquals("Please Capture Image From Camera", ShadowToast.getTextOfLatestToast());
        assertEquals(1, names(a).size());
    }

    /**
     * TestPhotoActivity also returns the photos, as Base64 strings in the photos extra. Removing
     * the second row leaves one entry in each of the three lists.
     */
    @Test
    public void testPhotoScreenReturnsNamesPhotosAndNumbers() {
        TestPhotoActivity a = open(TestPhotoActivity.class);
        add(a, "Ravi Patil", "9876543210");
        add(a, "Meena Rao", "9876543211");
        row(a, 1).findViewById(R.id.removeButton).performClick();
        idle();
        a.findViewById(R.id.btn_Submit).performClick();

        Intent result = shadowOf(a).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals(Arrays.asList("Ravi Patil"), result.getStringArrayListExtra("usernames"));
        assertEquals(Arrays.asList("9876543210"), result.getStringArrayListExtra("mobileNumbers"));
        ArrayList<String> photos = result.getStringArrayListExtra("photos");
        assertEquals(1, photos.size());
        assertIsResizedJpeg(photos.get(0));
    }

    /**
     * The explicit component, built from the package and the class name, lets the activity
     * resolve. After setup, idle() runs whatever the activity posted to the main looper while
     * starting, before any view is read.
     */
    private static <T extends Activity> T open(Class<T> type) {
        T a = Robolectric.buildActivity(type, new Intent().setClassName("mellero.monish.vistotr_pass", type.getName()))
                .setup().get();
        idle();
        return a;
    }

    /** Takes a camera photo (a 64x48 thumbnail), types the name and number and clicks Add. */
    private static void add(Activity a, String name, String mobile) {
        // The photo comes first because Add refuses a row without one.
        takePhoto(a);
        ((EditText) a.findViewById(R.id.edt_First_Name)).setText(name);
        ((EditText) a.findViewById(R.id.edt_MobileNo)).setText(mobile);
        a.findViewById(R.id.btn_Add).performClick();
        idle();
        // Add empties both fields only after it accepts a row, so these two checks confirm the row
        // went in.
        assertEquals("", ((EditText) a.findViewById(R.id.edt_First_Name)).getText().toString());
        assertEquals("", ((EditText) a.findViewById(R.id.edt_MobileNo)).getText().toString());
    }

    /**
     * Clicking the image opens a two-item chooser, and picking its first item must start an
     * ACTION_IMAGE_CAPTURE intent. The result then carries a 64x48 bitmap under the "data" extra,
     * the way a camera thumbnail arrives.
     */
    private static void takePhoto(Activity a) {
        a.findViewById(R.id.img_logo).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Take Photo", dialog.getListView().getAdapter().getItem(0).toString());
        assertEquals("Cancel", dialog.getListView().getAdapter().getItem(1).toString());
        dialog.getListView().performItemClick(null, 0, 0);
        Intent camera = shadowOf(a).getNextStartedActivity();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        dialog.dismiss();

        Bitmap thumb = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        thumb.eraseColor(0xff3366cc);
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", thumb));
        ImageView preview = a.findViewById(R.id.img_logo);
        Bitmap shown = ((android.graphics.drawable.BitmapDrawable) preview.getDrawable()).getBitmap();
        // The 64x48 thumbnail is shown at 1024x768, which is 16 times each side and keeps the 4:3
        // ratio.
        assertEquals(1024, shown.getWidth());
        assertEquals(768, shown.getHeight());
    }

    /**
     * A photo passes only if it decodes from Base64 to at most 102400 bytes, begins with the JPEG
     * marker bytes FF D8, and decodes back to a 1024x768 bitmap.
     */
    private static void assertIsResizedJpeg(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        assertTrue(bytes.length <= 100 * 1024);
        assertEquals((byte) 0xFF, bytes[0]);
        assertEquals((byte) 0xD8, bytes[1]);
        Bitmap photo = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        assertEquals(1024, photo.getWidth());
        assertEquals(768, photo.getHeight());
    }

    private static RecyclerView list(Activity a) {
        RecyclerView list = a.findViewById(R.id.recyclerView);
        // measure(0, 0) passes UNSPECIFIED specs, and the fixed 1080x1920 layout makes the
        // RecyclerView bind its rows. Before a layout, findViewHolderForAdapterPosition has no
        // holders to return.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    private static android.view.View row(Activity a, int position) {
        // A position outside the laid-out rows gives a null holder, which fails here with a
        // NullPointerException.
        return list(a).findViewHolderForAdapterPosition(position).itemView;
    }

    private static List<String> names(Activity a) {
        RecyclerView list = list(a);
        List<String> names = new ArrayList<>();
        // Reads the username text of each adapter position in order. Every call to row() lays the
        // list out again.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) row(a, i).findViewById(R.id.textViewUsername)).getText().toString());
        }
        return names;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper, so posted UI work is finished before the
        // assertions.
        shadowOf(Looper.getMainLooper()).idle();
    }
}

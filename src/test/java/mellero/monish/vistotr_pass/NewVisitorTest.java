/*
 * Checks the New Visitor form on MenuActivity. Filled in with a camera photo, its submit button
 * starts VisitorEntryActivity with exactly the listed extras. With a required field empty, it
 * shows that field's error and starts nothing. Each test logs in through IssuePassTest.logIn, then
 * builds the menu and idles the main looper so the first tab's form is in place before typing.
 */
package mellero.monish.vistotr_pass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Base64;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The "New Visitor" tab's form opens VisitorEntryActivity with the extras that it reads. */
@RunWith(RobolectricTestRunner.class)
public class NewVisitorTest {

    @Before
    public void logIn() throws Exception {
        IssuePassTest.logIn();
    }

    private static MenuActivity menu() {
        MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return menu;
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void formWithPhotoOpensVisitorEntry() {
        MenuActivity menu = menu();
        type(menu, R.id.edt_First_Name, "Kiran");
        type(menu, R.id.edt_Last_Name, "Rao");
        type(menu, R.id.edt_Company_Address, "Rao Tools");
        type(menu, R.id.edt_Address, "5 Hill Road, Pune");
        type(menu, R.id.edt_EmailID, "kiran@example.com");
        type(menu, R.id.edt_MobileNo, "9822000099");
        type(menu, R.id.edt_VechileName, "MH12XY9999");

        // Tapping the logo asks for a photo with ACTION_IMAGE_CAPTURE. The test answers in the
        // camera's place with an 8 by 8 bitmap in the "data" extra, where a thumbnail result
        // carries its bitmap.
        menu.findViewById(R.id.img_logo).performClick();
        ShadowActivity.IntentForResult camera = shadowOf(menu).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        shadowOf(menu).receiveResult(camera.intent, Activity.RESULT_OK, new Intent().putExtra("data", photo));

        // The form's submit button has the id btn_Login_Sining.
        menu.findViewById(R.id.btn_Login_Sining).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(VisitorEntryActivity.class.getName(), next.getComponent().getClassName());
        // The key set is compared whole, so adding or dropping an extra fails here. The typed
        // email is not passed on.
        assertEquals(new HashSet<>(Arrays.asList("Name", "First", "Last", "CompnmayAddress", "HomeAddress", "Mobile",
                "Vechicle", "Signature", "UserPhoto", "VisitorId")), next.getExtras().keySet());
        // Name joins first and last name with a space: "Kiran" and "Rao" give "Kiran Rao".
        assertEquals("Kiran Rao", next.getStringExtra("Name"));
        assertEquals("Rao", next.getStringExtra("Last"));
        assertEquals("5 Hill Road, Pune", next.getStringExtra("HomeAddress"));
        assertEquals("9822000099", next.getStringExtra("Mobile"));
        assertEquals("MH12XY9999", next.getStringExtra("Vechicle"));
        // 0 for a new visitor. The default of -1 would show the extra missing.
        assertEquals(0, next.getIntExtra("VisitorId", -1));
        // The photo travels as a Base64 string; a non-empty decoded array shows the bitmap was
        // encoded.
        assertTrue(Base64.decode(next.getStringExtra("UserPhoto"), Base64.DEFAULT).length > 0);

        // Built from the same intent, the entry screen shows the joined name, and the company
        // address in its From field.
        VisitorEntryActivity entry = Robolectric.buildActivity(VisitorEntryActivity.class, next).setup().get();
        assertEquals("Kiran Rao", ((EditText) entry.findViewById(R.id.Edt_Visitor_Name)).getText().toString());
        assertEquals("Rao Tools", ((EditText) entry.findViewById(R.id.Edt_From)).getText().toString());
    }

    /**
     * Each click reports only the first empty required field. Filling it with "x" moves on to the
     * next. Once all three hold text, the form goes through even with address, email and vehicle
     * blank.
     */
    @Test
    public void namesAndMobileAreRequired() {
        MenuActivity menu = menu();
        int[] fields = {R.id.edt_First_Name, R.id.edt_Last_Name, R.id.edt_MobileNo};
        String[] errors = {"First Name required", "Last Name required", "Mobile No. required"};
        for (int i = 0; i < fields.length; i++) {
            menu.findViewById(R.id.btn_Login_Sining).performClick();
            EditText field = menu.findViewById(fields[i]);
            assertEquals(errors[i], String.valueOf(field.getError()));
            // Nothing is started while any required field is empty.
            assertNull(shadowOf(menu).getNextStartedActivity());
            field.setText("x");
        }
        menu.findViewById(R.id.btn_Login_Sining).performClick();
        assertEquals(VisitorEntryActivity.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
    }
}

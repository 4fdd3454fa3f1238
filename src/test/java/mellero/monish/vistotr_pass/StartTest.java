/*
 * Checks the launch path: the splash activity starts nothing at first. Once the main looper's
 * clock moves on, it opens the login screen and finishes itself.
 */
package mellero.monish.vistotr_pass;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The launcher shows its splash, then opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashOpensLoginScreen() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Advances Robolectric's paused clock by half a second, which runs the splash's delayed
        // step; a splash delay longer than that would leave no started activity here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        Intent next = shadowOf(main).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(main.isFinishing());

        // Building the login screen from the splash's own intent shows its first state on a device
        // with no stored server settings.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_Login_Sining).getVisibility());
        // No server settings yet: the settings button shows.
        assertEquals(View.VISIBLE, login.findViewById(R.id.fab).getVisibility());
    }
}

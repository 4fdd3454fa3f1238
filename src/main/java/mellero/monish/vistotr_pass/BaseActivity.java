package mellero.monish.vistotr_pass;

import android.support.v7.app.AppCompatActivity;
import android.view.ViewStub;
import android.widget.TextView;

/**
 * Base of the app's screens: a header bar inflated from the layout's ViewStub vsHeader.
 */
public class BaseActivity extends AppCompatActivity {

    private TextView txtHeading;

    /**
     * The first call inflates the header into vsHeader; every call sets its title. The two flags
     * are kept for the callers' form: every screen shows the same bar.
     */
    public void setHeader(String title, boolean showHome, boolean showOverflow) {
        if (txtHeading == null) {
            ViewStub vsHeader = (ViewStub) findViewById(R.id.vsHeader);
            txtHeading = (TextView) vsHeader.inflate().findViewById(R.id.txt_heading);
        }
        txtHeading.setText(title);
    }
}

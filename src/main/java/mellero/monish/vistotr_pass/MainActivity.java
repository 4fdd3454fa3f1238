/*
 * Splash screen: picks a start-up image from the stored site code, then opens LoginActivity after
 * a short delay and closes itself. Glide loads the chosen drawable into the image view.
 */
package mellero.monish.vistotr_pass;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import mellero.monish.vistotr_pass.Model.DataHandler;

public class MainActivity extends AppCompatActivity
{

    ImageView imageView1;
    private DataHandler datHandler;
    String lStrSSSiteCode = "";
    /**
     * Delay in milliseconds, as Handler.postDelayed expects; 500 means half a second.
     */
    private static int SPLASH_TIME_OUT = 500;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        imageView1 = (ImageView)findViewById(R.id.imageView1);
        datHandler = new DataHandler(getApplicationContext());

        lStrSSSiteCode =  datHandler.getData("SiteCode");

        // Two exact site code strings, compared case-insensitively, each select their own splash
        // image; every other value, including an empty one, gets the default image.
        if (lStrSSSiteCode.equalsIgnoreCase("02001 - MUNGI BROTHERS-NSK"))
        {
            Glide.with(MainActivity.this).load(R.drawable.screen_mb).asBitmap().placeholder(R.drawable.screen_mb).into(imageView1);
        }
        else if (lStrSSSiteCode.equalsIgnoreCase("05001 - PVM AUTO (NASIK) LLP"))
        {
            Glide.with(MainActivity.this).load(R.drawable.screen_pvm).asBitmap().placeholder(R.drawable.screen_pvm).into(imageView1);
        }
        else
        {
            Glide.with(MainActivity.this).load(R.drawable.screen).asBitmap().placeholder(R.drawable.screen).into(imageView1);
        }

        // The handler is created on the main thread, so the runnable runs there once the delay is
        // over. finish removes the splash screen from the back stack, and the fade animations
        // replace the default transition.
        new Handler().postDelayed(new Runnable() {

            public void run()
            {

                Intent next = new Intent(MainActivity.this, LoginActivity.class);
                MainActivity.this.startActivity(next);
                MainActivity.this.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                finish();
            }}, SPLASH_TIME_OUT
        );

        new Handler().postDelayed(new Runnable() {

            public void run()
            {

            }}, SPLASH_TIME_OUT
        );
    }
}

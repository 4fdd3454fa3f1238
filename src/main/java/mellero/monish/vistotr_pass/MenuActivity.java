/*
 * Hosts the main screen, with a bottom navigation bar that swaps four visitor fragments in and out
 * of one content container. onCreate loads the fonts first, because applyFontToMenuItem needs
 * FontSemiBold when it restyles every menu title. It then shows NewVisitorFragment and wires the
 * bar's listener. When online, GetMaxPassNo asks the server for the current highest gate-pass
 * number and the count of visitors still inside. The number is saved through DataHandler under
 * "GatePassno" and the count is shown in the header. Back opens a confirmation dialog instead of
 * leaving at once.
 */
package mellero.monish.vistotr_pass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.GetMaxPassNo;
import mellero.monish.vistotr_pass.fregment.ExsitingVisitorFragment;
import mellero.monish.vistotr_pass.fregment.NewVisitorFragment;
import mellero.monish.vistotr_pass.fregment.OutVistitorFragment;
import mellero.monish.vistotr_pass.fregment.PrintFragment;
import mellero.monish.vistotr_pass.util.CustomTypefaceSpan;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class MenuActivity extends BaseActivity  {

    private DataHandler datHandler;
    private Fragment fragment;



    private ProgressDialog pdialog;
    private ConnectionDetector connectionDetector;
    private List<GetMaxPassNo> getEmployeelist;
    private BottomNavigationView bottomNavigation;
    private TextView mTextMessage;
    private FragmentManager fragmentManager;
    Typeface FontMedium;
    Typeface FontSemiBold;
    FragmentTransaction transaction;
    /**
     * Visitor count from the last successful GetMaxPassNo response; stays 0 until then and is
     * shown in the header text.
     */
    int PendingVisitor=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fonts must load before the menu loop below, since applyFontToMenuItem reads
        // FontSemiBold.
        FontMedium = Typeface.createFromAsset( getAssets(),  "DroidSerif-Regular.ttf");
        FontSemiBold = Typeface.createFromAsset( getAssets(),  "DroidSerif-Bold.ttf");
        setContentView(R.layout.activity_menu);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());

        mTextMessage = (TextView) findViewById(R.id.message);
        bottomNavigation = (BottomNavigationView) findViewById(R.id.navigation);
        // Inflated in code, so the menu items exist only from this point and the font loop can
        // read them.
        bottomNavigation.inflateMenu(R.menu.navigation);
        fragmentManager = getSupportFragmentManager();

        Menu lMenu = bottomNavigation.getMenu();

        // Restyles each top-level item and, when it has one, each item of its submenu, so every
        // title on the bar gets the bold font.
        for(int i=0;i<lMenu.size();i++){
            MenuItem item = lMenu.getItem(i);
            SubMenu subMenu = item.getSubMenu();

            if(subMenu!=null&&subMenu.size()>0){
                for(int j=0;j<subMenu.size();j++){
                    MenuItem subMenuItem = subMenu.getItem(j);
                    applyFontToMenuItem(subMenuItem);
                }
            }
            applyFontToMenuItem(item);

        }

        // Puts NewVisitorFragment in the container as the default screen before the user taps
        // anything.
        transaction = fragmentManager.beginTransaction();
        transaction.replace(R.id.content, new NewVisitorFragment()).commit();

        bottomNavigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Each tap creates a new fragment instance, so no fragment state carries over
                // between tabs; an id not listed here leaves the field holding the fragment from
                // the previous selection.
                switch (item.getItemId()) {
                    case R.id.navigation_New_Visitor:
                        fragment = new NewVisitorFragment();
                        break;
                    case R.id.navigation_Exisiting_visitor:
                            fragment = new ExsitingVisitorFragment();
                        break;
                    case R.id.navigation_Exit_Vistor:
                        fragment = new OutVistitorFragment();
                        break;
                    case R.id.navigation_Print_Vistor:
                        fragment = new PrintFragment();
                        break;
                }

                // A new transaction is needed for every swap, because a committed
                // FragmentTransaction cannot be committed again.
                transaction = fragmentManager.beginTransaction();
                transaction.replace(R.id.content, fragment).commit();


                // Returning true makes the tapped item show as selected.
                return true;
            }
        });

        // Without a connection the header keeps its layout text and no pass number is stored.
        if (connectionDetector.isConnectingToInternet()) {
            GetMaxPassNo();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }


    }
    /**
     * Rebuilds the item's title as a SpannableString with a CustomTypefaceSpan in FontSemiBold
     * covering its full length, then sets it back as the title.
     */
    private void applyFontToMenuItem(MenuItem mi) {
        Typeface font = FontSemiBold ;
        SpannableString mNewTitle = new SpannableString(mi.getTitle());
        // The span runs from 0 to the title's length, and INCLUSIVE_INCLUSIVE stretches it over
        // text later inserted at either end.
        mNewTitle.setSpan(new CustomTypefaceSpan("", font), 0 , mNewTitle.length(),  Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mi.setTitle(mNewTitle);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through a YES/NO dialog, so the activity only closes when the user
        // confirms.
        backButtonHandler();
    }

    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(
                MenuActivity.this);

        alertDialog.setTitle("Visitor Gate Pass");

        // Set Dialog Message
        alertDialog.setMessage("Are you sure you want to leave the application?");
        alertDialog.setIcon(R.mipmap.ic_launcher);

        // Set Positive Button
        alertDialog.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    // YES finishes this activity; NO only closes the dialog and leaves the screen
                    // as it was.
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                });

        // Set Negative Button
        alertDialog.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });

        alertDialog.show();

    }


    /**
     * Shows a non-cancellable progress dialog while the pass number and visitor count are fetched;
     * both callbacks dismiss it.
     */
    public void GetMaxPassNo() {
        pdialog = new ProgressDialog(MenuActivity.this,
                R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading...");
        pdialog.show();


        RestAdapter.getRestAdapter().create(ApiService.class)
                .GetMaxPassNo(new Callback<GetMaxPassNo>() {
                    @Override
                    public void success(GetMaxPassNo passNo, Response response) {

                        // A null body skips all updates but still reaches the dismiss below.
                        if (passNo != null) {

                            int maxPassNo  = passNo.getPassNo();
                             PendingVisitor  = passNo.getVisitorCount();



                            // The int is stored as text, for example 57 becomes "57", so readers
                            // of "GatePassno" get it back from DataHandler as a string.
                            datHandler.addData("GatePassno", maxPassNo+"");
                            // With a count of 3 the header reads "Present Visitors in Company is :
                            // 3".
                            setHeader("Present Visitors in Company is :   "+PendingVisitor, true, true);

                        }

                        pdialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {

                        // A failure without a parsable error body gives a null here and skips the
                        // message handling.
                        ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                        if (errorResponse != null) {
                            pdialog.dismiss();

                            if (errorResponse.getMessage() != null) {
                                String msg = errorResponse.getMessage();
                                Toast.makeText(MenuActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                // An invalid-session message, matched ignoring case, opens
                                // LoginActivity and finishes this activity.
                                if (msg.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                                    Toast.makeText(MenuActivity.this.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();

                                    Intent I = new Intent(MenuActivity.this.getApplicationContext(), LoginActivity.class);
                                    startActivity(I);
                                    finish();
                                }
                            }


                        }
                        // Runs on every failure, so the dialog also closes when no error body
                        // could be read.
                        pdialog.dismiss();


                    }
                });

    }



}

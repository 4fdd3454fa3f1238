/*
 * Lets the user pick a printer from a list fetched from the server and stores that choice on the
 * device. onCreate loads fonts and views, then calls GetPrinterList only when a connection is
 * reported. GetPrinterList shows a blocking progress dialog and fills the printer spinner when the
 * server answers. Choosing a spinner item copies that printer's text into lStrSpinnerSlectreditem.
 * The save button writes this value under the key "Printer" through DataHandler and opens
 * MenuActivity. A server message reporting an invalid session sends the user back to
 * LoginActivity.
 */
package mellero.monish.vistotr_pass;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.PrinterList;
import mellero.monish.vistotr_pass.Presenter.PrinterAdapter;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrintListActivity extends BaseActivity {

    private ViewStub vsHeader;
    private TextView txtHeader,txtPrinter;
    private Spinner Spn_Printer,SpnCompany;
    private Button btnSave;
    PrinterAdapter mySpnAdpter;
    private int mLastSpinnerPosition=0;
    /**
     * Holds the last error message received from the server.
     */
    String message="";
    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    private ProgressDialog dialog;
    /**
     * Printer list from the latest successful request; it is the data behind the spinner's
     * adapter.
     */
    private List<PrinterList>pPrinterList;
    /**
     * Name of the chosen printer. It stays empty until a spinner item is selected, and the save
     * button checks for that.
     */
    String lStrSpinnerSlectreditem="";
    Typeface FontMedium,FontSemiBold;

    /**
     * Must run after setContentView, because it looks views up in the inflated layout. Spn_Printer
     * is looked up separately in onCreate.
     */
    private void assignViews() {
        vsHeader = (ViewStub)findViewById(R.id.vsHeader);
        txtHeader = (TextView)findViewById(R.id.txt_Header);
        txtPrinter = (TextView)findViewById(R.id.txt_Printer);
        SpnCompany = (Spinner)findViewById(R.id.Spn_Company);
        btnSave = (Button)findViewById(R.id.btnSave);


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // createFromAsset throws a RuntimeException if a font file cannot be read from the assets.
        FontMedium= Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontSemiBold= Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");
        // Full screen is requested before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_print_list);
        assignViews();
        setHeader("Printer List", true,true);

        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        Spn_Printer = (Spinner)findViewById(R.id.Spn_Printer);

        txtHeader.setTypeface(FontSemiBold);
        txtPrinter.setTypeface(FontMedium);
        SpnCompany = (Spinner)findViewById(R.id.Spn_Company);
        btnSave.setTypeface(FontMedium);

        // Without a connection the spinner stays empty, so nothing can be selected and the save
        // button does nothing.
        if (connectionDetector.isConnectingToInternet()) {

            GetPrinterList();
        } else {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet),
                    Toast.LENGTH_SHORT).show();
        }


        // Position 0 is set without animation. The spinner has no adapter at this point;
        // GetPrinterList attaches one in its success callback.
        Spn_Printer.setSelection(0, false);
        Spn_Printer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1, final int i, long arg3) {
                Log.i("Test", "onItemSelected i : " + i);
                // The cast relies on every spinner item being a PrinterList, which holds because
                // the adapter is built from the server's List<PrinterList>. getText() supplies the
                // name that gets saved.
                String lStrprinterName = ((PrinterList) Spn_Printer.getItemAtPosition(i)).getText();
               lStrSpinnerSlectreditem=lStrprinterName;


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
                Log.i("Test", "onItemSelected  : " + arg0);


            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty name means no printer has been chosen, so nothing is saved and the
                // screen stays open.
                if(!lStrSpinnerSlectreditem.equalsIgnoreCase("")) {
                    // Saves the choice under the key "Printer"; RePrintActivity reads the same key
                    // to choose where to print.
                    datHandler.addData("Printer",lStrSpinnerSlectreditem);
                    Intent intent = new Intent(getApplicationContext(), MenuActivity.class);

                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog and then requests the printer list. The callback
     * either fills the spinner or reports the server's error, and it dismisses the dialog in both
     * cases.
     */
    public void GetPrinterList(){

        // The dialog is kept in a field because the asynchronous callbacks must dismiss it later.
        dialog = new ProgressDialog(PrintListActivity.this,R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Loading...");
        dialog.show();

        RestAdapter.getRestAdapter().create(ApiService.class).GetPrinterList( new Callback<List<PrinterList>>() {
            @Override
            public void success(List<PrinterList> pPrinterList_obj, Response response) {

                pPrinterList=pPrinterList_obj;
                // Each printer becomes one row using the platform's simple_list_item_1 layout.
                mySpnAdpter = new PrinterAdapter(PrintListActivity.this,android.R.layout.simple_list_item_1,pPrinterList);
                Spn_Printer.setAdapter(mySpnAdpter);
                dialog.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {

                // The error body is read as an ErrorResponse. When this gives null, no message is
                // shown and only the final dismiss runs.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse!= null) {

                    dialog.dismiss();

                    if (errorResponse.getMessage() != null) {
                        String lStrMessage = errorResponse.getMessage();
                        message=lStrMessage;
                        Toast.makeText(getApplicationContext(), message,
                                Toast.LENGTH_SHORT).show();
                        // This exact text, compared ignoring case, means the session has expired:
                        // the user is sent to LoginActivity and this screen is closed.
                        if(message.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                            Toast.makeText(getApplicationContext(),message,Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();
                    }
                    }
                }
                dialog.dismiss();
            }
        });
    }
}

/*
 * Lets the user search employees by a typed prefix, pick them from a drop-down and collect several
 * into a list, then hands that list back to the calling activity as a JSON string. Tapping the
 * search field's right-hand drawable sends the typed text to the server through GetEmployeeList,
 * and its success callback fills the drop-down adapter. Picking an item stores its fields in the
 * lStr fields, and the Add button copies them into four parallel lists shown in the RecyclerView.
 * Submit reads those lists back from the RecyclerView adapter, builds one JSON object per employee
 * and finishes with result code 10, while Back finishes with the same code and an empty string.
 */
package mellero.monish.vistotr_pass;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Model.AddEmployees;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.EmployeesAdapter;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.GetEmployeeList;
import mellero.monish.vistotr_pass.Presenter.DrawableClickListener;
import mellero.monish.vistotr_pass.util.RestAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Screen state lives in fields shared by the listeners set up in onCreate: the item click writes
 * the last selection into the lStr fields, Add reads it, and the four Item lists grow together so
 * that index i names one employee in each of them.
 */
public class CompanyEmployeeActivity extends BaseActivity

{
    /**
     * Drop-down adapter built from the latest successful search; the item click reads the chosen
     * employee from it by position.
     */
    EmployeesAdapter   AdapterSupplier;
    private ProgressDialog pdialog;
    Typeface Font, FontBold;
    Button btnSubmit, btnAdd;
    private List<GetEmployeeList> getEmployeelist;
    TextView txtLblRequiredBy, txtLblSupplier;
    /**
     * Fields of the most recent drop-down pick, all empty at start; Add refuses to add while
     * lStrEmpCode is empty, and lStrPrefix holds the text sent as the search term.
     */
    String lStrStatus = "", lStrPrefix = "", lStrEmpName = "", lStrEmpCode = "", lStrEmpDept = "", lStrEmpImage = "", lStrEmpDesg = "";
    AutoCompleteTextView autoRequiredBy, autoSupplier;

    private ConnectionDetector connectionDetector;
    private DataHandler datHandler;
    /**
     * Parallel lists of the employees added so far; Add appends to all four at once, and
     * ItemEmpCOde is also what the duplicate check looks in.
     */
    ArrayList<String> ItemEmpCOde, ItemEmpDesg, ItemEmpName, ItemEmpDept;
    AddEmployees listEmployeeInAdapter;
    RecyclerView rv;
    LinearLayout topLinearLayoutId, bottomLinearLayoutId;
    LinearLayoutManager llm;
    RelativeLayout topHeaderss;
    ViewStub vsHeader;
    /**
     * Filled from the RecyclerView adapter when Submit is pressed; the size of Modifiedlist sets
     * how many rows are turned into JSON.
     */
    ArrayList<String> Modifiedlist;
    ArrayList<String> listEmpName, listEmpDept;
/**
 * Rebuilt empty on every Submit press, so rows from an earlier press are not carried over.
 */
JSONArray  recordsJsonArray;
    /**
     * Binds the layout's views to fields; it must run after setContentView, since findViewById
     * finds nothing before a layout is set.
     */
    private void assignViews() {

        vsHeader = (ViewStub) findViewById(R.id.vsHeader);
        topHeaderss = (RelativeLayout) findViewById(R.id.top_headerss);
        topLinearLayoutId = (LinearLayout) findViewById(R.id.top_linear_layout_id);
        txtLblSupplier = (TextView) findViewById(R.id.txt_lbl_Supplier);
        autoSupplier = (AutoCompleteTextView) findViewById(R.id.autoSupplier);
        txtLblRequiredBy = (TextView) findViewById(R.id.txt_lbl_RequiredBy);
        autoRequiredBy = (AutoCompleteTextView) findViewById(R.id.auto_RequiredBy);
        btnAdd = (Button) findViewById(R.id.btn_Add);
        rv = (RecyclerView) findViewById(R.id.rv);
        bottomLinearLayoutId = (LinearLayout) findViewById(R.id.bottom_linear_layout_id);
        btnSubmit = (Button) findViewById(R.id.btn_Submit);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Font = Typeface.createFromAsset(getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getAssets(), "DroidSerif-Bold.ttf");

        setContentView(R.layout.activity_company_employee);

        assignViews();
        setHeader("Add Person Whom You Want To Meet", true, true);
        datHandler = new DataHandler(getApplicationContext());
        connectionDetector = new ConnectionDetector(getApplicationContext());
        empppList = new ArrayList<GetEmployeeList>();


        ItemEmpCOde = new ArrayList<String>();
        ItemEmpDesg = new ArrayList<String>();
        ItemEmpName = new ArrayList<String>();
        ItemEmpDept = new ArrayList<String>();

        Modifiedlist = new ArrayList<String>();
        listEmpName = new ArrayList<String>();
        listEmpDept = new ArrayList<String>();

        autoSupplier.setTypeface(Font);
        txtLblSupplier.setTypeface(Font);
        autoSupplier.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                autoSupplier.showDropDown();

                return false;
            }
        });
        // Runs when a suggestion is picked: hides the keyboard, then copies the chosen employee's
        // fields into the lStr fields that Add reads later.
        autoSupplier.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                try {
                    if (parent != null) {
                        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                                .hideSoftInputFromWindow(parent.getWindowToken(), 0);
                    }


                    // position indexes the list of the latest successful search, which is what the
                    // adapter was built from.
                    GetEmployeeList selectedEmpName = AdapterSupplier.getItem(position);
                    lStrEmpName = selectedEmpName.getEmpName();
                    lStrEmpCode = selectedEmpName.getEmpCode();
                    lStrEmpDept = selectedEmpName.getEmpDept();
                    lStrEmpDesg = selectedEmpName.getEmpDesg();
                    lStrEmpImage = selectedEmpName.getEmpName();
                    lStrStatus = selectedEmpName.getStatus();
                    // A status of "A", compared without case, opens the dialog in
                    // backButtonHandler; the selection is kept either way, so Add still accepts
                    // it. If getStatus returns null this call throws, the catch only prints the
                    // trace, and the fields set above keep their new values.
                    if (lStrStatus.equalsIgnoreCase("A")) {
                        backButtonHandler();

                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // onDrawableClick runs the server search, and returning super.onTouch leaves the rest of
        // the touch handling to the parent listener.
        autoSupplier.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoSupplier) {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // This listener replaces the one above, so it shows the suggestions too.
                autoSupplier.showDropDown();
                return super.onTouch(v, event);
            }

            @Override
            public boolean onDrawableClick() {

                // Searches only with a non-empty prefix and a connection; in either other case a
                // toast says why nothing happened.
                if (!autoSupplier.getText().toString().equalsIgnoreCase("")) {
                    if (connectionDetector.isConnectingToInternet()) {
                        GetEmployeeList();
                    } else {
                        Toast.makeText(getApplicationContext(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else {

                    Toast.makeText(getApplicationContext(), "Enter Few Characters To Search Employee Name", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        btnAdd.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                autoSupplier.setError(null);

                if (v != null) {
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
              // Empty text blocks Add even when an earlier pick is still held in lStrEmpCode.
              if(autoSupplier.getText().toString().equalsIgnoreCase(""))
                {
                    autoSupplier.setError("Select Employee.");
                    autoSupplier.requestFocus();
                    return;

                }
else {
                  // With text typed but never picked from the list, and no earlier pick,
                  // lStrEmpCode is empty, so nothing is added and the text is left in place.
                  if(lStrEmpCode!=null&&!lStrEmpCode.isEmpty()) {
                      autoSupplier.setError(null);
                      String EmpCode = lStrEmpCode;


                      // Duplicates are found by code only: with ItemEmpCOde holding E1, picking E1
                      // again shows this dialog and leaves all four lists unchanged.
                      if (ItemEmpCOde.contains(EmpCode)) {

                          autoSupplier.setError("Employee already Exist");
                          Toast.makeText(getApplicationContext(), "Employee already Exist", Toast.LENGTH_LONG).show();
                          final AlertDialog alertDialog = new AlertDialog.Builder(CompanyEmployeeActivity.this).create();
                          alertDialog.setTitle("Oops Select Another Employee");
                          alertDialog.setMessage("Employee already Exist ");
                          alertDialog.setIcon(R.drawable.binoculars);
                          // Retry only closes the dialog so another employee can be picked.
                          alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                              public void onClick(DialogInterface dialog, int which) {

                              }
                          });

                          alertDialog.show();

                          autoSupplier.requestFocus();
                      } else {
                          autoSupplier.setError(null);
                          // All four lists grow by one together, which keeps them index-aligned
                          // for the adapter and for Submit.
                          ItemEmpCOde.add(lStrEmpCode);
                          ItemEmpName.add(lStrEmpName);
                          ItemEmpDept.add(lStrEmpDept);
                          ItemEmpDesg.add(lStrEmpDesg);


                          // Each add makes a new adapter and layout manager over the four lists
                          // instead of updating the old adapter; Submit later reads the lists back
                          // through this adapter's getters.
                          listEmployeeInAdapter = new AddEmployees(ItemEmpName, ItemEmpCOde, ItemEmpDesg, ItemEmpDept, CompanyEmployeeActivity.this);
                          llm = new LinearLayoutManager(CompanyEmployeeActivity.this);

                          rv.setAdapter(listEmployeeInAdapter);

                          rv.setLayoutManager(llm);
                      }

                      // The field is cleared after both a successful add and a duplicate, ready
                      // for the next search.
                      autoSupplier.setText("");
                      autoSupplier.requestFocus();

                  }
                    }

            }
        });
        // Any edit removes the error marker that Add may have set, so the message goes away as
        // soon as the user types.
        autoSupplier.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                autoSupplier.setError(null);

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                autoSupplier.setError(null);

            }

            @Override
            public void afterTextChanged(Editable et) {
                autoSupplier.setError(null);

            }
        });


        btnSubmit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                recordsJsonArray= new JSONArray();
                autoSupplier.setError(null);

                // listEmployeeInAdapter stays null until the first successful Add, so this catches
                // a Submit with nothing added.
                if (listEmployeeInAdapter==null){

                    Toast.makeText(getBaseContext(),
                            "You Can Not Submit Empty Employees", Toast.LENGTH_SHORT).show();
                }else {

                    // Without a connection a dialog is shown and the activity stays open with its
                    // list intact.
                    if (connectionDetector.isConnectingToInternet()) {

                        empppList.clear();
                        // The loop walks Modifiedlist by index and takes the code, name and
                        // department at the same index from the lists read back here.
                        if ((listEmployeeInAdapter != null && listEmployeeInAdapter.getEmpName() != null && listEmployeeInAdapter.getEmpCOde().size() > 0)) {
                            Modifiedlist = listEmployeeInAdapter.getEmpName();
                            ItemEmpCOde = listEmployeeInAdapter.getEmpCOde();
                            listEmpName = listEmployeeInAdapter.getEmpName();
                            listEmpDept = listEmployeeInAdapter.getEmpDept();

                            if (Modifiedlist.size() > 0) {
                                for (int i = 0; i < Modifiedlist.size(); i++) {

                                    String Code = ItemEmpCOde.get(i);
                                    String Name = listEmpName.get(i);
                                    String Dept = listEmpDept.get(i);
                                    // Rows with an empty code are skipped. For one row with code
                                    // E1, name N1 and department D1 the array becomes
                                    // [{"EmployeeCode":"E1","EmployeeName":"N1","EmployeeDesg":"D1"}],
                                    // with the department value under the EmployeeDesg key.
                                    if(!Code.equalsIgnoreCase("")){

                                        try {
                                            JSONObject data = new JSONObject();

                                            data.put("EmployeeCode", Code);
                                            data.put("EmployeeName", Name);
                                            data.put("EmployeeDesg", Dept);

                                            recordsJsonArray.put(data);


                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }


                                    }

                                }
                            }
                        }
                        // The array text goes back under EmpnDetails with result code 10, the same
                        // key and code onBackPressed uses with an empty string.
                        String resultdata = recordsJsonArray.toString();
                       Intent intent = new Intent();
                        intent.putExtra("EmpnDetails",resultdata);
                        setResult(10, intent);
                        finish();
                    } else {


                        final AlertDialog alertDialog = new AlertDialog.Builder(CompanyEmployeeActivity.this).create();
                        alertDialog.setTitle("Unable To Connect Internet Connection");
                        alertDialog.setMessage("Sorry,we couldn't find any internet connection. \n Please Check WIFI Connection. ");
                        alertDialog.setIcon(R.drawable.ic_network_check_red_700_36dp);
                        alertDialog.setButton("Retry", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        });
                        alertDialog.show();

                    }


                }
            }
        });

    }

    /**
     * Sends the search field's current text as the prefix to the employee API through Retrofit's
     * asynchronous callback; a progress dialog that cannot be cancelled covers the screen until
     * success or failure dismisses it.
     */
    public void GetEmployeeList() {
        pdialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        pdialog.setIndeterminate(true);
        pdialog.setCancelable(false);
        pdialog.setMessage("Loading...");
        pdialog.show();
        // Removing the old adapter first keeps suggestions from an earlier search from showing
        // while this one runs.
        autoSupplier.setAdapter(null);
        lStrPrefix=autoSupplier.getText().toString();
        RestAdapter.getRestAdapter().create(ApiService.class).GetEmployeeList(lStrPrefix,new Callback<List<GetEmployeeList>>() {

            @Override
            public void success(List<GetEmployeeList> employees, Response response) {
                // A null body leaves the drop-down without an adapter; otherwise the new list
                // replaces the old one and the suggestions open at once.
                CompanyEmployeeActivity.this.getEmployeelist = employees;
                if (CompanyEmployeeActivity.this.getEmployeelist != null) {

                    AdapterSupplier = new EmployeesAdapter(CompanyEmployeeActivity.this, (ArrayList<GetEmployeeList>) CompanyEmployeeActivity.this.getEmployeelist);
                    autoSupplier.setAdapter(AdapterSupplier);
                    autoSupplier.showDropDown();
                }

                pdialog.dismiss();
            }

            @Override
            public void
            failure(RetrofitError error) {
                // getBodyAs gives null when there is no response, as on a network error, and then
                // only the dialog is dismissed.
                ErrorResponse errorResponse = (ErrorResponse) error.getBodyAs(ErrorResponse.class);
                if (errorResponse != null) {
                    pdialog.dismiss();
                    if (errorResponse.getMessage() != null) {

                        String errorMessage = errorResponse.getMessage();
                        Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                        // This exact server message, compared without case, sends the user to
                        // LoginActivity and closes this screen without setting a result here.
                        if (errorMessage.equalsIgnoreCase("Invalid Session. Please try to login again.")) {
                            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_SHORT).show();
                            Intent intent = new Intent(getApplicationContext(), LoginActivity.class);
                            startActivity(intent);
                            finish();

                        }

                    }

                }
                pdialog.dismiss();
            }


        });
    }

    List<GetEmployeeList> empppList = null;


    /**
     * Back returns code 10 with an empty EmpnDetails string, so a cancel and a submit differ only
     * in the extra's text.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("EmpnDetails","");
        setResult(10, intent);
        finish();
    }

    /**
     * Shows a dialog that names the selected employee; both buttons only close it, and the pick
     * made before it opened stays stored for Add.
     */
    public void backButtonHandler() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("Visitor Pass");
        alertDialog.setMessage(lStrEmpName + " Is Not Prensent In The Company");

        alertDialog.setIcon(R.mipmap.ic_launcher);

        alertDialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {

                dialog.cancel();
            }
        });

        alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialog.show();

    }



}

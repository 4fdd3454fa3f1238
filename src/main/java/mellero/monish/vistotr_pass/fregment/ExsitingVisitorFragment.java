/*
 * Searches visitors by name and shows them in a three-column grid. A tap on the search box's
 * drawable, or a non-empty box when the view is built, stores the text and calls GetVisitorList,
 * which shows a non-cancellable dialog and asks the remote service for matches. Success replaces
 * the list and adapter behind the grid; failure shows the server's message and goes back to login
 * on an invalid session. Tapping a cell opens the visitor form for that visitor, and onDestroyView
 * closes a pending dialog because late callbacks return early once the activity is gone.
 */
package mellero.monish.vistotr_pass.fregment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.EmpDetails.ExsitingVisitorListAdapter;
import mellero.monish.vistotr_pass.ExistingVisitorFormActivity;
import mellero.monish.vistotr_pass.LoginActivity;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.GetVisitorList;
import mellero.monish.vistotr_pass.Model.RecyclerTouchListener;
import mellero.monish.vistotr_pass.Presenter.DrawableClickListener;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ExsitingVisitorFragment extends Fragment {
    Typeface Font, FontBold;
    /**
     * Backs the grid and turns tap positions into visitors; empty until a search succeeds, then
     * replaced by each result.
     */
    private List<GetVisitorList> employeeList;
    private DataHandler datHandler;
    AutoCompleteTextView autoSupplier;
    ExsitingVisitorListAdapter mEmpAdapter;
    private ConnectionDetector connectionDetector;

    private RecyclerView recyclerView;
    private ProgressDialog dialog;

    /**
     * The name sent by GetVisitorList; it is stored only once the box has text and the device is
     * online.
     */
    String lStrVistiorname = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_exsiting_visitor, container, false);


        Font = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(getActivity().getAssets(), "DroidSerif-Bold.ttf");

        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);

        employeeList = new ArrayList<>();
        datHandler = new DataHandler(getActivity());
        connectionDetector = new ConnectionDetector(getActivity());
        autoSupplier = (AutoCompleteTextView) rootView.findViewById(R.id.autoSupplier);

        TextView txt_lbl_Supplier = (TextView) rootView.findViewById(R.id.txt_lbl_Supplier);
        txt_lbl_Supplier.setTypeface(Font);
        autoSupplier.setTypeface(Font);

        // A tap reported through onDrawableClick runs the search for the box's current text.
        autoSupplier.setOnTouchListener(new DrawableClickListener.RightDrawableClickListener(autoSupplier) {
            @Override
            public boolean onDrawableClick() {

                String vstr = autoSupplier.getText().toString();

                // With no text only a hint shows; with text, a connection is needed before the
                // query is stored and sent.
                if (!vstr.equalsIgnoreCase(""))
                {
                    if (connectionDetector.isConnectingToInternet()) {
                        lStrVistiorname = vstr;
                        GetVisitorList();
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "Enter Few Characters To Search Employee Name", Toast.LENGTH_SHORT).show();
                }
                return true;
            }
        });

        // The same check runs once while the view is built, so a box that starts empty shows the
        // hint as the screen opens.
        String vstr = autoSupplier.getText().toString();
        if (!vstr.equalsIgnoreCase(""))
        {
            if (connectionDetector.isConnectingToInternet()) {
                lStrVistiorname = vstr;
                GetVisitorList();
            } else {
                Toast.makeText(getActivity(), getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }else {
            Toast.makeText(getActivity(), "Enter Few Characters To Search Employee Name", Toast.LENGTH_SHORT).show();
        }


        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // The position indexes employeeList, which is also the adapter's data, since both
                // come from the same result; the id travels as the int extra VisitorId.
                int employeeId = employeeList.get(position).getVisitorId();
                Intent i = new Intent(getActivity(), ExistingVisitorFormActivity.class);
                i.putExtra("VisitorId",employeeId);
                startActivity(i);
            }

            // Long presses do nothing.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        return rootView;
    }


    /**
     * RecyclerView item decoration - give equal margin around grid item
     */
    public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

        /**
         * Column count, gap in pixels, and whether outer edges also get a gap.
         */
        private int spanCount;
        private int spacing;
        private boolean includeEdge;

        public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
            this.spanCount = spanCount;
            this.spacing = spacing;
            this.includeEdge = includeEdge;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            int position = parent.getChildAdapterPosition(view); // item position
            // Column is the position modulo the span, e.g. position 4 with 3 columns is column 1.
            int column = position % spanCount; // item column

            if (includeEdge) {
                // With spacing 30 and 3 columns, columns 0, 1 and 2 get left 30, 20, 10 and right
                // 10, 20, 30, so every cell loses 40 and every gap, outer ones included, is 30.
                // Even when integer division rounds, one column's right plus the next column's
                // left is exactly spacing.
                outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
                outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

                // Only the first row gets a top gap; every item gets a bottom gap, which also
                // spaces the rows.
                if (position < spanCount) { // top edge
                    outRect.top = spacing;
                }
                outRect.bottom = spacing; // item bottom
            } else {
                // Without edges, spacing 30 and 3 columns give left 0, 10, 20 and right 20, 10, 0,
                // so inner gaps stay 30 and the outer sides get none.
                outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
                outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
                // Rows after the first get a top gap, so nothing sits above the first row.
                if (position >= spanCount) {
                    outRect.top = spacing; // item top
                }
            }
        }
    }


    /**
     * Converting dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales by the display density and rounds to whole pixels, e.g. 10 dp at density 3.0
        // gives 30 px.
        Resources r = getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    public  void GetVisitorList(){
        // A new dialog is made on each call. It cannot be cancelled, so it stays until success,
        // failure or leaving the tab dismisses it.
        dialog = new ProgressDialog(getActivity(), R.style.AppTheme_Dark_Dialog);
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.setMessage("Fetching Employee Details...");
        dialog.show();

        // The request runs in the background; success or failure is called later on the main
        // thread.
        RestAdapter.getRestAdapter()
                .create(ApiService.class)
                .GetVisitorList(lStrVistiorname,new Callback<ArrayList<GetVisitorList>>() {

                    @Override
                    public void success(ArrayList<GetVisitorList> allEmployeeDetails, Response response) {
                        // A tab left before its list arrives has no activity any more.
                        if (getActivity() == null) {
                            return;
                        }

                        // List and adapter are replaced together, so taps and cells stay on the
                        // same data.
                        employeeList = allEmployeeDetails;
                        mEmpAdapter = new ExsitingVisitorListAdapter(getActivity().getApplicationContext(), employeeList);
                        // The 3 columns here match the span count given to the decoration; the two
                        // must change together.
                        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
                        recyclerView.setLayoutManager(mLayoutManager);
                        // One spacing for the grid, however many searches fill it.
                        if (recyclerView.getItemDecorationCount() == 0) {
                            recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
                        }
                        recyclerView.setItemAnimator(new DefaultItemAnimator());
                        recyclerView.setAdapter(mEmpAdapter);

                        dialog.dismiss();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        if (getActivity() == null) {
                            return;
                        }
                        // getBodyAs reads the error body as ErrorResponse; when it yields null,
                        // only the dialog is closed.
                        ErrorResponse response = ((ErrorResponse) error.getBodyAs(ErrorResponse.class));
                        if (response != null) {
                            String message = null;
                            dialog.dismiss();
                            if (response.getMessage() != null) {
                                message = response.getMessage();

                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                // An invalid-session message opens the login screen and finishes
                                // the hosting activity, so going back does not return here.
                                if(message.equalsIgnoreCase("Invalid Session. Please try to login again.")){
                                    Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();

                                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                                    startActivity(intent);
                                    getActivity().finish();
                                }
                            }
                        }
                        // Reached on every failure path, so the dialog closes even when no message
                        // was parsed.
                        dialog.dismiss();
                    }
                });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The callbacks of a tab that is left do nothing, so its dialog closes here.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}

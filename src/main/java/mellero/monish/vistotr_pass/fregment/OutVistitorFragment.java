/*
 * Shows the visitors returned by the out-list request as a three-column grid and opens a details
 * screen for the tapped visitor. onCreateView sets up the RecyclerView and its tap listener, and
 * calls GetVisitorOutList only when a connection is available. GetVisitorOutList blocks the screen
 * with a progress dialog while the list is requested asynchronously. On success the response list
 * replaces the field list and feeds a new adapter, so grid positions and the click handler index
 * the same objects. On failure a server message may be shown and an expired session sends the user
 * back to login; onDestroyView closes any dialog still open.
 */
package mellero.monish.vistotr_pass.fregment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.LoginActivity;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.RecyclerTouchListener;
import mellero.monish.vistotr_pass.Model.VisitorOutList;
import mellero.monish.vistotr_pass.OutDetailssActivity;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.AlbumsAdapter;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class OutVistitorFragment extends Fragment {
	private DataHandler datHandler;
	private ProgressDialog dialog;
	private ConnectionDetector connectionDetector;
	/**
	 * Empty until the response arrives. Success replaces it with the response list, the same
	 * object handed to the adapter, so a position from the grid is a valid index here.
	 */
	private List<VisitorOutList> visitorOOutList;
	private RecyclerView recyclerView;
	AlbumsAdapter mEmpAdapter;

	public OutVistitorFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view= inflater.inflate(R.layout.fragment_out_vistitor, container, false);
		recyclerView = (RecyclerView)view.findViewById(R.id.recycler_view);
		visitorOOutList = new ArrayList<>();
		datHandler = new DataHandler(getActivity());
		connectionDetector = new ConnectionDetector(getActivity());
		
		// With no connection the request is never made: the grid stays empty, dialog stays null so
		// onDestroyView has nothing to close, and nothing here retries later.
		if (connectionDetector.isConnectingToInternet()) {
			GetVisitorOutList();
		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.no_internet),
					Toast.LENGTH_SHORT).show();
		}
		// Attached once, before any data exists. The listener reads the list field at tap time, so
		// it sees the list installed later by the success callback.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recyclerView, new RecyclerTouchListener.ClickListener() {
			@Override
			public void onClick(View view, final int position) {
			    // Pass the selected visitor's details to the out-details screen
                VisitorOutList   dae = visitorOOutList.get(position);
				// Each extra is copied from the tapped visitor under a fixed key, and the
				// receiving activity must read the same key strings. FullName joins prefix and
				// name with one space, so prefix "Dr" and name "Lee" become "Dr Lee".
				Intent inm = new Intent(getActivity(), OutDetailssActivity.class);
				inm.putExtra("GatePassNo", dae.getGatePassNo());
				inm.putExtra("VisitorId", dae.getVisitorId());
				inm.putExtra("FullName", dae.getNamePrefix() + " " + dae.getFullName());
				inm.putExtra("InTime", dae.getInTime());
				inm.putExtra("WorkType", dae.getWorkType());
				inm.putExtra("AddlVisitorCnt", dae.getAddlVisitorCnt());
				inm.putExtra("ToVisit", dae.getToVisit());
				inm.putExtra("Department", dae.getDepartment());
				inm.putExtra("VehicleNo", dae.getVehicleNo());
				inm.putExtra("Luggage", dae.getLuggage());
				inm.putExtra("Photo", dae.getPhoto());
				inm.putExtra("MobileNo", dae.getMobileNo());
				startActivity(inm);
			}

			@Override
			public void onLongClick(View view, int position) {

			}
		}));
		return view;
	}
	/**
	 * Splits a fixed spacing across grid columns so that every column ends up the same width. Each
	 * item takes a share of the gaps that depends on its column.
	 */
	public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

		private   int spanCount;
		private   int spacing;
		private   boolean includeEdge;

		public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
			this.spanCount = spanCount;
			this.spacing = spacing;
			this.includeEdge = includeEdge;
		}

		@Override
		public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
			int position = parent.getChildAdapterPosition(view); // item position
			int column = position % spanCount; // item column

			if (includeEdge) {
				// Example with spanCount 3 and spacing 30 px: columns 0, 1 and 2 get left 30, 20,
				// 10 and right 10, 20, 30. Each inner gap is 10+20 or 20+10 = 30 px, and both
				// outer edges are 30 px. Integer division rounds down, so with spacing 25 the
				// middle column gets left 17 and right 16.
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

				// Only the first row (positions 0 to spanCount-1) gets a top margin; later rows
				// get their vertical gap from the bottom margin of the row above.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// Without edges the outer sides get nothing. With spanCount 3 and spacing 30, left
				// is 0, 10, 20 and right is 20, 10, 0, so inner gaps are still 30. Rows after the
				// first get a top gap instead of a bottom one.
				outRect.left = column * spacing / spanCount; // column * ((1f / spanCount) * spacing)
				outRect.right = spacing - (column + 1) * spacing / spanCount; // spacing - (column + 1) * ((1f /    spanCount) * spacing)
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
		Resources r = getResources();
		// applyDimension multiplies by the display density: 10 dp is 20 px at density 2.0, and
		// 26.25 rounds to 26 px at density 2.625.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}
	/**
	 * Must be called while the fragment is attached, because the dialog is built from
	 * getActivity(). The request returns at once, and the result arrives later through the
	 * callback.
	 */
	public void GetVisitorOutList() {

		// Not cancelable, so the screen stays blocked until one of the callbacks, or leaving the
		// tab, dismisses it.
		dialog = new ProgressDialog(getActivity(),R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Fetching Employee Details...");
		dialog.show();

		// Retrofit runs the request off the main thread and delivers success or failure on the
		// Android main thread, which is why the callbacks can touch views directly.
		RestAdapter.getRestAdapter().create(ApiService.class)
				.GetVisitorOutList(new Callback<ArrayList<VisitorOutList>>() {
					@Override
					public void success(ArrayList<VisitorOutList> VisitorOutList, Response response) {
						// A tab left before its list arrives has no activity any more.
						if (getActivity() == null) {
							return;
						}

						visitorOOutList = VisitorOutList;
						// The adapter gets the application context rather than the activity, and
						// it shares the list object with the click handler.
						mEmpAdapter = new AlbumsAdapter(getActivity().getApplicationContext(), visitorOOutList);

						// Layout manager, spacing and adapter are installed only on success, so
						// the grid has no layout manager while the request is pending or after a
						// failure. The column count here and the decoration's spanCount are both
						// 3; changing one without the other misplaces the spacing.
						RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), 3);
						recyclerView.setLayoutManager(mLayoutManager);
						recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, dpToPx(10), true));
						recyclerView.setItemAnimator(new DefaultItemAnimator());
						recyclerView.setAdapter(mEmpAdapter);
						dialog.dismiss();
					}

					@Override
					public void failure(RetrofitError error) {
						if (getActivity() == null) {
							return;
						}

						// getBodyAs gives null when the failed call has no response or no body, as
						// with a network failure. In that case only the final dismiss below runs.
						final ErrorResponse errorResponse= (ErrorResponse)error.getBodyAs(ErrorResponse.class);
						if (errorResponse != null){
							dialog.dismiss();
							if(errorResponse.getMessage() != null){
								String responce = errorResponse.getMessage();
								Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
								// Only this exact server text, compared ignoring case, counts as
								// an expired session. The login screen is started and the host
								// activity finished, so it leaves the back stack.
								if(responce.equalsIgnoreCase("Invalid Session. Please try to login again.")){
									Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
									Intent cn = new Intent(getActivity(), LoginActivity.class);
									startActivity(cn);
									getActivity().finish();
								}
							}
						}


						// Reached on every failure path, including when no error body could be
						// read, so the blocking dialog does not outlive a failure while the
						// fragment is attached.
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

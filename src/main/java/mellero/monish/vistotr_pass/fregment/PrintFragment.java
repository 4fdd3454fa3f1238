/*
 * Lists the visitors returned by the out-list request in a three-column grid and opens the reprint
 * screen for a tapped visitor. onCreateView installs the tap listener and, only when a connection
 * exists, calls GetVisitorOutList. That method shows a non-cancellable progress dialog and
 * requests the list asynchronously. Success stores the response as the field list and builds the
 * adapter from that same object, so tap positions match grid items. Failure may show the server's
 * message and, for an expired session, return to login; onDestroyView dismisses a dialog left
 * open.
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
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.RePrintActivity;
import mellero.monish.vistotr_pass.util.AlbumsAdapter;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class PrintFragment extends Fragment {
	private DataHandler datHandler;
	private ProgressDialog dialog;
	private ConnectionDetector connectionDetector;
	/**
	 * Empty until the request succeeds, then replaced by the response list that the adapter also
	 * displays. The tap handler indexes into whichever list is current when the tap happens.
	 */
	private List<VisitorOutList> visitorOOutList;
	private RecyclerView recyclerView;
	AlbumsAdapter mEmpAdapter;

	public PrintFragment() {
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
		
		// Without a connection no request is sent: dialog remains null, the grid stays empty, and
		// no later retry happens here.
		if (connectionDetector.isConnectingToInternet()) {
			GetVisitorOutList();
		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.no_internet),
					Toast.LENGTH_SHORT).show();
		}
		// Registered before the data arrives. It looks up the list field on each tap rather than
		// capturing a list, so later replacement by the success callback is seen.
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),recyclerView, new RecyclerTouchListener.ClickListener() {
			@Override
			public void onClick(View view, final int position) {
			    // Pass the selected visitor's details to the reprint screen
                VisitorOutList   dae = visitorOOutList.get(position);
				// The extras mirror the tapped visitor under fixed keys that RePrintActivity must
				// read back by the same names. FullName is prefix, one space and name, so "Ms" and
				// "Roy" give "Ms Roy".
				Intent inm = new Intent(getActivity(),RePrintActivity.class);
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
	 * Gives each grid item a slice of the gaps according to its column, so every column has the
	 * same width and the gaps are equal.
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
				// Example with spanCount 3 and spacing 24 px: left is 24, 16, 8 and right is 8,
				// 16, 24 across columns 0 to 2. Every inner gap is 8+16 = 24 and both edges are
				// 24. Integer division truncates, so spacing 20 gives the middle column left 14
				// and right 13.
				outRect.left = spacing - column * spacing / spanCount; // spacing - column * ((1f / spanCount) * spacing)
				outRect.right = (column + 1) * spacing / spanCount; // (column + 1) * ((1f / spanCount) * spacing)

				// Only positions 0 to spanCount-1 get a top margin; each later row gets its
				// vertical gap from the bottom margin of the row above.
				if (position < spanCount) { // top edge
					outRect.top = spacing;
				}
				outRect.bottom = spacing; // item bottom
			} else {
				// In this mode the outer sides stay at 0. With spanCount 3 and spacing 24, left is
				// 0, 8, 16 and right is 16, 8, 0, giving inner gaps of 24. Rows after the first
				// receive a top gap.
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
		// The dp value is scaled by display density and then rounded: 10 dp is 30 px at density
		// 3.0, and 17.5 rounds to 18 px at density 1.75.
		return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
	}
	/**
	 * Needs an attached fragment, because the dialog is created from getActivity(). The call
	 * returns immediately, and the grid is filled only when the callback runs.
	 */
	public void GetVisitorOutList() {

		// Cannot be cancelled by the user. Only the success or failure callback, or leaving the
		// tab, closes it.
		dialog = new ProgressDialog(getActivity(),R.style.AppTheme_Dark_Dialog);
		dialog.setIndeterminate(true);
		dialog.setCancelable(false);
		dialog.setMessage("Fetching Employee Details...");
		dialog.show();

		// Retrofit sends the request on a background thread and calls back on the Android main
		// thread, so the callbacks may update views.
		RestAdapter.getRestAdapter().create(ApiService.class)
				.GetVisitorOutList(new Callback<ArrayList<VisitorOutList>>() {
					@Override
					public void success(ArrayList<VisitorOutList> VisitorOutList, Response response) {
						// A tab left before its list arrives has no activity any more.
						if (getActivity() == null) {
							return;
						}

						visitorOOutList = VisitorOutList;
						// The same list object goes to both the adapter and the tap handler. The
						// adapter receives the application context, not the activity.
						mEmpAdapter = new AlbumsAdapter(getActivity().getApplicationContext(), visitorOOutList);

						// Layout manager, decoration and adapter are set only here, so before
						// success or after a failure the grid has none. The 3 columns here must
						// match the decoration's spanCount of 3, or the spacing is computed for
						// the wrong columns.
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

						// getBodyAs returns null when there is no response or no body, as with a
						// network error. Then the message handling is skipped and only the final
						// dismiss runs.
						final ErrorResponse errorResponse= (ErrorResponse)error.getBodyAs(ErrorResponse.class);
						if (errorResponse != null){
							dialog.dismiss();
							if(errorResponse.getMessage() != null){
								String responce = errorResponse.getMessage();
								Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
								// This exact message, ignoring case, marks an expired session. The
								// login screen starts and the host activity finishes, removing it
								// from the back stack.
								if(responce.equalsIgnoreCase("Invalid Session. Please try to login again.")){
									Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
									Intent cn = new Intent(getActivity(), LoginActivity.class);
									startActivity(cn);
									getActivity().finish();
								}
							}
						}


						// Runs on every failure path, so the non-cancellable dialog never stays up
						// after a failure while the fragment is attached.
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

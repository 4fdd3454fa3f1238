/*
 * Shows the visit history of one visitor in a plain list. onCreate reads the visitor id from the
 * fragment arguments before onCreateView checks the connection and calls GetVisitorList.
 * GetVisitorList shows a blocking progress dialog and requests that id's history asynchronously.
 * Success installs a new adapter over the returned list; failure may show the server's message and
 * send an expired session back to login. onDestroyView closes the dialog if one was created.
 */
package mellero.monish.vistotr_pass.fregment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.EmpDetails.RecentVistorListAdapter;
import mellero.monish.vistotr_pass.LoginActivity;
import mellero.monish.vistotr_pass.Model.ApiService;
import mellero.monish.vistotr_pass.Model.ConnectionDetector;
import mellero.monish.vistotr_pass.Model.DataHandler;
import mellero.monish.vistotr_pass.Model.ErrorResponse;
import mellero.monish.vistotr_pass.Model.RecentVisitor;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.RestAdapter;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class RecentVistorFragment extends Fragment {

	private DataHandler datHandler;
	private ProgressDialog pDialog;
	ProgressDialog pdialog;
	private ConnectionDetector connectionDetector;
	private List<RecentVisitor> visitorOOutList;
	private ListView listView;
	private RecentVistorListAdapter adapter;
	private List<RecentVisitor> movieList = new ArrayList<RecentVisitor>();
	/**
	 * Set in onCreate from the arguments and sent with every history request; it is 0 until then.
	 */
	int InVisitoId=0;

	public RecentVistorFragment() {
		// Required empty public constructor
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The fragment must be created with an arguments Bundle, or getArguments() is null and
		// this line throws. A Bundle without the VisitorId key yields 0, which is then sent as the
		// id.
		InVisitoId=getArguments().getInt("VisitorId");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		View view= inflater.inflate(R.layout.fragment_recent_vistor, container, false);
		listView = (ListView) view.findViewById(R.id.list);
		datHandler = new DataHandler(getActivity());
		connectionDetector = new ConnectionDetector(getActivity());
		visitorOOutList = new ArrayList<>();
		// Without a connection no request is made, so pdialog stays null and the list has no
		// adapter.
		if (connectionDetector.isConnectingToInternet()) {
			GetVisitorList();
		} else {
			Toast.makeText(getActivity(),
					getResources().getString(R.string.no_internet),
					Toast.LENGTH_SHORT).show();
		}
		return view;
	}
	/**
	 * Reads InVisitoId, so it relies on onCreate having run first; the fragment lifecycle ensures
	 * that when it is called from onCreateView.
	 */
	public void GetVisitorList() {

		pdialog = new ProgressDialog(getActivity(),R.style.AppTheme_Dark_Dialog);
		pdialog.setIndeterminate(true);
		pdialog.setCancelable(false);
		pdialog.setMessage("Fetching Employee Details...");
		pdialog.show();

		RestAdapter.getRestAdapter().create(ApiService.class)
				.VisitorHistory(InVisitoId,new Callback<ArrayList<RecentVisitor>>() {
					@Override
					public void success(ArrayList<RecentVisitor> VisitorOutList, Response response) {

						visitorOOutList = VisitorOutList;
						// A null response leaves the list without an adapter, but the dialog is
						// still dismissed below.
						if(visitorOOutList !=null){
							adapter = new RecentVistorListAdapter(getActivity(),visitorOOutList);
							listView.setAdapter(adapter);
						}

						pdialog.dismiss();
					}

					@Override
					public void failure(RetrofitError error) {
						// A screen left before the answer arrives has no activity any more.
						if (getActivity() == null) {
							return;
						}

						// getBodyAs gives null when the failed call has no response or no body. A
						// network failure therefore skips the message handling, and only the final
						// dismiss runs.
						final ErrorResponse errorResponse= (ErrorResponse)error.getBodyAs(ErrorResponse.class);
						if (errorResponse != null){
							pdialog.dismiss();
							if(errorResponse.getMessage() != null){
								String responce = errorResponse.getMessage();
								Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
								// Only this exact text, compared ignoring case, counts as an
								// expired session. It opens the login screen and finishes the host
								// activity.
								if(responce.equalsIgnoreCase("Invalid Session. Please try to login again.")){
									Toast.makeText(getActivity(), responce, Toast.LENGTH_SHORT).show();
									Intent cn = new Intent(getActivity(), LoginActivity.class);
									startActivity(cn);
									getActivity().finish();
								}
							}
						}


						pdialog.dismiss();

					}

				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The failure callback of a screen that is left does nothing, so its dialog closes here.
		if (pdialog != null) {
			pdialog.dismiss();
		}
	}
}

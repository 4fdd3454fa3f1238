/*
 * Feeds a list widget with employee rows that can be narrowed by name. getCount, getItem and
 * getView read a current list, which starts as the full list. The filter from getFilter matches
 * names against the typed text, and publishResults swaps in the matches and redraws. getBox
 * gathers ticked items from the full list.
 */
package mellero.monish.vistotr_pass.com.monish.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.vistotr_pass.EmpDetails.EmpDetails;
import mellero.monish.vistotr_pass.EmpDetails.EmpViewHolder;
import mellero.monish.vistotr_pass.R;

public class ManpowerAdapter extends BaseAdapter implements Filterable {

    Context ctx;
    LayoutInflater lInflater;
    /**
     * The caller's list object itself, not a copy; every filter pass reads from it.
     */
    private ArrayList<EmpDetails> orignalDetails;
    /**
     * The rows on screen. It starts as the same object as the full list and is swapped for each
     * filter result, so positions refer to it.
     */
    private ArrayList<EmpDetails> temproryDetails;

    private final String TAG = "ManPowerListViewAdapter";

    public ManpowerAdapter(Context context, ArrayList<EmpDetails> empDetails) {
        ctx = context;
        orignalDetails = empDetails;
        temproryDetails = orignalDetails;
    }

    @Override
    public int getCount() {
        return temproryDetails.size();
    }

    @Override
    public Object getItem(int position) {
        return temproryDetails.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        lInflater = (LayoutInflater) ctx
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Typeface Font = Typeface.createFromAsset(ctx.getAssets(),
                "DroidSerif-Regular.ttf");

        Typeface FontBold = Typeface.createFromAsset(ctx.getAssets(),
                "DroidSerif-Bold.ttf");

        EmpDetails p = getEmpDetails(position);

        
        // A layout is inflated only when no recycled view is offered; its child views are found
        // once and kept in a holder set as the view's tag.
        if (convertView == null) {
      
            convertView = lInflater.inflate(R.layout.emp_row, parent, false);
       
            EmpViewHolder viewHolder = new EmpViewHolder();
            
            viewHolder.EmpCode = (TextView) convertView.findViewById(R.id.txtEmpCode);
            viewHolder.EmpName = (TextView) convertView.findViewById(R.id.txtEmpName);
            viewHolder.InTime = (TextView) convertView.findViewById(R.id.txt_InTime);
            viewHolder.OutTime = (TextView) convertView.findViewById(R.id.txt_OutTime);
            viewHolder.ShiftId = (TextView) convertView.findViewById(R.id.txt_shiftid);
            viewHolder.DutyDate = (TextView) convertView.findViewById(R.id.txt_dutydate);
            viewHolder.IsSelected = (CheckBox) convertView.findViewById(R.id.checkbox_unchked);
            
            // store the holder with the view.
            convertView.setTag(viewHolder);
            // The item keeps the holder of the row that last displayed it; with recycling, several
            // items can point at one holder.
            p.EmpViewRow = viewHolder;
        }
        else {
                p.EmpViewRow = (EmpViewHolder) convertView.getTag();
        }

        p.EmpViewRow.EmpCode.setTypeface(FontBold);
        // This call replaces the bold face set just above, so the code shows in the regular face.
        p.EmpViewRow.EmpCode.setTypeface(Font);
        p.EmpViewRow.EmpName.setTypeface(FontBold);
        p.EmpViewRow.InTime.setTypeface(Font);
        p.EmpViewRow.OutTime.setTypeface(Font);
        p.EmpViewRow.IsSelected.setTypeface(Font);

        p.EmpViewRow.EmpCode.setText(p.EmpCode);
        p.EmpViewRow.EmpName.setText(p.EmpName);
        // Times get fixed prefixes, e.g. an InTime of 09:00 shows as From : 09:00.
        p.EmpViewRow.InTime.setText("From : " + p.InTime);
        p.EmpViewRow.OutTime.setText("To : " + p.OutTime);
        // The checkbox is set from the item on every bind, so a recycled row does not keep the
        // previous item's tick.
        p.EmpViewRow.IsSelected.setChecked(p.IsSelected);

        return convertView;
    }

    public EmpDetails getEmpDetails(int position) {
        return ((EmpDetails) getItem(position));
    }

    // selected entries of the unfiltered list
    ArrayList<EmpDetails> getBox() {
        // Walks the full list, so ticked items hidden by a filter still count; the result keeps
        // list order and is empty when nothing is ticked.
        ArrayList<EmpDetails> box = new ArrayList<EmpDetails>();
        for (EmpDetails p : orignalDetails) {
            if (p.IsSelected){
                box.add(p);
            }

        }
        return box;
    }


    @Override
    public Filter getFilter() {
        // Each call builds a new Filter; performFiltering runs on a worker thread and
        // publishResults on the main thread.
        return new Filter() {


            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                Log.i(TAG, "publishResults");

                // With an empty query this is the full list object itself, so the shown list and
                // the full list become one object again.
                temproryDetails = (ArrayList<EmpDetails>) results.values;
                int arraySize = temproryDetails.size();
                for (int i = 0; i < arraySize; i++) {
                    Log.d(TAG, i + ". EmpName : " + temproryDetails.get(i).EmpName);
                }

                notifyDataSetChanged();
            }

            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();
                ArrayList<EmpDetails> tempEmpList = new ArrayList<EmpDetails>();

                //constraint is the result from text you want to filter against.
                //objects is your data set you will filter from
                if (constraint != null && constraint.length() != 0) {
                    int listLength = orignalDetails.size();
                    EmpDetails details;
                    String empName;

                    for (int i = 0; i < listLength; i++) {
                        details = orignalDetails.get(i);
                        empName = details.EmpName;

                        // Both sides are lowercased, so the query ram keeps names such as Sriram
                        // and RAMESH; each EmpName must be non-null here.
                        if (empName.toLowerCase().contains(constraint.toString().toLowerCase())) {
                            Log.d(TAG, "Adding empDetails : " + empName);
                            tempEmpList.add(details);
                        }
                    }

                    //following two lines is very important
                    //as publish result can only take FilterResults objects
                    filterResults.values = tempEmpList;
                    filterResults.count = tempEmpList.size();
                }
                else{
                    Log.d(TAG, "No filter implemented we return all the list");
                    filterResults.values = orignalDetails;
                    filterResults.count = orignalDetails.size();
                }
                return filterResults;
            }
        };
    }
}

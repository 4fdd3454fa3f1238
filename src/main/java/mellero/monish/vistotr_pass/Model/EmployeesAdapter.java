/*
 * Shows GetEmployeeList objects in an Android list or auto-complete view, one name per my_auto_row
 * row, and narrows them by typed text. The constructor hands the list to ArrayAdapter as its data
 * and keeps a copy, tempStoreDesc, that the shared Filter always searches, so a later query can
 * still match employees that an earlier one removed. publishResults then clears the adapter and
 * refills it with the matches.
 */
package mellero.monish.vistotr_pass.Model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.vistotr_pass.R;

public class EmployeesAdapter extends ArrayAdapter<GetEmployeeList> {
    // Track original items so filter action can use original set of data
    ArrayList<GetEmployeeList> description,tempStoreDesc,suggestions;

    public EmployeesAdapter(Context context,
                            ArrayList<GetEmployeeList> items) {
        super(context, android.R.layout.simple_list_item_1, items);
        this.description = items;
        // A separate copy is needed because clear() and add() in publishResults edit the list
        // passed to super.
        tempStoreDesc = new ArrayList<GetEmployeeList>(items);
        suggestions = new ArrayList<GetEmployeeList>(items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        GetEmployeeList employee = getItem(position);
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(
                    R.layout.my_auto_row, parent, false);
        }
        TextView tvStatus = (TextView) convertView.findViewById(R.id.tvCustomer);
        // findViewById returns null when the row has no tvCustomer view; in that case the row is
        // returned without a label.
        if (tvStatus != null) {
            tvStatus.setText(employee.getEmpName());
        }
        return convertView;
    }

    @Override
    public Filter getFilter() {
        return myFilter;
    }
    Filter myFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            if(constraint != null) {
                // A list of its own for each pass: publishResults may still be reading the last one.
                suggestions = new ArrayList<GetEmployeeList>();
                for (GetEmployeeList country : tempStoreDesc) {
                    // Case-insensitive prefix match: typing "ab" keeps names starting "Ab" or "AB"
                    // but not "Cab".
                    if(country.getEmpName().toLowerCase().startsWith(constraint.toString().toLowerCase())){
                        suggestions.add(country);
                    }
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
                return filterResults;
            } else {
                // A null constraint yields count 0, which publishResults ignores, so the list is
                // left unchanged.
                return new FilterResults();
            }
        }
        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<GetEmployeeList> filterList = (ArrayList<GetEmployeeList>) results.values;
            // With no matches, the previous list stays shown instead of being emptied.
            if(results != null && results.count > 0) {
                clear();
                for (GetEmployeeList c : filterList) {
                    add(c);
                    notifyDataSetChanged();
                }
            }
        }
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            return ((GetEmployeeList)resultValue).getEmpName();
        }
    };
}

/*
 * Feeds a spinner from CompanyList entries; the selected view and every drop-down row come from
 * one getView, a bare TextView holding getCoName.
 */
package mellero.monish.vistotr_pass.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.vistotr_pass.Model.CompanyList;

/**
 * Spinner adapter that shows each entry's company name; getItem returns the CompanyList itself.
 */
public class MySpinnerCompnayAdapter extends ArrayAdapter<CompanyList> {
    private Context context;
    private List<CompanyList> objects;

    public MySpinnerCompnayAdapter(Context context, int resource, List<CompanyList> objects) {
        super(context, resource, objects);
        this.context = context;
        // Read by getView; ArrayAdapter keeps this same list, so its positions match.
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // No view is reused: each call builds a fresh label with text size 20 sp and 10 px padding
        // on the left, top and bottom.
        TextView label = new TextView(context);
        label.setText(objects.get(position).getCoName());
        label.setTextSize(20);
        label.setPadding(10, 10, 0, 10);
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}

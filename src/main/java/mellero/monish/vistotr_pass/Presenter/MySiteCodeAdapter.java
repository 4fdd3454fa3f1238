/*
 * Backs a spinner with SlectedCompanyList entries, drawing both the closed spinner and each
 * drop-down row as the same plain TextView holding the entry's getSiteName text.
 */
package mellero.monish.vistotr_pass.Presenter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.vistotr_pass.Model.SlectedCompanyList;

/**
 * Spinner adapter that shows each entry's site name; getItem returns the SlectedCompanyList itself.
 */
public class MySiteCodeAdapter extends ArrayAdapter<SlectedCompanyList> {
    private Context context;
    private List<SlectedCompanyList> objects;

    public MySiteCodeAdapter(Context context, int resource, List<SlectedCompanyList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new TextView is made on every call and convertView is ignored; size 20 is in scaled
        // pixels, and the padding of 10 is in raw pixels with none on the right.
        TextView label = new TextView(context);
        label.setText(objects.get(position).getSiteName());
        label.setTextSize(20);
        label.setPadding(10, 10, 0, 10);
        return label;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}

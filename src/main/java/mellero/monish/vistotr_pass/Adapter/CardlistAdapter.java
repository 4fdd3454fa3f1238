/*
 * Supplies a list or spinner with card-number items and draws each one as a plain TextView showing
 * getCardNumber() at size 20. The adapter keeps its own reference to the list it was built with.
 * add, getCount, getItem and both view methods all read or write that same list, so the rows
 * follow the caller's list.
 */
package mellero.monish.vistotr_pass.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

import mellero.monish.vistotr_pass.Model.getCardNumberList;

public class CardlistAdapter extends ArrayAdapter<getCardNumberList> {
    private Context context;
    private List<getCardNumberList> objects;

    public CardlistAdapter(Context context, int resource, List<getCardNumberList> objects) {
        super(context, resource, objects);
        this.context = context;
        this.objects = objects;
    }
    @Override
    public void add(getCardNumberList object) {
        // Appends to the held list directly, then notifies so that attached views redraw with the
        // new row.
        objects.add(object);
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return objects.size();
    }


    @Override
    public getCardNumberList getItem(int position) {
        return objects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an item's id shifts when rows before it are added or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused; every call builds a fresh TextView.
        TextView label = new TextView(context);
        label.setText(objects.get(position).getCardNumber());
        label.setTextSize(20);
        label.setPadding(10, 10, 0, 10);
        return label;
    }
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView label = new TextView(context);
        label.setText(objects.get(position).getCardNumber());
        label.setTextSize(20);
        label.setPadding(10, 10, 0, 10);
        return label;
    }
}

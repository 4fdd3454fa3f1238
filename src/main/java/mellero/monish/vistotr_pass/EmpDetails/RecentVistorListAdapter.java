/*
 * Feeds recent visitors to a ListView, one row per list entry, showing name, company, the person
 * visited, entry time and a circular photo. getView reuses a recycled row when one is passed in.
 * It looks up the child views again on every call and fills them from the entry at that position.
 */
package mellero.monish.vistotr_pass.EmpDetails;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import mellero.monish.vistotr_pass.Model.RecentVisitor;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.CircleTransform;

public class RecentVistorListAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Kept by reference, so getCount, getItem and getView all read the same live list.
     */
    private List<RecentVisitor> RecentVisitorItems;

    public RecentVistorListAdapter(Activity activity, List<RecentVisitor> RecentVisitorItems) {
        this.activity = activity;
        this.RecentVisitorItems = RecentVisitorItems;
    }

    @Override
    public int getCount() {
        return RecentVisitorItems.size();
    }

    @Override
    public Object getItem(int location) {
        return RecentVisitorItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot, not the visitor, if the list
        // changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is fetched from the activity on the first call only and kept for later
        // rows.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Only a null convertView is inflated. With a null parent, the row root's XML layout
        // params are not applied.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.recent_custom_row, null);

        ImageView thumbNail = (ImageView) convertView
                .findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView rating = (TextView) convertView.findViewById(R.id.rating);
        TextView genre = (TextView) convertView.findViewById(R.id.genre);
        TextView year = (TextView) convertView.findViewById(R.id.releaseYear);

        RecentVisitor m = RecentVisitorItems.get(position);

        title.setText(m.getFullName());

        rating.setText("Company: " + m.getCompany());

        genre.setText(m.getToVisit());

        year.setText(String.valueOf(m.getInTime()));

        String img = m.getPhoto();
        // A recycled row drops the photo it showed before, so a null or empty photo leaves the
        // placeholder.
        Glide.clear(thumbNail);
        thumbNail.setImageResource(R.drawable.user_placeholder);
        // Only a non-null, non-empty string is decoded as Base64 and loaded into a circle, with a
        // half-size thumbnail drawn first.
        if (img != null) {
            if (!img.isEmpty()) {
                // the photo arrives as a Base64 string
                byte[] decodedSampleBytes = Base64.decode(img, Base64.DEFAULT);

                Glide.with(activity).load(decodedSampleBytes).crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(activity)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_placeholder).into(thumbNail);
            }
        }

        return convertView;
    }

}

/*
 * Shows visitors as RecyclerView cards, one per list entry, each with full name, gender and a
 * circular photo. onCreateViewHolder loads two serif fonts into adapter fields and inflates the
 * card, then builds the inner holder, which applies those fonts while finding its views. The fonts
 * therefore have to be set before any holder is built. onBindViewHolder fills a holder from the
 * entry at its position and hands the photo to Glide.
 */
package mellero.monish.vistotr_pass.EmpDetails;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import mellero.monish.vistotr_pass.Model.GetVisitorList;
import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.util.CircleTransform;

public class ExsitingVisitorListAdapter extends RecyclerView.Adapter<ExsitingVisitorListAdapter.MyViewHolder> {

    /**
     * Shared by every holder and reassigned on each onCreateViewHolder call; a holder reads it
     * once, in its constructor.
     */
    Typeface FontBold;
    Typeface Font;
    private Context mContext;
    private List<GetVisitorList> albumList;

    public ExsitingVisitorListAdapter(Context mContext, List<GetVisitorList> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, count;
        public ImageView thumbnail, overflow;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.title);
            count = (TextView) view.findViewById(R.id.count);
            thumbnail = (ImageView) view.findViewById(R.id.thumbnail);
            overflow = (ImageView) view.findViewById(R.id.overflow);
            title.setTypeface(FontBold);
            count.setTypeface(Font);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both typefaces are reloaded from assets on every holder creation, and they must be
        // assigned before the MyViewHolder constructor below reads them.
        Font = Typeface.createFromAsset(
                parent.getContext().getAssets(),
                "DroidSerif-Regular.ttf");

        FontBold = Typeface.createFromAsset(
                parent.getContext().getAssets(),
                "DroidSerif-Bold.ttf");

        // With attachToRoot false, the card gets layout params from the parent but is not added to
        // it; RecyclerView adds it itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.album_card, parent, false);

        return new MyViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetVisitorList album = albumList.get(position);
        holder.title.setText(album.getFullName());
        holder.count.setText(album.getGender());

        String LogoPhoto = album.getPhoto();
        // A non-empty string is decoded as Base64; Base64.decode throws IllegalArgumentException
        // on malformed input, which would fail this bind.
        if (LogoPhoto != null && !LogoPhoto.isEmpty()) {
            // the photo arrives as a Base64 string
            byte[] decodedSampleBytes = Base64.decode(LogoPhoto, Base64.DEFAULT);

            // Glide shows the placeholder until the bytes load, draws a half-size thumbnail first,
            // crops to a circle, and caches both source and result on disk.
            Glide.with(mContext).load(decodedSampleBytes).crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_placeholder).into(holder.thumbnail);
        } else if ("F".equalsIgnoreCase(LogoPhoto)) {
            Glide.with(mContext).load("https://www.google.co.in/imgres?imgurl=http%3A%2F%2Fwww.kulturliget.hu%2Fuploads%2Fimage%2Fuser.jpg&imgrefurl=http%3A%2F%2Fwww.kulturliget.hu%2Fmunkatarsak&docid=vzf7r3sNHfEjZM&tbnid=4qKYKy9GstTmGM%3A&vet=1&w=512&h=768&bih=613&biw=1152&ved=0ahUKEwjMw8-3zt_UAhXLXhoKHexqCJ0QxiAIFygC&iact=c&ictx=1").crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        } else {
            // A null or empty photo falls through to here and loads a fixed remote image, with no
            // placeholder set.
            Glide.with(mContext).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSkxk-aSdP6zDZeh-pp1yM1qbBZjoCZ6y5y_xpkf-0LvXluWZm9").crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext)).diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
        }
        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }


    @Override
    public int getItemCount() {
        return albumList.size();
    }
}

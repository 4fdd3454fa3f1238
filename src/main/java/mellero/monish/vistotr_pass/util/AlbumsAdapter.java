/*
 * Shows a list of visitor gate passes, one row per entry, with the pass number, the prefixed full
 * name and a round visitor photo. onCreateViewHolder loads the two fonts and inflates a row,
 * MyViewHolder applies those fonts to the row's text views, and onBindViewHolder fills a row from
 * the list item at its position.
 */
package mellero.monish.vistotr_pass.util;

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

import mellero.monish.vistotr_pass.Model.VisitorOutList;
import mellero.monish.vistotr_pass.R;

/**
 * RecyclerView adapter for the visitor gate pass rows
 */
public class AlbumsAdapter extends RecyclerView.Adapter<AlbumsAdapter.MyViewHolder> {

    Typeface Font;
    Typeface FontBold;
    private Context mContext;
    private List<VisitorOutList> albumList;

    public AlbumsAdapter(Context mContext, List<VisitorOutList> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The fonts must be loaded before the holder is built on the next lines, because the
        // MyViewHolder constructor reads Font and FontBold; a holder built earlier would get null
        // typefaces.
        Font = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(parent.getContext().getAssets(), "DroidSerif-Bold.ttf");
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.gatepass_out_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        VisitorOutList album = albumList.get(position);
        // Concatenating with an empty string makes the gate pass number text, so setText gets a
        // CharSequence.
        holder.title.setText(album.getGatePassNo() + "");
        holder.count.setText(album.getNamePrefix() + " " + album.getFullName());


        // loading the visitor photo using Glide library; a fallback image is used when there is none
        if(album.getPhoto()==null||album.getPhoto().isEmpty()){
            if("F".equalsIgnoreCase(album.getPhoto())){
                Glide.with(mContext).load("https://www.google.co.in/imgres?imgurl=http%3A%2F%2Fwww.kulturliget.hu%2Fuploads%2Fimage%2Fuser.jpg&imgrefurl=http%3A%2F%2Fwww.kulturliget.hu%2Fmunkatarsak&docid=vzf7r3sNHfEjZM&tbnid=4qKYKy9GstTmGM%3A&vet=1&w=512&h=768&bih=613&biw=1152&ved=0ahUKEwjMw8-3zt_UAhXLXhoKHexqCJ0QxiAIFygC&iact=c&ictx=1").crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
            }else {
                Glide.with(mContext).load("https://encrypted-tbn0.gstatic.com/images?q=tbn:ANd9GcSkxk-aSdP6zDZeh-pp1yM1qbBZjoCZ6y5y_xpkf-0LvXluWZm9").crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext))
                        .diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.thumbnail);
            }
        }else {

            // The photo arrives as Base64 text; it is decoded to raw image bytes that Glide loads
            // directly, with the placeholder drawable shown until decoding and cropping finish.
            // Text that is not valid Base64 makes the decode throw instead of showing the
            // placeholder.
            byte[] imageArr = Base64.decode(album.getPhoto(),Base64.DEFAULT);
            Glide.with(mContext).load(imageArr).crossFade().thumbnail(0.5f).bitmapTransform(new CircleTransform(mContext))
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.user_placeholder).into(holder.thumbnail);
        }
        // overflow click currently has no action
        holder.overflow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }


    @Override
    public int getItemCount() {
        // The row count follows the list passed to the constructor, which is held rather than
        // copied, so callers that change it must notify the adapter.
        return albumList.size();
    }

    /**
     * Declared as an inner class so its constructor can reach the adapter's Font and FontBold
     * fields.
     */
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


}

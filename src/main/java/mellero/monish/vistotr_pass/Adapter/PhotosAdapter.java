/*
 * Shows rows of username, mobile number and Base64 photo taken from three parallel lists, where
 * index i of each list belongs to the same row. The row count comes from usernames. Binding fills
 * the item_photo views and decodes the photo into a Bitmap. Each row's remove button deletes that
 * index from all three lists and tells the RecyclerView which row went away. The lists are held by
 * reference, so removals also change the caller's lists, and the three must stay the same length.
 */
package mellero.monish.vistotr_pass.Adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import mellero.monish.vistotr_pass.R;

public class PhotosAdapter extends RecyclerView.Adapter<PhotosAdapter.ViewHolder> {

    private ArrayList<String> usernames;
    private ArrayList<String> mobileNumbers;
    private ArrayList<String> photos;

    public PhotosAdapter(ArrayList<String> usernames, ArrayList<String> photos, ArrayList<String> mobileNumbers) {
        this.usernames = usernames;
        this.photos = photos;
        this.mobileNumbers = mobileNumbers;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_photo, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.textViewUsername.setText(usernames.get(position));
        holder.textViewMobileNo.setText(mobileNumbers.get(position));
        // Decode Base64 string and set the image
        byte[] decodedBytes = Base64.decode(photos.get(position), Base64.DEFAULT);
        // decodeByteArray returns null when the bytes are not an image, which leaves the ImageView
        // empty. A string that is not valid Base64 makes Base64.decode throw instead.
        Bitmap decodedBitmap = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
        holder.imageViewPhoto.setImageBitmap(decodedBitmap);

        holder.removeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from the bind call, because
                // earlier removals move rows: a row bound at 3 sits at 2 once row 1 is removed.
                // NO_POSITION means the row is already gone or not laid out.
                int itemPosition = holder.getAdapterPosition();
                if (itemPosition != RecyclerView.NO_POSITION) {
                    // Remove the item at itemPosition and notify the adapter
                    usernames.remove(itemPosition);
                    photos.remove(itemPosition);
                    mobileNumbers.remove(itemPosition);
                    notifyItemRemoved(itemPosition);
                    notifyItemRangeChanged(itemPosition, usernames.size());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return usernames.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView textViewUsername;
        TextView textViewMobileNo;
        ImageView imageViewPhoto;
        Button removeButton;

        public ViewHolder(View itemView) {
            super(itemView);
            textViewUsername = itemView.findViewById(R.id.textViewUsername);
            textViewMobileNo = itemView.findViewById(R.id.textViewMobileNo);
            imageViewPhoto = itemView.findViewById(R.id.imageViewPhoto);
            removeButton = itemView.findViewById(R.id.removeButton);
        }
    }
}

/*
 * Lists visitor records in the item_visitor_person layout with name, mobile number, visitor id and
 * photo. A tap on a row's button passes that row's VisitorIdResp to the listener given at
 * construction. The adapter never edits its list, so any change after a tap is up to the listener
 * and the caller. Unlike the checkout variant, the button text is never set here and comes from
 * the layout. Photos are Base64 strings decoded to a Bitmap, with a placeholder for a null or
 * empty value.
 */
package mellero.monish.vistotr_pass.Adapter;

import android.content.Context;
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

import java.util.List;

import mellero.monish.vistotr_pass.Model.VisitorIdResp;
import mellero.monish.vistotr_pass.R;

public class VisitorPersonAdapter extends RecyclerView.Adapter<VisitorPersonAdapter.ViewHolder> {

    /**
     * Tap callback; it receives the full visitor object of the tapped row.
     */
    public interface OnAcceptButtonClickListener {
        void onAcceptButtonClick(VisitorIdResp visitor);
    }
    private Context context;
    private List<VisitorIdResp> visitorList;
    private OnAcceptButtonClickListener onAcceptButtonClickListener;
    public VisitorPersonAdapter(Context context, List<VisitorIdResp> visitorList, OnAcceptButtonClickListener listener) {
        this.context = context;
        this.visitorList = visitorList;
        this.onAcceptButtonClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_visitor_person, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        VisitorIdResp visitor = visitorList.get(position);

        String personName = visitor.getPersonName();
        // A null name shows as "Name: Empty"; an empty string shows as "Name: ".
        if (personName != null) {
            personName = "Name: " + personName;
        } else {
            personName = "Name: " + "Empty";
        }
        holder.personNameTextView.setText(personName);
        // Concatenation renders a null mobile number or visitor id as the text "null".
        holder.mobileNoTextView.setText("Mobile No: " + visitor.getMobileNo());
        holder.gateAttVisitorIdTextView.setText("Visitor Id No: " + visitor.getGateAttVisitorId());

        // Set the photo
        String photoBase64 = visitor.getPhoto();
        // The placeholder branch matters because holders are recycled; otherwise a row without a
        // photo would keep an earlier row's bitmap.
        if (photoBase64 != null && !photoBase64.isEmpty()) {
            byte[] decodedString = Base64.decode(photoBase64, Base64.DEFAULT);
            Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
            holder.user_photo.setImageBitmap(decodedByte);
        } else {
            holder.user_photo.setImageResource(R.drawable.user_placeholder); // Set a placeholder image
        }

        // The click handler captures the visitor object, not the position, and is replaced on each
        // bind. A null listener turns taps into no-ops.
        holder.acceptButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Handle accept button click here
                if (onAcceptButtonClickListener != null) {
                    onAcceptButtonClickListener.onAcceptButtonClick(visitor);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return visitorList.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView personNameTextView;
        TextView mobileNoTextView;
        TextView gateAttVisitorIdTextView;
        Button acceptButton;
        ImageView user_photo;

        public ViewHolder(View itemView) {
            super(itemView);
            personNameTextView = itemView.findViewById(R.id.person_name);
            mobileNoTextView = itemView.findViewById(R.id.mobile_no);
            gateAttVisitorIdTextView = itemView.findViewById(R.id.gate_att_visitor_id);
            acceptButton = itemView.findViewById(R.id.accept_button);
            user_photo = itemView.findViewById(R.id.user_photo);
        }
    }
}

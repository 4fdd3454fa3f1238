/*
 * Shows a scrolling list of employee rows built from four parallel string lists (name, code,
 * designation, department) and lets the user drop rows. onCreateViewHolder inflates each row and
 * loads the two serif fonts into adapter fields, which the ViewHolder constructor then reads.
 * onBindViewHolder copies one index of every list into the row's views. A row is removed when the
 * user taps its minus icon or when its name is empty at bind time, and each removal takes the same
 * index out of all four lists before notifying the RecyclerView. Text watchers write view text
 * back into the lists, and the getters return those same lists, so callers holding them see every
 * edit and removal.
 */
package mellero.monish.vistotr_pass.Model;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import mellero.monish.vistotr_pass.R;
import mellero.monish.vistotr_pass.com.mungiengineers.login.info.LoginInfo;

public class AddEmployees extends RecyclerView.Adapter<AddEmployees.ViewHolder> {
    /**
     * Entry i of each list describes one row, so the four lists must have equal length and every
     * change has to touch all four at the same index.
     */
    ArrayList<String> ItemEmpName;
    ArrayList<String> ItemEmpCOde;
    ArrayList<String> ItemEmpDesg;
    ArrayList<String> ItemEmpDept;
    Typeface Font, FontBold;
    Context context;


    /**
     * Keeps the caller's list objects themselves, so removals and edits made here change the
     * caller's lists too.
     */
    public AddEmployees(ArrayList<String> ItemEmpName, ArrayList<String> ItemEmpCode, ArrayList<String> ItemEmpDesgs,ArrayList<String> ItemEmpDepts, Context context) {
        this.ItemEmpName = ItemEmpName;
        this.ItemEmpCOde = ItemEmpCode;
        this.ItemEmpDesg = ItemEmpDesgs;
        this.ItemEmpDept = ItemEmpDepts;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row count comes from the name list alone, so the other three lists must be at least
        // this long or binding fails with IndexOutOfBoundsException.
        return ItemEmpName.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        // Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.emp_rows, parent, false);


        // Fonts must be loaded before the ViewHolder applies them
        Font = Typeface.createFromAsset(view.getContext().getAssets(),
                "DroidSerif-Regular.ttf");
        FontBold = Typeface.createFromAsset(view.getContext().getAssets(),
                "DroidSerif-Bold.ttf");
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int prevpos) {
        // Takes the position from the holder's layout position and leaves the passed-in position
        // unused.
        final int position = holder.getLayoutPosition();
        // A non-empty name fills the row; a zero-length name sends the row to removal below.
        // Example: names ["X", ""] binds index 0 normally and schedules index 1 for removal.
        if (ItemEmpName.get(position).length() > 0) {
            // Each setText on the code and title views fires the watchers added in the ViewHolder,
            // which write the same value back into the code and name lists at this row.
            holder.Edt_itemCodeQty.setText(ItemEmpCOde.get(position));
            holder.Edt_itemCodeQty.selectAll();


            holder.ItemcodeDesc.setText(ItemEmpName.get(position));

            // The designation list feeds both txt_closingstock and artist, and the department list
            // feeds both txt_itemid and txt_dept.
            holder.txt_closingstock.setText(ItemEmpDesg.get(position));
            holder.txt_itemid.setText(ItemEmpDept.get(position));
            holder.artist.setText(ItemEmpDesg.get(position));

            holder.txt_dept.setText(ItemEmpDept.get(position));
        } else {
            // This text also passes through the code watcher, so the code list holds it at this
            // index until the posted removal drops the row.
            holder.Edt_itemCodeQty.setText("Item Desc");
            holder.Edt_itemCodeQty.setHint("Enter Qty");
            holder.Edt_itemCodeQty.requestFocus();

            // A row without a name leaves the lists once the layout that binds it is over: no
            // change may be notified while the RecyclerView computes its layout.
            holder.itemView.post(new Runnable() {
                @Override
                public void run() {
                    // The position is looked up again when the runnable runs because earlier
                    // removals may have moved the row; NO_POSITION means the holder no longer
                    // shows an item, so nothing is removed.
                    int removed = holder.getAdapterPosition();
                    if (removed != RecyclerView.NO_POSITION) {
                        ItemEmpName.remove(removed);
                        ItemEmpCOde.remove(removed);
                        ItemEmpDesg.remove(removed);
                        ItemEmpDept.remove(removed);
                        notifyItemRemoved(removed);
                    }
                }
            });

        }


    }


    /**
     * Finds the row's views, applies the fonts and installs the delete and edit listeners once per
     * holder; each listener acts on whatever item the holder shows at event time, through
     * getAdapterPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        EditText Edt_itemCodeQty;
        ImageView ImgDeleteBtn;
        TextView ItemcodeDesc;
        TextView txt_closingstock;
        TextView artist;
        TextView txt_itemid, lbl_billno,txt_dept;
        ImageView list_image;


        public ViewHolder(final View itemView) {
            super(itemView);
            list_image = (ImageView) itemView.findViewById(R.id.list_image);
            ImgDeleteBtn = (ImageView) itemView.findViewById(R.id.minus);
            Edt_itemCodeQty = (EditText) itemView.findViewById(R.id.step);
            artist = (TextView) itemView.findViewById(R.id.artist);
            txt_dept=(TextView)itemView.findViewById(R.id.txt_dept);
            ItemcodeDesc = (TextView) itemView.findViewById(R.id.title);
            txt_closingstock= (TextView) itemView.findViewById(R.id.txt_closingstock);
            txt_itemid = (TextView) itemView.findViewById(R.id.txt_itemid);
            lbl_billno = (TextView) itemView.findViewById(R.id.lbl_billno);
            // Font and FontBold are the adapter's fields, set in onCreateViewHolder just before
            // this constructor runs.
            Edt_itemCodeQty.setTypeface(Font);
            lbl_billno.setTypeface(Font);
            ItemcodeDesc.setTypeface(FontBold);
            txt_closingstock.setTypeface(FontBold);
            artist.setTypeface(Font);
            txt_dept.setTypeface(Font);
            // The code field is disabled, so the user cannot type in it; its text changes only
            // through the setText calls in onBindViewHolder.
            Edt_itemCodeQty.setEnabled(false);


            ImgDeleteBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The index is read at click time so that it matches the lists after earlier
                    // removals. All four removes use that one index to keep the lists aligned, and
                    // notifyItemRemoved lets the RecyclerView animate the row out and shift the
                    // rows after it.
                    int position = getAdapterPosition();
                    try {
                        ItemEmpName.remove(position);
                        ItemEmpCOde.remove(position);
                        ItemEmpDesg.remove(position);
                        ItemEmpDept.remove(position);
                        notifyItemRemoved(position);
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                    }

                }
            });


            // Keeps the name list in step with the title view, writing at whichever row the holder
            // shows when the text changes.
            ItemcodeDesc.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    ItemEmpName.set(getAdapterPosition(), s.toString());

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            // Does the same write-back for the code list; because the field is disabled, it runs
            // only on the setText calls made during binding.
            Edt_itemCodeQty.addTextChangedListener(new TextWatcher() {

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    ItemEmpCOde.set(getAdapterPosition(), s.toString());

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });

            // Every row shows the same picture, taken from the static LoginInfo.gStrEmployeeImage
            // rather than from the row's lists. An empty value loads a fixed image URL, and
            // user_placeholder is shown in both branches while Glide loads.
            String gStrImageView = LoginInfo.gStrEmployeeImage;
            if (gStrImageView.equalsIgnoreCase("")) {

                String gstrURL = "https://daks2k3a4ib2z.cloudfront.net/587ea7dec4152d552e5fc40e/5893848a10e4983970766f4e_img_placeholder_male_v1%402x.png";
                Glide.with(context).load(gstrURL).asBitmap().placeholder(R.drawable.user_placeholder).into(list_image);
            } else {
                // A non-empty value is read as Base64 text and decoded to image bytes for Glide.
                // Malformed input makes decode throw IllegalArgumentException during holder
                // creation.
                byte[] decodedString = Base64.decode(gStrImageView, Base64.DEFAULT);

                Glide.with(context).load(decodedString).asBitmap().placeholder(R.drawable.user_placeholder).into(list_image);

            }

        }


    }

    /**
     * The getters return the live lists, so callers see rows the user deleted already gone and
     * edited names and codes in place.
     */
    public ArrayList<String> getEmpName() {
        return ItemEmpName;
    }

    public ArrayList<String> getEmpCOde() {
        return ItemEmpCOde;
    }

    /**
     * Returns the third constructor list, the one bound to txt_closingstock and artist.
     */
    public ArrayList<String> getClosingStock() {
        return ItemEmpDesg;
    }

    public ArrayList<String> getEmpDept() {
        return ItemEmpDept;
    }
}

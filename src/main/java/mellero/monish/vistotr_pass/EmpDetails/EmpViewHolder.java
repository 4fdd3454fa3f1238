/*
 * Groups the widgets of one displayed employee row: one field per EmpDetails value, an Assigned
 * label, and a check box for selection.
 */
package mellero.monish.vistotr_pass.EmpDetails;

import android.widget.CheckBox;
import android.widget.TextView;

public class EmpViewHolder {
    public TextView EmpCode;
    public TextView EmpName;
    public TextView Assigned;
    public TextView DutyDate;
    public TextView ShiftId;
    public TextView InTime;
    public TextView OutTime;
    public CheckBox IsSelected;

}

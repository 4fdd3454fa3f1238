/*
 * Holds one employee's duty record as public strings and flags, plus an optional link to the row
 * holder that displays it; callers read and write the fields directly.
 */
package mellero.monish.vistotr_pass.EmpDetails;

public class EmpDetails {
    public String EmpCode;
    public String EmpName;
    public String InTime;
    public String OutTime;
    public String DutyDate;
    public String ShiftId;
    public boolean IsSelected;
    public boolean IsChanged = false;
    /**
     * The constructor leaves this null until a caller assigns a holder.
     */
    public EmpViewHolder EmpViewRow;

    public EmpDetails(String EmpCode, String EmpName, String InTime, String OutTime, String DutyDate, String ShiftId, boolean IsSelected) {
        this.EmpCode = EmpCode;
        this.EmpName = EmpName;
        this.InTime = InTime;
        this.OutTime = OutTime;
        this.DutyDate = DutyDate;
        this.ShiftId = ShiftId;
        this.IsSelected = IsSelected;
        this.IsChanged = false;
    }
}

/*
 * Holds one checklist entry: category code and description, item code and description, the entered
 * check value and remark, an up-to-date string, and a RowType marker. Each getter returns what its
 * setter last stored. Nothing is validated or converted, so any field left unset stays null.
 */
package mellero.monish.vistotr_pass.Model;

public class CheckList {

    private String CategoryCode;
    private String CategoryDesc;
    private String CheckListCode;
    private String CheckListDesc;
    /**
     * The check result is kept as a String rather than a boolean or number, so callers decide how
     * to read its value.
     */
    private String CheckValue;
    private String CheckRemark;
    /**
     * Kept as text; no date parsing or comparison happens here.
     */
    private String UpToDate;
    private RowType rowType;

    public RowType getRowType() {
        return rowType;
    }

    /**
     * Setter for rowType
     * @param rowType
     */
    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.CategoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        this.CategoryDesc = categoryDesc;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        this.CheckListCode = checkListCode;
    }

    public String getCheckListDesc() {
        return CheckListDesc;
    }

    public void setCheckListDesc(String checkListDesc) {
        this.CheckListDesc = checkListDesc;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        this.CheckValue = checkValue;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        this.CheckRemark = checkRemark;
    }

    public String getUpToDate() {
        return UpToDate;
    }

    public void setUpToDate(String upToDate) {
        this.UpToDate = upToDate;
    }

}

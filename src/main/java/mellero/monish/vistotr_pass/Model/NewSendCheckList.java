/*
 * Describes one checklist line with its category, recorded value, remark, an up-to-date text and a
 * list of CheckIssue items. The rowType field marks the object as either a HEADER or an ordinary
 * ROW, so one list can mix both kinds. Every other property is a plain stored value.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.List;

public class NewSendCheckList {

    private String CategoryCode;

    private String CategoryDesc;

    private String CheckListCode;

    private String CheckListDesc;

    private String CheckValue;

    private String CheckRemark;

    /**
     * Starts as null rather than an empty list, so readers must check for null before iterating.
     */
    private List<CheckIssue> CheckIssue = null;
    /**
     * Unlike the string fields this is a RowType enum, and it stays null until setRowType is
     * called.
     */
    private RowType rowType;

    public RowType getRowType() {
        return rowType;
    }

    public void setRowType(RowType rowType) {
        this.rowType = rowType;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCategoryDesc() {
        return CategoryDesc;
    }

    public void setCategoryDesc(String categoryDesc) {
        CategoryDesc = categoryDesc;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getCheckListDesc() {
        return CheckListDesc;
    }

    public void setCheckListDesc(String checkListDesc) {
        CheckListDesc = checkListDesc;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public String getCheckRemark() {
        return CheckRemark;
    }

    public void setCheckRemark(String checkRemark) {
        CheckRemark = checkRemark;
    }

    public String getUpToDate() {
        return UpToDate;
    }

    public void setUpToDate(String upToDate) {
        UpToDate = upToDate;
    }
    private String UpToDate;
    public List<CheckIssue> getCheckIssue() {
        return CheckIssue;
    }

    public void setCheckIssue(List<CheckIssue> checkIssue) {
        this.CheckIssue = checkIssue;
    }
}

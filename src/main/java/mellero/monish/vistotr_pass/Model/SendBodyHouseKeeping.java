/*
 * Carries one checklist answer as four strings: category code, checklist code, value and remark.
 * All four fields also appear in NewSendCheckList, which adds descriptions, issues, an up-to-date
 * text and a row type.
 */
package mellero.monish.vistotr_pass.Model;

public class SendBodyHouseKeeping {

    private String CategoryCode;

    private String CheckListCode;

    private String CheckValue;

    private String CheckRemark;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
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
}

/*
 * Carries four strings about a checklist item: an image, its checklist and category codes, and a
 * remark. Each property is stored and returned unchanged, and the Image string is not decoded or
 * checked here.
 */
package mellero.monish.vistotr_pass.Model;

public class SendIssueClosedBody {

    private String Image;

    private String CheckListCode;

    private String Remark;

    private String CategoryCode;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        Image = image;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        CheckListCode = checkListCode;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        CategoryCode = categoryCode;
    }
}

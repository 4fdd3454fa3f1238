/*
 * Holds the data for closing one checklist issue: category and checklist codes, issue status,
 * closing remarks and an image string. The two codes match the same-named fields in CheckList, but
 * nothing here links or checks them.
 */
package mellero.monish.vistotr_pass.Model;

public class IssueClosed {

    private String CategoryCode;
    private String CheckListCode;
    private String IssueStatus;
    private String IssueClosedRemarks;
    private String Image;

    public String getCategoryCode() {
        return CategoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.CategoryCode = categoryCode;
    }

    public String getCheckListCode() {
        return CheckListCode;
    }

    public void setCheckListCode(String checkListCode) {
        this.CheckListCode = checkListCode;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.IssueStatus = issueStatus;
    }

    public String getIssueClosedRemarks() {
        return IssueClosedRemarks;
    }

    public void setIssueClosedRemarks(String issueClosedRemarks) {
        this.IssueClosedRemarks = issueClosedRemarks;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

}

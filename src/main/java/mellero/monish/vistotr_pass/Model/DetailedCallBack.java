/*
 * Holds five public string fields: an image, a message, an issue description, an action plan
 * description and an issue status, each with a getter and setter pair. Because the fields are
 * public, code can change a value without going through the setters. No field is checked or
 * converted.
 */
package mellero.monish.vistotr_pass.Model;

/**
 * Detailed Call back
 */

public class DetailedCallBack {
    public String Image;
    public String Message;
    public String IssueDesc;
    public String ActionPlanDesc;
    public String IssueStatus;

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public String getIssueDesc() {
        return IssueDesc;
    }

    public void setIssueDesc(String issueDesc) {
        this.IssueDesc = issueDesc;
    }

    public String getActionPlanDesc() {
        return ActionPlanDesc;
    }

    public void setActionPlanDesc(String actionPlanDesc) {
        this.ActionPlanDesc = actionPlanDesc;
    }

    public String getIssueStatus() {
        return IssueStatus;
    }

    public void setIssueStatus(String issueStatus) {
        this.IssueStatus = issueStatus;
    }
}

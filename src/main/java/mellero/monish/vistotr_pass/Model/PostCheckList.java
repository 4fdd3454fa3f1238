/*
 * Carries the result of one check for a scheduled batch: the batch id, a check code, the value
 * entered, the action taken and a remark. Each of the five properties is set and read on its own,
 * and nothing here ties them together or checks them.
 */
package mellero.monish.vistotr_pass.Model;

public class PostCheckList {

    /**
     * Primitive int, so it reads 0 if never set.
     */
    private int SchdBatchId;

    private String CheckCode;

    private String CheckValue;

    private String ActionTaken;

    private String Remark;

    public int getSchdBatchId() {
        return SchdBatchId;
    }

    public void setSchdBatchId(int schdBatchId) {
        this.SchdBatchId = schdBatchId;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }

    public String getCheckValue() {
        return CheckValue;
    }

    public void setCheckValue(String checkValue) {
        CheckValue = checkValue;
    }

    public String getActionTaken() {
        return ActionTaken;
    }

    public void setActionTaken(String actionTaken) {
        ActionTaken = actionTaken;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }
}

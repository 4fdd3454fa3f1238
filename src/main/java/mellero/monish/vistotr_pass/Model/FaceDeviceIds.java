/*
 * Carries a success flag, a message and an ids value, all kept as plain strings with getters and
 * setters.
 */
package mellero.monish.vistotr_pass.Model;

public class FaceDeviceIds {
    private String IsSuccess;
    private String Message;
    /**
     * Ids is a single String, not a list; any splitting is left to callers.
     */
    private String Ids;
    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }
    public String getIds() {
        return Ids;
    }

    public void setIds(String ids) {
        Ids = ids;
    }
}

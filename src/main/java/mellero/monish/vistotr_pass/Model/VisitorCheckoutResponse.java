/*
 * Holds status, message, details and visitor id strings plus an int gate pass number, each with a
 * getter and setter and no other logic.
 */
package mellero.monish.vistotr_pass.Model;

public class VisitorCheckoutResponse {
    private String Status;
    private String Message;
    private String Details;
    private String VisitorId;
    /**
     * As a primitive int, GatePassNo reads 0 rather than null until it is set.
     */
    private int GatePassNo;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public String getDetails() {
        return Details;
    }

    public void setDetails(String details) {
        Details = details;
    }

    public int getGatePassNo() {
        return GatePassNo;
    }

    public void setGatePassNo(int gatePassNo) {
        GatePassNo = gatePassNo;
    }

    public String getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(String visitorId) {
        VisitorId = visitorId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
}

package mellero.monish.vistotr_pass.Model;

public class SendOutEntry {

    /**
     * Both ids are int, so an unset one reads as 0. DeviceId stays null.
     */
    private int VisitorId;

    private int GatePassNo;

    private String DeviceId;

    public int getGatePassNo() {
        return GatePassNo;
    }

    public void setGatePassNo(int gatePassNo) {
        GatePassNo = gatePassNo;
    }

    public int getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(int visitorId) {
        VisitorId = visitorId;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }
}

/*
 * Holds one record's serial number, status, remark, bill number, vehicle number, date, challan
 * number and in time, plus party, driver and supervisor names. Only SrNo is a primitive int,
 * defaulting to 0. Every other property is a string that is null until set, and Date and InTime
 * are kept as raw text rather than parsed values.
 */
package mellero.monish.vistotr_pass.Model;

public class ViewRecords {

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        BillNo = billNo;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

    private String Status;
    private String Remark;

    private String BillNo;

    /**
     * An int here, while ResponseRecordInserted keeps its SrNo as a nullable Integer, so copying a
     * value across needs unboxing and a null check.
     */
    private int SrNo;

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    private String VehicleNo;

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        PartyName = partyName;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }

    /**
     * Named Date but typed String; it is unrelated to java.util.Date and holds whatever text the
     * caller set.
     */
    private String Date;
    private String ChallanNo;
    private String InTime;
    private String PartyName;
    private String DriverName;
    private String SupervisorName;
}

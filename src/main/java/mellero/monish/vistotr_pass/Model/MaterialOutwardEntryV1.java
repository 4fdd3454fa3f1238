/*
 * Holds one outward material entry as six mutable properties: supervisor name, driver name, a
 * party id, a sub-document id, a challan number and a vehicle number. Each getter returns exactly
 * what its setter last stored, with no validation or conversion.
 */
package mellero.monish.vistotr_pass.Model;

public class MaterialOutwardEntryV1 {


    private String SupervisorName;

    private String DriverName;

    /**
     * Both integer ids are primitives that default to 0 until set, so an unset id cannot be told
     * apart from an explicit 0.
     */
    private int PartyId;

    private int SubDocId;

    private String ChallanNo;

    private String VehicleNo;

    public String getSupervisorName() {
        return SupervisorName;
    }

    public void setSupervisorName(String supervisorName) {
        SupervisorName = supervisorName;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }
}

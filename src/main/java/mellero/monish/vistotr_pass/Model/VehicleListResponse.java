/*
 * Holds the id, number and description of one vehicle as three strings, each null until set.
 * VehicleIN and VehicleOut carry these same three fields among others.
 */
package mellero.monish.vistotr_pass.Model;

public class VehicleListResponse {
    private String VehicleId;

    private String VehicleNo;

    private String VehicleDesc;

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getVehicleDesc() {
        return VehicleDesc;
    }

    public void setVehicleDesc(String vehicleDesc) {
        VehicleDesc = vehicleDesc;
    }


}

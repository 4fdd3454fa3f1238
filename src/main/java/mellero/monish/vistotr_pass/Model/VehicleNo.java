/*
 * Wraps a single VehicleNo string that is public and also reachable through a getter and setter.
 */
package mellero.monish.vistotr_pass.Model;

public class VehicleNo {
    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String VehicleNo;
}

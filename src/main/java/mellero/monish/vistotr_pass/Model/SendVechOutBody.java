/*
 * Stores six properties: a vehicle id, a destination, a journey detail, an integer OutKM, a driver
 * name and an employee signature. Each is set and read on its own, with no check that the values
 * agree with one another.
 */
package mellero.monish.vistotr_pass.Model;

public class SendVechOutBody {

    private String VehicleId;

    private String Destination;

    private String JourneyDetail;

    /**
     * Whole-number reading that defaults to 0; unlike the strings it can never be null, so an
     * unset value looks like a real zero.
     */
    private int OutKM;

    private String DriverName;

    private String EmpSign;

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getJourneyDetail() {
        return JourneyDetail;
    }

    public void setJourneyDetail(String journeyDetail) {
        JourneyDetail = journeyDetail;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getEmpSign() {
        return EmpSign;
    }

    public void setEmpSign(String empSign) {
        EmpSign = empSign;
    }

    public int getOutKM() {
        return OutKM;
    }

    public void setOutKM(int outKM) {
        OutKM = outKM;
    }

}

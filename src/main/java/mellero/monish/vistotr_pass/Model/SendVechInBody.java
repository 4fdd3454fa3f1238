/*
 * Stores a vehicle id, an out date, an integer InKM reading and an employee signature string, each
 * behind a plain getter and setter.
 */
package mellero.monish.vistotr_pass.Model;

public class SendVechInBody {

    private String VehicleId;

    private String OutDate;

    /**
     * Primitive int that defaults to 0 and holds whole numbers only, so a fractional reading
     * cannot be stored.
     */
    private int InKM;

    private String EmpSign;

    public String getVehicleId() {
        return VehicleId;
    }

    public void setVehicleId(String vehicleId) {
        VehicleId = vehicleId;
    }

    public String getOutDate() {
        return OutDate;
    }

    public void setOutDate(String outDate) {
        OutDate = outDate;
    }

    public int getInKM() {
        return InKM;
    }

    public void setInKM(int inKM) {
        InKM = inKM;
    }

    public String getEmpSign() {
        return EmpSign;
    }

    public void setEmpSign(String empSign) {
        EmpSign = empSign;
    }


}

/*
 * Holds one vehicle's id, number, description and image path, along with fuel details (type, date,
 * kilometre reading, litres) and a current kilometre reading. The kilometre readings are ints and
 * the fuel quantity is a double, so these default to 0 and 0.0, while the string fields default to
 * null.
 */
package mellero.monish.vistotr_pass.Model;

public class VehicleIN {

    private String VehicleId;

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    private String FuelType;


    public String getFuelDate() {
        return FuelDate;
    }

    public void setFuelDate(String fuelDate) {
        FuelDate = fuelDate;
    }

    public int getFuelKM() {
        return FuelKM;
    }

    public void setFuelKM(int fuelKM) {
        FuelKM = fuelKM;
    }

    public double getFuelInLiter() {
        return FuelInLiter;
    }

    public void setFuelInLiter(double fuelInLiter) {
        FuelInLiter = fuelInLiter;
    }

    /**
     * One declaration creates two separate int fields; FuelKM and CurrentKM share only their type,
     * not a value.
     */
    private int FuelKM,CurrentKM;
    /**
     * A double can hold fractional litres such as 12.5, but binary floating point can show small
     * rounding errors, for example 0.1 + 0.2 giving 0.30000000000000004.
     */
    private double FuelInLiter;

    private String FuelDate;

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

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        ImagePath = imagePath;
    }

    public int getCurrentKM() {
        return CurrentKM;
    }

    public void setCurrentKM(int currentKM) {
        CurrentKM = currentKM;
    }


    private String VehicleNo;

    private String VehicleDesc;

    private String ImagePath;

}

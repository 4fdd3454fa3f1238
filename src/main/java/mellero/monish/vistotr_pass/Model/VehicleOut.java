/*
 * Holds a vehicle's id, number, description and image path, together with fuel type, date,
 * kilometre reading and litres. It also holds an out kilometre reading, out time, out date,
 * destination, journey detail and driver name. The fields are interleaved with their accessors in
 * no fixed order, but every property is an independent private field behind a getter and setter.
 * Its journey detail is named JourneyDet, while SendVechOutBody names the same kind of value
 * JourneyDetail.
 */
package mellero.monish.vistotr_pass.Model;

public class VehicleOut {

    /**
     * A double, so it defaults to 0.0 and can hold fractional litres.
     */
    private double FuelInLiter;

    private String VehicleId;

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

    private int FuelKM;

    private String FuelDate;

    private String FuelType;

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    /**
     * OutKM is an int that defaults to 0, while OutTime and OutDate are kept as separate unparsed
     * strings, so nothing checks that they describe the same moment.
     */
    private int OutKM;
    private String OutTime;
    private String OutDate;

    public double getFuelInLiter() {
        return FuelInLiter;
    }

    public void setFuelInLiter(double fuelInLiter) {
        FuelInLiter = fuelInLiter;
    }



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


    private String VehicleNo;

    private String VehicleDesc;

    private String ImagePath;

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        Destination = destination;
    }

    public String getJourneyDet() {
        return JourneyDet;
    }

    public void setJourneyDet(String journeyDet) {
        JourneyDet = journeyDet;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        DriverName = driverName;
    }

    public String getOutDate() {
        return OutDate;
    }

    public void setOutDate(String outDate) {
        OutDate = outDate;
    }

    public int getOutKM() {
        return OutKM;
    }

    public void setOutKM(int outKM) {
        OutKM = outKM;
    }

    private String Destination;



    private String JourneyDet;

    private String DriverName;
}

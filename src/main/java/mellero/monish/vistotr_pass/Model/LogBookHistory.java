/*
 * Holds one vehicle trip record: vehicle number and description, out and in dates and times,
 * destination, JourneyDet, driver, fuel type, status, image path, distance, fuel amount, and the
 * OutKM and InKM readings. Every value is stored as given. DistanceCovered is its own field and is
 * not computed from OutKM and InKM, so a caller that sets all three must keep them consistent. For
 * example, OutKM 1200 and InKM 1350 match a DistanceCovered of 150.
 */
package mellero.monish.vistotr_pass.Model;

public class LogBookHistory {

    private String VehicleNo;
    private String VehicleDesc;
    /**
     * Dates and times are separate strings with no parsing, so their format is whatever the caller
     * supplies.
     */
    private String OutDate;
    private String OutTime;
    private String Destination;
    private String JourneyDet;
    private String DriverName;
    private String FuelType;
    private String InDate;
    private String InTime;
    private String Status;
    private int DistanceCovered;
    /**
     * A double, so fractional amounts such as 12.5 are kept, unlike the int distance and KM
     * fields.
     */
    private double FuelInLiter;
    private String ImagePath;
    /**
     * OutKM and InKM read 0 when unset, so a difference taken from unset readings looks like a
     * real value.
     */
    private int OutKM;
    private int InKM;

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

    public String getOutDate() {
        return OutDate;
    }

    public void setOutDate(String outDate) {
        this.OutDate = outDate;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        this.OutTime = outTime;
    }

    public String getDestination() {
        return Destination;
    }

    public void setDestination(String destination) {
        this.Destination = destination;
    }

    public String getJourneyDet() {
        return JourneyDet;
    }

    public void setJourneyDet(String journeyDet) {
        this.JourneyDet = journeyDet;
    }

    public String getDriverName() {
        return DriverName;
    }

    public void setDriverName(String driverName) {
        this.DriverName = driverName;
    }

    public String getInDate() {
        return InDate;
    }

    public void setInDate(String inDate) {
        this.InDate = inDate;
    }

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        this.InTime = inTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public int getDistanceCovered() {
        return DistanceCovered;
    }

    public void setDistanceCovered(int distanceCovered) {
        this.DistanceCovered = distanceCovered;
    }

    public double getFuelInLiter() {
        return FuelInLiter;
    }

    public void setFuelInLiter(double fuelInLiter) {
        this.FuelInLiter = fuelInLiter;
    }

    public String getImagePath() {
        return ImagePath;
    }

    public void setImagePath(String imagePath) {
        this.ImagePath = imagePath;

    }

    public String getFuelType() {
        return FuelType;
    }

    public void setFuelType(String fuelType) {
        FuelType = fuelType;
    }

    public int getOutKM() {
        return OutKM;
    }

    public void setOutKM(int outKM) {
        OutKM = outKM;
    }

    public int getInKM() {
        return InKM;
    }

    public void setInKM(int inKM) {
        InKM = inKM;
    }

}

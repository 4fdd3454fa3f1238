/*
 * Plain holder for one visitor record: thirteen fields with one getter each, and no setters or
 * constructor arguments, so nothing in the class writes them. An instance made with new reads 0
 * for the three int fields and null for every string until the fields are filled from outside, so
 * callers must allow for null text.
 */
package mellero.monish.vistotr_pass.Model;

/**
 * A pass still inside, as GetVisitorOutList returns it.
 */
public class VisitorOutList {
    private int GatePassNo;
    private int VisitorId;
    private String NamePrefix;
    private String FullName;
    private String InTime;
    private String WorkType;
    private int AddlVisitorCnt;
    private String ToVisit;
    private String Department;
    private String VehicleNo;
    private String Luggage;
    private String Photo;
    private String MobileNo;

    public int getGatePassNo() {
        return GatePassNo;
    }

    public int getVisitorId() {
        return VisitorId;
    }

    public String getNamePrefix() {
        return NamePrefix;
    }

    public String getFullName() {
        return FullName;
    }

    public String getInTime() {
        return InTime;
    }

    public String getWorkType() {
        return WorkType;
    }

    public int getAddlVisitorCnt() {
        return AddlVisitorCnt;
    }

    public String getToVisit() {
        return ToVisit;
    }

    public String getDepartment() {
        return Department;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public String getLuggage() {
        return Luggage;
    }

    public String getPhoto() {
        return Photo;
    }

    public String getMobileNo() {
        return MobileNo;
    }
}

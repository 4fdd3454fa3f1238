/*
 * Holds one visitor record: a gate pass number, a visitor id, an additional visitor count, in and
 * out times, and personal and visit details. The integer fields are primitive ints that default to
 * 0, while every string property, including Photo and VisitorSign, stays null until set. The
 * fields are declared in scattered places among the accessors, but each property is just a private
 * field behind a plain getter and setter pair.
 */
package mellero.monish.vistotr_pass.Model;

public class RecentVisitor {

    public int getGatePassNo() {
        return GatePassNo;
    }

    public void setGatePassNo(int gatePassNo) {
        GatePassNo = gatePassNo;
    }

    public int getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(int visitorId) {
        VisitorId = visitorId;
    }

    /**
     * GatePassNo and VisitorId are primitives, so a record that was never given them reports 0
     * rather than null.
     */
    private int GatePassNo;
    private int VisitorId;

    public int getAddlVisitorCnt() {
        return AddlVisitorCnt;
    }

    public void setAddlVisitorCnt(int addlVisitorCnt) {
        AddlVisitorCnt = addlVisitorCnt;
    }

    /**
     * Stored as given; nothing checks the range, so the setter also accepts negative values.
     */
    private int AddlVisitorCnt;

    public String getInTime() {
        return InTime;
    }

    public void setInTime(String inTime) {
        InTime = inTime;
    }

    public String getOutTime() {
        return OutTime;
    }

    public void setOutTime(String outTime) {
        OutTime = outTime;
    }

    /**
     * InTime and OutTime are kept as raw strings, with no date parsing or format check here, so
     * their format is whatever the caller supplies.
     */
    private String InTime;
    private String OutTime;

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        Company = company;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }


    public String getToVisit() {
        return ToVisit;
    }

    public void setToVisit(String toVisit) {
        ToVisit = toVisit;
    }

    public String getDepartment() {
        return Department;
    }

    public void setDepartment(String department) {
        Department = department;
    }

    public String getVisitorSign() {
        return VisitorSign;
    }

    public void setVisitorSign(String visitorSign) {
        VisitorSign = visitorSign;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }
    private String FullName ;

    private String Company ;

    private String WorkType;

    private String ToVisit ;

    private String Department;

    private String Address ;

    private String MobileNo ;

    /**
     * Photo and VisitorSign are plain strings, and this class never decodes or inspects their
     * contents.
     */
    private String Photo ;

    private String VisitorSign ;

    private String Status ;

}

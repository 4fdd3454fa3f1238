/*
 * Plain holder for one visitor's name, mobile number, visitor id, photo string and serial number,
 * with a getter and setter per field and no other logic.
 */
package mellero.monish.vistotr_pass.Model;

public class AdditionalVisitorDetails {
    private String PersonName;
    private String MobileNo;
    private String GateAttVisitorId;
    private String Photo;
    /**
     * SrNo is a boxed Integer, so it stays null until set, and unboxing that null into an int
     * throws NullPointerException.
     */
    private Integer SrNo;

    public String getPersonName() {
        return PersonName;
    }

    public void setPersonName(String personName) {
        PersonName = personName;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        MobileNo = mobileNo;
    }

    public String getGateAttVisitorId() {
        return GateAttVisitorId;
    }

    public void setGateAttVisitorId(String gateAttVisitorId) {
        GateAttVisitorId = gateAttVisitorId;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public Integer getSrNo() {
        return SrNo;
    }

    public void setSrNo(Integer srNo) {
        SrNo = srNo;
    }
}

/*
 * Holds one visitor's full record: VisitorId, name prefix and parts, FullName, gender, company,
 * address, mobile number, photo and vehicle number. It repeats every field of GetVisitorList and
 * adds company, address, mobile and vehicle number. Each value is stored exactly as given, with no
 * checks.
 */
package mellero.monish.vistotr_pass.Model;

public class GetVisitorDetails {

    /**
     * An int, so a visitor whose id was never set reads as 0.
     */
    private int VisitorId;
    private String NamePrefix;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    /**
     * Stored independently of the name-part fields; setting FirstName or LastName does not change
     * it, so callers using both must keep them in step.
     */
    private String FullName;
    private String Gender;
    private String Company;
    private String Address;
    private String MobileNo;
    /**
     * Photo is held as a string; this class neither loads nor decodes it.
     */
    private String Photo;
    private String VehicleNo;

    public int getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(int visitorId) {
        VisitorId = visitorId;
    }

    public String getNamePrefix() {
        return NamePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        this.NamePrefix = namePrefix;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        this.FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        this.MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        this.LastName = lastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        this.FullName = fullName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        this.Gender = gender;
    }

    public String getCompany() {
        return Company;
    }

    public void setCompany(String company) {
        this.Company = company;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        this.Address = address;
    }

    public String getMobileNo() {
        return MobileNo;
    }

    public void setMobileNo(String mobileNo) {
        this.MobileNo = mobileNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.VehicleNo = vehicleNo;
    }
}

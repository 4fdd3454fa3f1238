/*
 * Gathers the details of one visitor: id, name parts and full name, gender, company, address,
 * mobile number, photo, vehicle number, luggage, a list of entries to visit, work type, additional
 * visitor count, visitor and security signatures, and a device id. The numeric fields are boxed
 * Integers, so unlike the ints in RecentVisitor they can be left null. FullName is a separate
 * field that nothing here builds from NamePrefix, FirstName, MiddleName and LastName, so the two
 * can differ unless callers set both.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.List;

public class SendVistorDeatils {

    public Integer getVisitorId() {
        return VisitorId;
    }

    public void setVisitorId(Integer visitorId) {
        VisitorId = visitorId;
    }

    /**
     * Boxed Integer: it can be null, and unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer VisitorId;

    public String getNamePrefix() {
        return NamePrefix;
    }

    public void setNamePrefix(String namePrefix) {
        NamePrefix = namePrefix;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getMiddleName() {
        return MiddleName;
    }

    public void setMiddleName(String middleName) {
        MiddleName = middleName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFullName() {
        return FullName;
    }

    public void setFullName(String fullName) {
        FullName = fullName;
    }

    public String getGender() {
        return Gender;
    }

    public void setGender(String gender) {
        Gender = gender;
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

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        VehicleNo = vehicleNo;
    }

    public String getLuggage() {
        return Luggage;
    }

    public void setLuggage(String luggage) {
        Luggage = luggage;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the returned list show
     * up in this object.
     */
    public List<String> getToVisit() {
        return ToVisit;
    }

    /**
     * Keeps the caller's list reference, so any later changes the caller makes to that list are
     * seen here too.
     */
    public void setToVisit(List<String> toVisit) {
        ToVisit = toVisit;
    }

    public String getWorkType() {
        return WorkType;
    }

    public void setWorkType(String workType) {
        WorkType = workType;
    }

    public Integer getAddlVisitorCount() {
        return AddlVisitorCount;
    }

    public void setAddlVisitorCount(Integer addlVisitorCount) {
        AddlVisitorCount = addlVisitorCount;
    }

    public String getVisitorSign() {
        return VisitorSign;
    }

    public void setVisitorSign(String visitorSign) {
        VisitorSign = visitorSign;
    }

    public String getSecuritySign() {
        return SecuritySign;
    }

    public void setSecuritySign(String securitySign) {
        SecuritySign = securitySign;
    }

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }


    private String NamePrefix;

    private String FirstName;
    private String MiddleName;
    private String LastName;
    private String FullName;
    private String Gender;
    private String Company;

    private String Address;

    private String MobileNo;

    private String Photo;
    private String VehicleNo;
    private String Luggage;
    /**
     * Unlike the other properties this is a list, so one visitor can name several entries; it
     * starts as null, not as an empty list.
     */
    private List<String> ToVisit = null;
    private String WorkType;
    private Integer AddlVisitorCount;
    private String VisitorSign;
    private String SecuritySign;
    private String DeviceId;
}

/*
 * Holds the shorter visitor record: VisitorId, name prefix and parts, FullName, gender and photo.
 * These are the fields GetVisitorDetails starts with, without company, address, mobile or vehicle
 * number. Values are stored exactly as set.
 */
package mellero.monish.vistotr_pass.Model;

public class GetVisitorList {

    /**
     * Defaults to 0 when never set, since it is an int field.
     */
    private int VisitorId;
    private String NamePrefix;
    private String FirstName;
    private String MiddleName;
    private String LastName;
    /**
     * Stored on its own; nothing here derives it from FirstName, MiddleName or LastName, so the
     * two can disagree.
     */
    private String FullName;
    private String Gender;
    private String Photo;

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

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        this.Photo = photo;
    }

}

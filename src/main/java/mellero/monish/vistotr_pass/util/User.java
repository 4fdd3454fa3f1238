package mellero.monish.vistotr_pass.util;

/**
 * One additional visitor as stored by DatabaseHelper: name, mobile number and a Base64 JPEG photo.
 */
public class User {
    private String name;
    private String mobileNo;
    private String photo;

    public User(String name, String mobileNo, String photo) {
        this.name = name;
        this.mobileNo = mobileNo;
        this.photo = photo;
    }

    public String getName() {
        return name;
    }

    public String getMobileNo() {
        return mobileNo;
    }

    public String getPhoto() {
        return photo;
    }
}

/*
 * One visitor's row data: serial and gate pass numbers, name, mobile number, visitor id, and a
 * photo string that the visitor adapters decode as Base64. It is Parcelable so it can travel
 * inside NewVisitorDetails' list or an Intent. writeToParcel, readFromParcel and the Parcel
 * constructor all use the order SrNo, GatePassNo, PersonName, MobileNo, GateAttVisitorId.
 */
package mellero.monish.vistotr_pass.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class VisitorIdResp implements Parcelable {
    private int SrNo;
    private int GatePassNo;
    private String PersonName;
    private String MobileNo;
    private String GateAttVisitorId;
    private String Photo;

    public int getGatePassNo() {
        return GatePassNo;
    }

    public void setGatePassNo(int gatePassNo) {
        GatePassNo = gatePassNo;
    }

    public String getPhoto() {
        return Photo;
    }

    public void setPhoto(String photo) {
        Photo = photo;
    }

    public int getSrNo() {
        return SrNo;
    }

    public void setSrNo(int srNo) {
        SrNo = srNo;
    }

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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Photo is not among the written fields, so an instance rebuilt from a Parcel has a null
        // photo and the adapters show their placeholder for it.
        dest.writeInt(this.SrNo);
        dest.writeInt(this.GatePassNo);
        dest.writeString(this.PersonName);
        dest.writeString(this.MobileNo);
        dest.writeString(this.GateAttVisitorId);
    }

    /**
     * Must read in the order writeToParcel writes. Swapping a pair would, for example, put the
     * mobile number into the name.
     */
    public void readFromParcel(Parcel source) {
        this.SrNo = source.readInt();
        this.GatePassNo = source.readInt();
        this.PersonName = source.readString();
        this.MobileNo = source.readString();
        this.GateAttVisitorId = source.readString();
    }

    public VisitorIdResp() {
    }

    /**
     * Used through CREATOR, including by NewVisitorDetails when it rebuilds its visitor list with
     * createTypedArrayList.
     */
    protected VisitorIdResp(Parcel in) {
        this.SrNo = in.readInt();
        this.GatePassNo = in.readInt();
        this.PersonName = in.readString();
        this.MobileNo = in.readString();
        this.GateAttVisitorId = in.readString();
    }

    public static final Parcelable.Creator<VisitorIdResp> CREATOR = new Parcelable.Creator<VisitorIdResp>() {
        @Override
        public VisitorIdResp createFromParcel(Parcel source) {
            return new VisitorIdResp(source);
        }

        @Override
        public VisitorIdResp[] newArray(int size) {
            return new VisitorIdResp[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}

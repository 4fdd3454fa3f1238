/*
 * Holds a success flag and message as strings, a list of visitor records and a gate pass number.
 * It can be flattened into a Parcel so the whole set can travel in an Intent or Bundle. Writing
 * and both reading paths follow one field order. The visitor list goes through VisitorIdResp's own
 * Parcelable code, so for each visitor only the fields that class writes survive.
 */
package mellero.monish.vistotr_pass.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NewVisitorDetails implements Parcelable {
    private String IsSuccess;
    private String Message;
    private List<VisitorIdResp> Ids;
    private int GatePassNo;

    public int getGatePassNo() {
        return GatePassNo;
    }

    public void setGatePassNo(int gatePassNo) {
        GatePassNo = gatePassNo;
    }

    public String getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        IsSuccess = isSuccess;
    }

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        Message = message;
    }

    public List<VisitorIdResp> getIds() {
        return Ids;
    }

    public void setIds(List<VisitorIdResp> ids) {
        Ids = ids;
    }

    /**
     * Write order is IsSuccess, Message, Ids, GatePassNo. readFromParcel and the Parcel constructor
     * must read in exactly this order, or fields shift.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.IsSuccess);
        dest.writeString(this.Message);
        // writeTypedList writes each element with its own writeToParcel. A null list is written as
        // a marker that createTypedArrayList reads back as null.
        dest.writeTypedList(this.Ids);
        dest.writeInt(this.GatePassNo);
    }

    /**
     * Refills an existing instance in place, reading in the same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel source) {
        this.IsSuccess = source.readString();
        this.Message = source.readString();
        this.Ids = source.createTypedArrayList(VisitorIdResp.CREATOR);
        this.GatePassNo = source.readInt();
    }

    public NewVisitorDetails() {
    }

    protected NewVisitorDetails(Parcel in) {
        this.IsSuccess = in.readString();
        this.Message = in.readString();
        this.Ids = in.createTypedArrayList(VisitorIdResp.CREATOR);
        this.GatePassNo = in.readInt();
    }

    /**
     * Android finds this static field by the name CREATOR to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<NewVisitorDetails> CREATOR = new Parcelable.Creator<NewVisitorDetails>() {
        @Override
        public NewVisitorDetails createFromParcel(Parcel source) {
            return new NewVisitorDetails(source);
        }

        @Override
        public NewVisitorDetails[] newArray(int size) {
            return new NewVisitorDetails[size];
        }
    };

    /**
     * Zero because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

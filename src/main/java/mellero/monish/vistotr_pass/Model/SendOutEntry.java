/*
 * Holds a visitor id, a gate pass number and a device id, and implements Android's Parcelable so
 * the object can be written into a Parcel and rebuilt from one. writeToParcel and the Parcel
 * constructor must handle the fields in the same order.
 */
package mellero.monish.vistotr_pass.Model;

import android.os.Parcel;
import android.os.Parcelable;

public class SendOutEntry implements Parcelable {

    private int VisitorId;

    private int GatePassNo;

    private String DeviceId;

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

    public String getDeviceId() {
        return DeviceId;
    }

    public void setDeviceId(String deviceId) {
        DeviceId = deviceId;
    }

    public SendOutEntry() {
    }

    /**
     * Reads VisitorId, GatePassNo and DeviceId in exactly the order writeToParcel writes them;
     * swapping the two ints on one side would silently exchange their values.
     */
    protected SendOutEntry(Parcel in) {
        this.VisitorId = in.readInt();
        this.GatePassNo = in.readInt();
        this.DeviceId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.VisitorId);
        dest.writeInt(this.GatePassNo);
        dest.writeString(this.DeviceId);
    }

    public static final Parcelable.Creator<SendOutEntry> CREATOR = new Parcelable.Creator<SendOutEntry>() {
        @Override
        public SendOutEntry createFromParcel(Parcel source) {
            return new SendOutEntry(source);
        }

        @Override
        public SendOutEntry[] newArray(int size) {
            return new SendOutEntry[size];
        }
    };

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}

/*
 * Holds one bill row's strings (bill, ASN and vehicle numbers, TrnModeDesc, party code and name)
 * and a selection flag. The strings stay null until set. isSelected starts false and changes only
 * through setSelected.
 */
package mellero.monish.vistotr_pass.Model;

public class GetBillNoList {

    private String BillNo;
    private String ASNNo;
    private String VehicleNo;
    private String TrnModeDesc;
    private String PartyCode;
    private String PartyName;
    /**
     * A primitive boolean, so an object that was never marked reads as unselected rather than
     * null.
     */
    private boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public String getBillNo() {
        return BillNo;
    }

    public void setBillNo(String billNo) {
        this.BillNo = billNo;
    }

    public String getASNNo() {
        return ASNNo;
    }

    public void setASNNo(String aSNNo) {
        this.ASNNo = aSNNo;
    }

    public String getVehicleNo() {
        return VehicleNo;
    }

    public void setVehicleNo(String vehicleNo) {
        this.VehicleNo = vehicleNo;
    }

    public String getTrnModeDesc() {
        return TrnModeDesc;
    }

    public void setTrnModeDesc(String trnModeDesc) {
        this.TrnModeDesc = trnModeDesc;
    }

    public String getPartyCode() {
        return PartyCode;
    }

    public void setPartyCode(String partyCode) {
        this.PartyCode = partyCode;
    }

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        this.PartyName = partyName;
    }
}

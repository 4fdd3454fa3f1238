/*
 * Holds one challan row: its ChallanType and number, the BillId, SubDocId and PartyId numbers,
 * DocType and SubDocType, vehicle number, TrnModeDesc, party name and a selection flag. Each
 * getter returns what its setter stored, with no checks. The int ids default to 0 and isSelected
 * defaults to false, so an unset object cannot be told apart from one explicitly set to those
 * values.
 */
package mellero.monish.vistotr_pass.Model;

public class GetChallanNoList {

    private static final long serialVersionUID = 1L;

    private String ChallanType;
    private int BillId;
    private String DocType;
    private String SubDocType;
    private int SubDocId;
    private String ChallanNo;
    private String VehicleNo;
    private String TrnModeDesc;
    private String PartyName;
    /**
     * PartyId is numeric here, whereas GetBillNoList keys parties by a string PartyCode.
     */
    private int PartyId;
   /**
    * Defaults to false and changes only through setSelected.
    */
   private boolean isSelected;

    public String getChallanType() {
        return ChallanType;
    }

    public void setChallanType(String challanType) {
        this.ChallanType = challanType;
    }

    public int getBillId() {
    return BillId;
}

    public void setBillId(int billId) {
        this.BillId = billId;
    }

    public String getDocType() {
        return DocType;
    }

    public void setDocType(String docType) {
        this.DocType = docType;
    }

    public String getSubDocType() {
        return SubDocType;
    }

    public void setSubDocType(String subDocType) {
        this.SubDocType = subDocType;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        this.SubDocId = subDocId;
    }

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        this.ChallanNo = challanNo;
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

    public String getPartyName() {
        return PartyName;
    }

    public void setPartyName(String partyName) {
        this.PartyName = partyName;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}

/*
 * Holds one challan entry, a challan number with two numeric ids. Its fields are public as well as
 * having accessors, so code can set them without going through the setters.
 */
package mellero.monish.vistotr_pass.Model;

public class ChallanNosList {
    public int SubDocId;
    public int PartyId ;
    public String ChallanNo;

    public String getChallanNo() {
        return ChallanNo;
    }

    public void setChallanNo(String challanNo) {
        ChallanNo = challanNo;
    }

    public int getPartyId() {
        return PartyId;
    }

    public void setPartyId(int partyId) {
        PartyId = partyId;
    }

    public int getSubDocId() {
        return SubDocId;
    }

    public void setSubDocId(int subDocId) {
        SubDocId = subDocId;
    }
}

/*
 * Holds one issue record as a serial number string and an image string, read and written through
 * the accessor pairs.
 */
package mellero.monish.vistotr_pass.Model;

public class CheckIssue {
    private String SrNo;

    public String getSrNo() {
        return SrNo;
    }

    public void setSrNo(String srNo) {
        this.SrNo = srNo;
    }

    public String getImage() {
        return Image;
    }

    public void setImage(String image) {
        this.Image = image;
    }

    private String Image;
}

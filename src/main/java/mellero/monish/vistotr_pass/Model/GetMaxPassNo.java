/*
 * Pairs a pass number with a visitor count; both are ints that read 0 until set.
 */
package mellero.monish.vistotr_pass.Model;

public class GetMaxPassNo {
    private int VisitorCount;
    private int PassNo;

    public int getPassNo() {
        return PassNo;
    }

    public void setPassNo(int passNo) {
        PassNo = passNo;
    }

    public int getVisitorCount() {
        return VisitorCount;
    }

    public void setVisitorCount(int visitorCount) {
        VisitorCount = visitorCount;
    }

}

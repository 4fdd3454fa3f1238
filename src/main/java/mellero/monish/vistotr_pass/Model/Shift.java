/*
 * Pairs an integer shift number, which defaults to 0, with a shift name string; both are plain
 * read-write properties.
 */
package mellero.monish.vistotr_pass.Model;

public class Shift {
    public int getShiftNo() {
        return ShiftNo;
    }

    public void setShiftNo(int shiftNo) {
        ShiftNo = shiftNo;
    }

    public String getShiftName() {
        return ShiftName;
    }

    public void setShiftName(String shiftName) {
        ShiftName = shiftName;
    }

    private int ShiftNo;
    private String ShiftName;
}

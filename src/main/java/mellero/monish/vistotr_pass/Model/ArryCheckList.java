/*
 * Holds one die-setting checklist item from GetNewCheckList: a check code and its description
 * text.
 */
package mellero.monish.vistotr_pass.Model;

public class ArryCheckList {
    private String CheckCode;

    private String CheckDesc;

    public String getCheckDesc() {
        return CheckDesc;
    }

    public void setCheckDesc(String checkDesc) {
        CheckDesc = checkDesc;
    }

    public String getCheckCode() {
        return CheckCode;
    }

    public void setCheckCode(String checkCode) {
        CheckCode = checkCode;
    }
}

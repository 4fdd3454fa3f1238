/*
 * Holds one company's code and name as strings, read back exactly as set and null until assigned.
 */
package mellero.monish.vistotr_pass.Model;

public class CompanyList {

    private String CoCode;
    private String CoName;

    public String getCoCode() {
        return CoCode;
    }

    public void setCoCode(String coCode) {
        this.CoCode = coCode;
    }

    public String getCoName() {
        return CoName;
    }

    public void setCoName(String coName) {
        this.CoName = coName;
    }

}

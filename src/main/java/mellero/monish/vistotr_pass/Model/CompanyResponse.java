/*
 * Wraps a list of CompanyList entries and a message string. Both fields are public and also
 * reachable through getters and setters.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.ArrayList;

public class CompanyResponse {
    /**
     * Starts null rather than empty, so readers must check before iterating.
     */
    public ArrayList<CompanyList> cCompanyArryList  = null;

    public String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

    public ArrayList<CompanyList> getcCompanyArryList() {
        return cCompanyArryList;
    }

    public void setcCompanyArryList(ArrayList<CompanyList> cCompanyArryList) {
        this.cCompanyArryList = cCompanyArryList;
    }


}

/*
 * Wraps a list of ArryCheckList items in a public field that starts as null and is also exposed
 * through a getter and setter.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.List;

public class ResponseCheclist {

    public List<ArryCheckList> aarryCheckList = null;

    public List<ArryCheckList> getAarryCheckList() {
        return aarryCheckList;
    }

    public void setAarryCheckList(List<ArryCheckList> aarryCheckList) {
        this.aarryCheckList = aarryCheckList;
    }
}

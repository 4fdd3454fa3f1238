/*
 * Wraps a list of MaterialOutwardEntryV1 entries in one public field that is null until set, with
 * a matching getter and setter.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.List;

public class SenV1Body {

    public List<MaterialOutwardEntryV1> getChallanNos() {
        return challanNos;
    }

    public void setChallanNos(List<MaterialOutwardEntryV1> challanNos) {
        this.challanNos = challanNos;
    }

    public List<MaterialOutwardEntryV1> challanNos = null;
}

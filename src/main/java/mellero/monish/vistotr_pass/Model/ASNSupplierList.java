/*
 * Holds one supplier entry returned by GetASNSupplierList in ApiService, a code and a name, which
 * the JSON response fills by field name.
 */
package mellero.monish.vistotr_pass.Model;

public class ASNSupplierList {

    private String SupplierCode;
    private String SupplierName;

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        this.SupplierCode = supplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        this.SupplierName = supplierName;
    }


}

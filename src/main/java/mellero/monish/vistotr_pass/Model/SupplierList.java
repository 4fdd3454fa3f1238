/*
 * Pairs a SupplierCode with a SupplierName; both are strings that are null until set, and each
 * getter returns exactly what its setter last stored.
 */
package mellero.monish.vistotr_pass.Model;

public class SupplierList {

    private String SupplierCode;

    private String SupplierName;

    public String getSupplierCode() {
        return SupplierCode;
    }

    public void setSupplierCode(String supplierCode) {
        SupplierCode = supplierCode;
    }

    public String getSupplierName() {
        return SupplierName;
    }

    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }
}

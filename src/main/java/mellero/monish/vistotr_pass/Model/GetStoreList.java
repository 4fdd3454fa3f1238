/*
 * Holds a store's code, description and ParentId. The fields are public, so the getters and
 * setters are optional access. ParentId is an int and reads 0 when unset.
 */
package mellero.monish.vistotr_pass.Model;

public class GetStoreList {

    public String StoreDesc;
    public String StoreCode;
    public int ParentId;

    public String getStoreCode() {
        return StoreCode;
    }

    public void setStoreCode(String storeCode) {
        this.StoreCode = storeCode;
    }

    public String getStoreDesc() {
        return StoreDesc;
    }

    public void setStoreDesc(String storeDesc) {
        this.StoreDesc = storeDesc;
    }

    public int getParentId() {
        return ParentId;
    }

    public void setParentId(int parentId) {
        this.ParentId = parentId;
    }

}

/*
 * Wraps one item description string, null until setItemDesc is called.
 */
package mellero.monish.vistotr_pass.Model;

public class ItemDesc {
    private String ItemDesc;

    public String getItemDesc() {
        return ItemDesc;
    }

    public void setItemDesc(String itemDesc) {
        this.ItemDesc = itemDesc;
    }
}

/*
 * Marks an item as an ordinary ROW or a HEADER; NewSendCheckList stores one in its rowType field.
 */
package mellero.monish.vistotr_pass.Model;

public enum RowType {
    ROW, HEADER;
}

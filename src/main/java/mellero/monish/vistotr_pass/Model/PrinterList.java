/*
 * Pairs a Text string with a Value string; each is stored and returned unchanged by its setter and
 * getter.
 */
package mellero.monish.vistotr_pass.Model;

public class PrinterList {

    private String Text;

    private String Value;

    public String getText() {
        return Text;
    }

    public void setText(String text) {
        Text = text;
    }

    public String getValue() {
        return Value;
    }

    public void setValue(String value) {
        Value = value;
    }
}

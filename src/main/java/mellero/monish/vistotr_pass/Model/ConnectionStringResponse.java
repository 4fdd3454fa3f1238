/*
 * Carries a single message string, which is null until setMessage assigns it.
 */
package mellero.monish.vistotr_pass.Model;

public class ConnectionStringResponse {

    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

}

/*
 * Holds one message string from an error reply, null until setMessage is called.
 */
package mellero.monish.vistotr_pass.Model;

/**
 * Error Response
 */

public class ErrorResponse {
    private String Message;

    public String getMessage() {
        return Message;
    }

    public void setMessage(String message) {
        this.Message = message;
    }

}

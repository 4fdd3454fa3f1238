/*
 * Holds cookie attributes and a session id as static strings that start empty and are read and
 * written directly, not through the instance.
 */
package mellero.monish.vistotr_pass.app;

public class CookiesSessionId {

    private static final CookiesSessionId instance = new CookiesSessionId();

    public static CookiesSessionId Instance() {
        return instance;
    }

    public CookiesSessionId() {
    }


    public static String S_Comment = "";

    public static String S_CommentURL = "";

    public static String S_Domain = "";

    public static String S_Path = "";

    public static String S_sessionId = "";
}

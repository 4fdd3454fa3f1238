package mellero.monish.vistotr_pass.Model;

/**
 * login returns nothing. Its outcome arrives only through the listener callbacks.
 */
public interface LoginInteractor {
    /**
     * Interface for client to handle
     */
    interface OnLoginFinishedListener {
        /**
         * Each failure and the success have their own callback, so a caller can react to each case
         * separately.
         */
        void onUsernameError();
        void onPasswordError();
        void onSuccess();
    }
    /**
     * Do login
     * @param username
     * @param password
     * @param listener
     */
    void login(String username, String password, OnLoginFinishedListener listener);
}

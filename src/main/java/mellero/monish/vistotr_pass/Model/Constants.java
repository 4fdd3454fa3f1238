/*
 * Shared static values. BASE_URL is not final, so any code can reassign it while the app runs.
 */
package mellero.monish.vistotr_pass.Model;

public class Constants {

    public static final String Dosis_Medium = "DroidSerif-Regular.ttf";
    public static final String Dosis_SemiBold = "DroidSerif-Bold.ttf";
public static final String Key_Server="Cookie";

    public static String BASE_URL="";

}

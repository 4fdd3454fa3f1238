/*
 * Holds the logged-in session's values (user, site, employee, device, selected dates and
 * transport) as static fields shared across the app, empty or zero until set. The instance carries
 * no state of its own.
 */
package mellero.monish.vistotr_pass.com.mungiengineers.login.info;

public class LoginInfo {

    private static final LoginInfo instance = new LoginInfo();

    public static LoginInfo Instance() {
		return instance;
	}

    public LoginInfo(){ }


    public static String gStrLaunchActivity = "";


    public static String gStrUserCode = "";


    public static String gStrSiteCode = "";


    public static String gStrEmployeeImage = "";


    public static String gStrEmployeeName = "";


    public static String gStrDeviceID = "";


    public static String gStrPackageName = "";


    public static String gStrSelectedDate = "";


    public static String gStrNewwSelectedDate = "";


    public static String gStrTransportDesc = "";


    public static  String gStrVechleNo = "";


    public static int IntTransportId = 0;

}

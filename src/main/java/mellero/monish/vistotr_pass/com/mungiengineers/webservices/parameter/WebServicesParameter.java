/*
 * Collects the names of remote service methods and the parameter keys sent with them as static
 * strings, so requests name them from one place.
 */
package mellero.monish.vistotr_pass.com.mungiengineers.webservices.parameter;

public class WebServicesParameter {

	private static final WebServicesParameter instance = new WebServicesParameter();

	public static WebServicesParameter Instance() {
		return instance;
	}

	// Method Names
	// --------------------------------------------------------------------------------------------------------
	public static String mThdNameIsLoginSuccessful = "IsLoginSuccessful";
	
	/**
	 * Requests use this value, which carries a New suffix the field name lacks.
	 */
	public static String mThdNameGetAssyStations = "GetAssyStationsNew";
	
	public static String mThdNameGetEmpInfo = "GetEmpInfo";

	public static String mThdNameAssemblyManpowerSummary = "AssemblyManpowerSummary";

	/**
	 * Here the field name has the New suffix and the value does not.
	 */
	public static String mThdNameInsertAssyCarbonDataNew = "InsertAssyCarbonData";

	// Parameters
	// -------------------------------------------------------------------------------------------------------------------------
	public static String pStrUserCode = "pStrUserCode";
	public static String pStrPassword = "pStrPassword";
	public static String pIntParentStation = "pIntParentStation";
	public static String pStrEmpCode = "pStrEmpCode";

}

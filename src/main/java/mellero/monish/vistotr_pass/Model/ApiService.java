/*
 * Declares the app's REST calls for the Retrofit 1 library, which builds an implementation of this
 * interface at run time. Each method maps to one server path. Parameters marked @Query go into the
 * URL query string, and @Body objects are serialized as the request body. Every method returns
 * void and takes a Callback as its last parameter, so a call returns at once and the parsed
 * response, or the error, arrives at that callback later. The model types named in the callbacks
 * are the shapes the JSON responses are read into.
 */
package mellero.monish.vistotr_pass.Model;

import java.util.ArrayList;
import java.util.List;

import mellero.monish.vistotr_pass.Presenter.HistoryList;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * Paths start with a slash and are resolved against the endpoint given to the RestAdapter that
 * creates the implementation. Retrofit 1 rejects a void method whose last parameter is not a
 * Callback, so new methods here must keep that form.
 */
public interface ApiService {

    /**
     * Sends the device id in the query and the vehicle record in the body; the reply is read back
     * into the same SendVechInBody type.
     */
    @POST("/api/MotorLog/VehicleInEntry")
    void VehicleInEntry(@Query("pstrDeviceId") String deviceId,
                            @Body SendVechInBody jsonObject, Callback<SendVechInBody> json);

    /**
     * The printer name travels in the query, separate from the visitor data in the body.
     */
    @POST("/api/VisitorLog/VisitorInEntry")
    void VisitorInEntry(@Query("pstrPrinterName") String devicename,
                        @Body SendVistorDeatils jsonObject, Callback<SendVistorDeatils> json);

    @GET("/api/Supervisor/GetShift")
    public void GetShift(Callback<List<Shift>> loepRespond);

    @GET("/api/VisitorLog/GetPrinterList")
    void GetPrinterList(Callback<List<PrinterList>> response);

    /**
     * Reads a single object, not a list.
     */
    @GET("/api/VisitorLog/GetMaxPassNo")
    void GetMaxPassNo(Callback<GetMaxPassNo> response);


    /**
     * Searches visitors by the text in pstrSearch; VisitorHistory and GetVisitorDetails instead
     * take a numeric visitor id.
     */
    @GET("/api/VisitorLog/GetVisitorList")
    void GetVisitorList(@Query("pstrSearch") String prfix, Callback<ArrayList<GetVisitorList>> response);

    @GET("/api/VisitorLog/VisitorHistory")
    void VisitorHistory(@Query("pintVisitorId") int visitorID, Callback<ArrayList<RecentVisitor>> response);


    @GET("/api/VisitorLog/GetVisitorDetails")
    void GetVisitorDetails(@Query("pintVisitorId") int visitorid, Callback<GetVisitorDetails> response);

    /**
     * The house-keeping and safety store lists share GetStoreList as their response type.
     */
    @GET("/api/HouseKeepingCheckList/GetStoreList")
    void getGetStoreList(Callback<List<GetStoreList>> response);

    @GET("/api/SafetyCheckList/GetStoreList")
    void getGetSafetyStoreList(Callback<List<GetStoreList>> response);

    /**
     * Daily view calls send store code, shift number and date. The date is a plain string, so its
     * format is whatever the caller builds. Calls under the HouseKeepingCheckList and
     * SafetyCheckList paths carry pintShiftNo, while those under the Weekly paths do not.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListView(@Query("pstrStoreCode") String storecode, @Query("pintShiftNo") int shiftno, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    /**
     * Issue-detail calls read one DetailedCallBack rather than a list; the daily forms add the
     * shift number to date, store, category and check code.
     */
    @GET("/api/HouseKeepingCheckList/GetHouseKeepingIssueDetail")
    void GetHouseKeepingIssueDet(@Query("pdtTransDate") String datetime, @Query("pstrStoreCode") String storecode, @Query("pintShiftNo") int shiftno, @Query("pstrCategoryCode") String categroy, @Query("pstrCheckCode") String checl, Callback<DetailedCallBack> response);


    @GET("/api/MaterialInward/GetBillNoList")
    void GetBillNoList(@Query("pdtDate") String date, @Query("pstrSupplierCode") String suplyCode, Callback<List<GetBillNoList>> response);

    /**
     * Both supplier calls hit the same path, and only GetSupplierListTest sends the pstrPrefix
     * query.
     */
    @GET("/api/MaterialInward/GetSupplierList")
    void GetSupplierList(Callback<List<SupplierList>> response);

    @GET("/api/MaterialInward/GetSupplierList")
    void GetSupplierListTest(@Query("pstrPrefix") String prefix, Callback<List<SupplierList>> response);

    /**
     * These two overloads share one name: a String argument selects the visitor-log employee
     * search, and an int selects the employee-image list for a department id. They also differ in
     * callback type, List versus ArrayList.
     */
    @GET("/api/VisitorLog/GetEmployeeList")
    void GetEmployeeList(@Query("pstrSearch") String prefix, Callback<List<GetEmployeeList>> response);

    @GET("/api/EmployeeImage/GetEmployeeList")
    void GetEmployeeList(@Query("pintDeptId") int Id, Callback<ArrayList<GetEmployeeList>> response);

    /**
     * GetChallanNoListSS calls the same path with the same queries but reads the response as one
     * object. A list response fits this method and a single object fits the other.
     */
    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoList(@Query("pdtDate") String date, @Query("pstrVehicleNo") String vehNo, @Query("pintTrnMode") int TRNMode, Callback<List<GetChallanNoList>> response);


    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueList")
    void GetCloseGetHouseKeepingIssueList(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueList")
    void GetCloseGetSafetyIssueList(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    /**
     * Both methods hit GetHouseKeepingIssueDetails but name the check-code query differently,
     * pstrChecklistCode here and pstrCheckCode below, and put date and store in opposite order.
     */
    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHHouseKeepingIssueDetNew(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, @Query("pstrCategoryCode") String categroy, @Query("pstrChecklistCode") String checl, Callback<DetailedCallBack> response);

    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingIssueDetails")
    void GetHouseKeepingIssueDetNew(@Query("pdtTransDate") String datetime, @Query("pstrStoreCode") String storecode, @Query("pstrCategoryCode") String categroy, @Query("pstrCheckCode") String checl, Callback<DetailedCallBack> response);


    /**
     * Takes a store and a shift; the weekly form GetSafetyCheckListWeeklyNew takes only the store
     * code.
     */
    @GET("/api/SafetyCheckList/GetSafetyCheckList")
    void GetSafetyCheckList(@Query("pstrStoreCode") String Storecode, @Query("pintShiftNo") int shiftNo, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/SafetyCheckList/GetSafetyCheckListView")
    void GetSafetyCheckListView(@Query("pstrStoreCode") String storecode, @Query("pintShiftNo") int shiftno, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/SafetyCheckList/GetSafetyIssueDetail")
    void GetSafetyIssueDet(@Query("pdtTransDate") String datetime, @Query("pstrStoreCode") String storecode, @Query("pintShiftNo") int shiftno, @Query("pstrCategoryCode") String categroy, @Query("pstrCheckCode") String checl, Callback<DetailedCallBack> response);

    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckList")
    void GetSafetyCheckListWeeklyNew(@Query("pstrStoreCode") String Storecode, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/SafetyCheckListWeekly/GetSafetyCheckListView")
    void GetSafetyCheckListViewNew(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/SafetyCheckListWeekly/GetSafetyIssueDetails")
    void GetSafetyIssueDetNew(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, @Query("pstrCategoryCode") String categroy, @Query("pstrChecklistCode") String checl, Callback<DetailedCallBack> response);

    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckList")
    void GetHouseKeepingCheckListWeekly(@Query("pstrStoreCode") String storecode, Callback<ArrayList<HouseKeepingCategory>> response);

    @GET("/api/HouseKeepingCheckListWeekly/GetHouseKeepingCheckListView")
    void GetHouseKeepingCheckListViewNew(@Query("pstrStoreCode") String storecode, @Query("pdtTransDate") String datetime, Callback<ArrayList<HouseKeepingCategory>> response);

    /**
     * Store, shift and device id go in the query and the filled checklist goes in the body; the
     * reply is read as the same SendBodyHouseKeeping type.
     */
    @POST("/api/SafetyCheckList/SafetyCheckListNewEntry")
    void postSafety(@Query("pstrStoreCode") String storecode, @Query("pintShiftNo") int shiftno, @Query("pstrDeviceId") String imei,
                    @Body SendBodyHouseKeeping jsonObject, Callback<SendBodyHouseKeeping> response);

    /**
     * Posts to the weekly house-keeping entry path and carries no shift; postSafteyNewNew below
     * does the same for the weekly safety path.
     */
    @POST("/api/HouseKeepingCheckListWeekly/HouseKeepingCheckListNewEntry")
    void postSafetyNew(@Query("pstrStoreCode") String storecode, @Query("pstrDeviceId") String imei,
                       @Body SendBodyHouseKeeping jsonObject, Callback<SendBodyHouseKeeping> response);

    @POST("/api/SafetyCheckListWeekly/SafetyCheckListNewEntry")
    void postSafteyNewNew(@Query("pstrStoreCode") String storecode, @Query("pstrDeviceId") String imei,
                          @Body SendBodyHouseKeeping jsonObject, Callback<SendBodyHouseKeeping> response);


    /**
     * Takes its body as an org.json JSONObject rather than a model class, and reads the reply as
     * one ResponseRecordInserted.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntry")
    void postMaterialOutwardEntry(@Query("pstrDeviceId") String imei,
                                  @Body JSONObject jsonObject, Callback<ResponseRecordInserted> response);

    @GET("/api/MaterialInward/GetASNSupplierList")
    void GetASNSupplierList(Callback<List<ASNSupplierList>> response);


    /**
     * Adds pstrSign to the query, sends a SenV1Body and reads a list of ResponseRecordInserted
     * rather than one.
     */
    @POST("/api/MaterialOutward/MaterialOutwardEntryV1")
    void postMaterialOutwardEntryV1(@Query("pstrDeviceId") String imei, @Query("pstrSign") String sign,
                                    @Body SenV1Body v1Body, Callback<List<ResponseRecordInserted>> response);

    @GET("/api/MaterialOutward/GetVehicleList")
    void getNewVehicleList(@Query("pdtDate") String date, Callback<List<VehicleNo>> response);

    /**
     * Sends the out entry as the body only, with no query parameters.
     */
    @POST("/api/VisitorLog/VisitorOutEntry")
    void VisitorOutEntry(@Body SendOutEntry body, Callback<SendOutEntry> response);

    /**
     * GetVehicleInList reads into VehicleOut, GetVehicleOutList into VehicleIN, and
     * GetVisitorOutList calls the GetVisitorInList path, so the method, path and model must be
     * paired as declared here.
     */
    @GET("/api/MotorLog/GetVehicleInList")
    void GetVehicleInList(Callback<List<VehicleOut>> response);

    @GET("/api/VisitorLog/GetVisitorInList")
    void GetVisitorOutList(Callback<ArrayList<VisitorOutList>> response);

    /**
     * Checks by first name, last name and mobile number, and reads the answer as a list of
     * ErrorResponse.
     */
    @GET("/api/VisitorLog/IsVisitorExists")
    void IsVisitorExists(@Query("pstrFirstName") String firstNmae, @Query("pstrLastName") String lastname,
                         @Query("pstrMobileNo") String MobNo, Callback<List<ErrorResponse>> response);

    @GET("/api/MotorLog/GetVehicleOutList")
    void GetVehicleOutList(Callback<List<VehicleIN>> response);

    @GET("/api/MaterialOutward/GetChallanNoList")
    void GetChallanNoListSS(@Query("pdtDate") String date, @Query("pstrVehicleNo") String vehNo, @Query("pintTrnMode") int TRNMode, Callback<GetChallanNoList> response);

    @GET("/api/MaterialOutward/GetChallanDT")
    void GetItemDesc(@Query("pintBillId") int billid, @Query("pstrChallanType") String chalnType, Callback<List<ItemDesc>> response);

    /**
     * The daily close puts date, store and shift in the query with a SendIssueClosedBody body; the
     * two weekly closes below drop the shift and use IssueClosed.
     */
    @POST("/api/SafetyCheckList/CloseSafetyIssue")
    void CloseSafetyIssue(@Query("pdtTransDate") String daete, @Query("pstrStoreCode") String storthCode,
                          @Query("pintShiftNo") int shiftNo, @Body SendIssueClosedBody sendBodyHouseKeeping, Callback<SendIssueClosedBody> json);

    @POST("/api/SafetyCheckListWeekly/CloseSafetyIssue")
    void CloseSSafetyIssue(@Query("pstrStoreCode") String storthCode, @Query("pdtTransDate") String daete,
                           @Body IssueClosed sendBodyHouseKeeping, Callback<IssueClosed> json);

    @POST("/api/HouseKeepingCheckListWeekly/CloseHouseKeepingIssue")
    void CloseHouseKeepingIssue(@Query("pstrStoreCode") String storthCode, @Query("pdtTransDate") String daete,
                                @Body IssueClosed sendBodyHouseKeeping, Callback<IssueClosed> json);

    /**
     * User code, password and device id all travel as query parameters; the reply is one
     * LoginResponse.
     */
    @POST("/api/LogIn/Login")
    void postUserDetail(@Query("pstrUserCode") String userCode,
                        @Query("pstrPassword") String pass,
                        @Query("pstrDeviceId") String deviceId, Callback<LoginResponse> response);

    /**
     * getCompanyResponse lists companies and getSitesd lists sites for a company code.
     * getAccounting lists AccountingResponse periods for a site code. postCompanyResponse sends
     * company code, site code and a numeric id and reads a ConnectionStringResponse.
     */
    @GET("/api/SelectDate/SelectCompany")
    void getCompanyResponse(Callback<List<CompanyList>> response);

    @POST("/api/SelectDate/SelectDateOk")
    void postCompanyResponse(@Query("pstrCoCode") String Coden, @Query("pstrSiteCode") String sitecod, @Query("pintPKId") int pIntPKId, Callback<ConnectionStringResponse> response);

    @GET("/api/SelectDate/SelectSite")
    void getSitesd(@Query("pstrCoCode") String cocode, Callback<List<SlectedCompanyList>> response);

    /**
     * Lists sites without taking a company code.
     */
    @GET("/api/SelectDate/SelectSiteV1")
    void SelectSiteV1(Callback<List<SlectedCompanyList>> response);

    @GET("/api/SelectDate/SelectControl")
    void getAccounting(@Query("pstrSiteCode") String sitecode, Callback<List<AccountingResponse>> response);

    @GET("/api/MotorLog/GetVehicleList")
    void GetVehicleList(Callback<List<VehicleListResponse>> response);

    @GET("/api/VisitorLog/GetVisitorInfoList")
    void GetVisitorInfoList(@Query("pintPassNo") int passNo, Callback<List<VisitorIdResp>> response);

    /**
     * Looks up a visitor by the string id in pstrGateAttVisitorId and reads one NewVisitorDetails.
     */
    @GET("/api/VisitorLog/VisitorRegisterOnDevice")
    void VisitorRegisterOnDevice(@Query("pstrGateAttVisitorId") String gateAttVisitorId, Callback<NewVisitorDetails> response);

    /**
     * The body comes before the query parameter here; Retrofit matches parameters by their
     * annotations, so only the Callback's place at the end matters.
     */
    @POST("/api/VisitorLog/RegisterFaceOutEntryForVisitor")
    void RegisterFaceOutEntryForVisitor(@Body SendOutEntry body, @Query("pstrGateAttVisitorId") String gateAttVisitorId,
                                        Callback<VisitorCheckoutResponse> response);

    /**
     * Prints the pass with the given number on the named printer; like IsVisitorExists, it reads
     * the reply as a list of ErrorResponse.
     */
    @GET("/api/VisitorLog/VisitorPassPrint")
    void VisitorPassPrint(@Query("pintPassNo") int pintPassNo, @Query("pstrPrinterName") String pstrPrinterName, Callback<List<ErrorResponse>> response);

    @GET("/api/MotorLog/GetVehicleLogView")
    void GetVehicleLogView(@Query("pdtDate") String pdtDate, Callback<List<HistoryList>> response);

    /**
     * Takes a from and to date range plus a vehicle id, where GetVehicleLogView takes one date;
     * both read HistoryList from the Presenter package.
     */
    @GET("/api/MotorLog/GetVehicleLogViewV1")
    void GetVehicleLogViewV1(@Query("pdtFromDate") String pdtFromDate,
                             @Query("pdtToDate") String pdtToDate,
                             @Query("pstrVehicleId") String pstrVehicleId, Callback<List<HistoryList>> response);

    @GET("/api/MaterialInward/MaterialInwardView")
    void GetMaterialINtwardView(@Query("pdtFromDate") String pdtFromDate,
                                @Query("pdtToDate") String pdtToDate, Callback<List<ViewRecords>> response);

    @POST("/api/DieSettingChkList/CheckListEntryDT")
    void postCheckListEntryDT(@Body PostCheckList postCheckListEntry, Callback<PostCheckList> response);

    /**
     * Sends the sheet type, a numeric schedule batch id and a language string; each returned item
     * is an ArryCheckList holding a check code and its description.
     */
    @GET("/api/DieSettingChkList/GetCheckList")
    void GetNewCheckList(@Query("pStrChkSheetType") String chekShet,
                         @Query("pIntSchdBatchId") int schBatch,
                         @Query("pStrLaung") String langtage,
                         Callback<List<ArryCheckList>> response);
}

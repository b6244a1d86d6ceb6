/*
 * Declares the app's Retrofit service for one REST backend. Each method maps to a relative
 * endpoint path, and Retrofit builds the HTTP request from the method's annotations when a
 * returned Call is executed or enqueued. Every method except getAdvertisement and getuserLogin
 * sends a session value in a Token header. Request data goes out in three ways: JSON objects
 * through @Body, form parts through @Multipart, and query strings. The registered converter maps
 * each response onto the model type named in the method's return type.
 */
package com.dornevo.EduTrax.Retrofit;

import com.google.gson.JsonObject;
import com.dornevo.EduTrax.model.ModelClass;
import com.dornevo.EduTrax.model.ModelPresnt;
import com.dornevo.EduTrax.model.ModelStudent;

import java.util.ArrayList;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit generates the implementation when this interface is passed to its create method. The
 * paths have no leading slash, so they resolve against the base URL of that Retrofit instance.
 */
public interface ApiInterface {


    /**
     * The three arguments become the AppID, Event and CountryISO2 query keys. Retrofit leaves out
     * any query parameter whose argument is null, so a null argument drops that key from the URL
     * instead of sending an empty value.
     */
    @GET("Advertisement/GetAdvertisementList")
    Call<AddvertismentBean> getAdvertisement(@Query("AppID") Integer appid,
                                             @Query("Event") Integer event,
                                             @Query("CountryISO2") String countryiso2);



    /**
     * This is one of two calls that carry no Token header. The credentials travel only in the
     * JsonObject body, which the converter serializes. The JSON content type is declared
     * statically.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("LoginED/PostLogin")
    Call<LoginModelclass> getuserLogin(@Body JsonObject Post);



    /**
     * The Token header carries the session value, and the JsonObject body carries the data the
     * save endpoint stores, so the two must not be swapped.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Common/PostSaveAPNSToken")
    Call<FcmApiModelclass> sendFcmToken(@Header("Token") String Token, @Body JsonObject Post);



    /**
     * The route schedule is chosen by the VehicleRouteScheduleID query value. A null id omits the
     * key, and the server then receives only the Token.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetBusStopsForDriver")
    Call<GetBusStopListForDriverModelclass> getBusStopListForDriver(@Header("Token") String Token,
                                                                    @Query("VehicleRouteScheduleID") Integer id);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetBusRouteListForDriver")
    Call<GetBusRouteListForDriverModelclass> getBusRouteListForDriver(@Header("Token") String Token);


    /**
     * Selects students by TripID alone. getStudentAvailInBusStopp below uses the same path and
     * adds a stop filter.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetStudentAvailInBusStop")
    Call<StudentListModelclass> getStudentAvailInBusStop(@Header("Token") String Token,
                                                 @Query("TripID") Integer id);


    /**
     * Uses the same endpoint as getStudentAvailInBusStop, with BusStopID added as a second query
     * key. It declares no static Accept or Content-Type headers. For example, TripID 7 and
     * BusStopID 3 build the query ?TripID=7&BusStopID=3.
     */
    @GET("Bus/GetStudentAvailInBusStop")
    Call<StudentListModelclass> getStudentAvailInBusStopp(@Header("Token") String Token,
                                                          @Query("TripID") Integer id,
                                                          @Query("BusStopID") Integer BusStopID);



    /**
     * Uses the same TripID query key as the bus-stop lookups, but a different path.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetStudentAvailInBus")
    Call<StudentListModelclass> getstudentlist(@Header("Token") String Token,
                                               @Query("TripID") Integer id);


    /**
     * Because zipCode is a String, it keeps any leading zeros, which an Integer query value would
     * drop.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetBusStops")
    Call<GetBusStopsModelclass> getBusStops(@Header("Token") String Token,
                                            @Query("zipCode") String zipCode);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Bus/saveRadius")
    Call<SaveRadiusModelclass> getsaveRadius(@Header("Token") String Token,
                                             @Body JsonObject Post);


    /**
     * The return type is a bare ArrayList, so the response body must be a top-level JSON array,
     * not an object.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Common/GetCampus")
    Call<ArrayList<GetCampusModelclass>> getCampus(@Header("Token") String Token);


    /**
     * Unlike most ids in this interface, CampusID is a String. It produces the same query text as
     * a number would.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Common/GetBuildings")
    Call<ArrayList<GetBuildingsModelclass>> getBuildings(@Header("Token") String Token,
                                                         @Query("CampusID") String id);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Common/PostLogout")
    Call<PstLogoutModelclass> postLogout(@Header("Token") String Token,
                                         @Query("Guid") String Guid);


    /**
     * Only Accept is declared. The Boolean loggedIn is sent as true or false, and it is left out
     * when null.
     */
    @Headers({
            "Accept: application/json"
    })
    @GET("Common/GetTransporterOfSameCampus")
    Call<ArrayList<GetTransporterOfSameCampusModelclass>> getTransporterOfSameCampus(@Header("Token") String Token,
                                                                                     @Query("loggedIn") Boolean loggedIn);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Common/GetRelation")
    Call<GetRelationModelclass>getRelation(@Header("Token") String Token);


    /**
     * No static headers are declared, so the JSON body's content type comes from the converter
     * instead of an explicit header.
     */
    @POST("Common/PostResetPassword")
    Call<PostResetPasswordModelclass> postResetPassword(@Header("Token") String Token,
                                                        @Body JsonObject Post);


    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Person/GetStudentPhotoes")
    Call<GetStudentPhotoesModelclass> GetStudentPhotoes(@Header("Token") String Token,
                                                        @Query("StudentID") String id);


    /**
     * Like GetStudentPhotoes, this takes the student id as a String and sends it under the
     * StudentID key.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Person/GetStudentDetail")
    Call<GetStudentDetailModelclass> GetStudentDetail(@Header("Token") String Token,
                                                      @Query("StudentID") String id);


    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("Person/PostStudentPhotoes")

    Call<StatusModelclass>postStudentPhotoes(@Header("Token") String Token,
                                              @Part  MultipartBody.Part StudentID,
                                              @Part MultipartBody.Part ImageName,
                                              @Part  MultipartBody.Part StudentPhotoID,
                                              @Part MultipartBody.Part AppPlatform,
                                              @Part  MultipartBody.Part File);

    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("FeedBack/PostFeedBack")

    Call<SaveRadiusModelclass>postFeedBack(@Header("Token") String Token,
                                           @Part("AppName") RequestBody AppName,
                                           @Part("AppVersion") RequestBody AppVersion,
                                           @Part("DeviceOS") RequestBody DeviceOS,
                                           @Part("DeviceOSVersion") RequestBody DeviceOSVersion,
                                           @Part("DeviceName") RequestBody DeviceName,
                                           @Part("FeedBackDesc") RequestBody FeedBackDesc,
                                           @Part("Location") RequestBody Location,
                                           @Part("Lat") RequestBody Lat,
                                           @Part("Lng") RequestBody Lng,
                                           @Part("Alt") RequestBody Alt,
                                           @Part("UserName") RequestBody UserName,
                                           @Part("UserEmail") RequestBody UserEmail,
                                           @Part("create_timestamp") RequestBody create_timestamp,
                                           @Part MultipartBody.Part image);


    @Headers({
            "Content-Type: application/json",
            "Accept: */*"

    })
    @POST("Bus/PostSaveMobileDeviceLocation")
    Call<PostSaveMobileDeviceLocationModelClass> postSaveMobileDeviceLocation(@Header("Token") String token,
                                                                              @Body JsonObject post);




    /**
     * The order of the parameters fixes the order of the parts in the body: recipients, then
     * subject, detail, category id and the file. Null parts are skipped.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("MessageED/PostSendHelp")
    Call<PostSendHelpModelclass> postSendHelp(@Header("Token") String Token,
                                              @Part MultipartBody.Part To,
                                              @Part MultipartBody.Part Cc,
                                              @Part MultipartBody.Part Bcc,
                                              @Part MultipartBody.Part MsgSubject,
                                              @Part MultipartBody.Part MsgDetail,
                                              @Part MultipartBody.Part MsgCategoryID,
                                              @Part MultipartBody.Part file);


    /**
     * postSendMsg and postSendEmail take the same nine self-named parts in the same order and
     * differ only in their path. AttachmentPath and ListMessageNamePhoto are parts as well, so
     * each must be built as a named MultipartBody.Part, or passed as null to leave it out.
     */
    @Headers({
            "Accept: application/json"})
    @Multipart
    @POST("Message/PostSendMsg")
    Call<PostSendMsgBOLOModelclass> postSendMsg(@Header("Token") String Token,
                                          @Part MultipartBody.Part MsgSubject,
                                          @Part MultipartBody.Part MsgDetail,
                                          @Part MultipartBody.Part AttachmentPath,
                                          @Part MultipartBody.Part Category,
                                          @Part MultipartBody.Part To,
                                          @Part MultipartBody.Part Cc,
                                          @Part MultipartBody.Part Bcc,
                                          @Part MultipartBody.Part MsgDocID,
                                          @Part MultipartBody.Part ListMessageNamePhoto

    );


    /**
     * Same parameter list and response type as postSendMsg, posted to the email path instead.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("Message/PostSendEmail")
    Call<PostSendMsgBOLOModelclass> postSendEmail(@Header("Token") String Token,
                                                   @Part MultipartBody.Part MsgSubject,
                                                   @Part MultipartBody.Part MsgDetail,
                                                   @Part MultipartBody.Part AttachmentPath,
                                                   @Part MultipartBody.Part Category,
                                                   @Part MultipartBody.Part To,
                                                   @Part MultipartBody.Part Cc,
                                                   @Part MultipartBody.Part Bcc,
                                                   @Part MultipartBody.Part MsgDocID,
                                                   @Part MultipartBody.Part ListMessageNamePhoto

    );


    /**
     * A shorter variant with no subject, category or document id. Its part order starts with the
     * recipients and puts the detail before the attachments.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("Message/PostSendMsgBOLO")
    Call<PostSendMsgBOLOModelclass> postSendMsgBOLO(@Header("Token") String Token,
                                             @Part MultipartBody.Part To,
                                             @Part MultipartBody.Part Cc,
                                             @Part MultipartBody.Part Bcc,
                                             @Part MultipartBody.Part MsgDetail,
                                             @Part MultipartBody.Part AttachmentPath,
                                             @Part MultipartBody.Part ListMessageNamePhoto);


    /**
     * Unlike the other message calls, this one sends a JSON body instead of multipart parts.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("MessageED/BulkMessage")
    Call<StatusModelclass> postBulkMessage(@Header("Token") String token,
                                           @Body JsonObject post);



    /**
     * Sends a single self-named image part. Passing null would send a multipart request with no
     * parts.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("UserInfo/PostUserProfileImage")
    Call<PostUserImageModelclass> postUserProfileImage(@Header("Token") String Token,
                                                       @Part MultipartBody.Part ProfImg);


    @Headers({
            "Accept: application/json",
    })
    @Multipart
    @POST("UserInfo/PostUserInfo")
    Call<PostUserInfoModelclass> postUserInfo(@Header("Token") String token,
                                              @Part ("first_name") RequestBody firstName,
                                              @Part("last_name") RequestBody LastName,
                                              @Part("personal_email") RequestBody personalEmail,
                                              @Part("mobile_no") RequestBody mobileNo);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("UserInfo/GetUserInfo")
    Call<GetUserInfoModelclass> getUserInfo(@Header("Token") String token);



    /**
     * Declares Content-Type but not Accept. Each of the three Integer query values is left out of
     * the URL when it is null.
     */
    @Headers({
            "Content-Type: application/json"
    })
    @GET("Bus/GetFuelExpense")
    Call<GetFuelExpenseModelClass> getFuelExpense(@Header("Token") String token,
                                                  @Query("PageSize") Integer PageSize,
                                                  @Query("PageNumber") Integer PageNumber,
                                                  @Query("vehicleId") Integer vehicleId);


    /**
     * VehicleID comes first in the query string here, ahead of the paging keys. Null values are
     * omitted as usual.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetVehicleSanitizationHistory")
    Call<GetVehicleSanitizationHistoryModelclass> getVehicleSanitizationHistory(@Header("Token") String token,
                                                                                @Query("VehicleID") Integer VehicleID,
                                                                                @Query("PageSize") Integer PageSize,
                                                                                @Query("PageNumber") Integer PageNumber);


    /**
     * This overload never sends Status. The overload below adds it as a Boolean on the same path.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetIssueList")
    Call<GetIssueListModelclass> getIssueList(@Header("Token") String token,
                                                                                @Query("PageSize") Integer PageSize,
                                                                                @Query("PageNumber") Integer PageNumber);

    /**
     * Passing null for Status produces the same URL as the overload above, because Retrofit drops
     * null query values. Passing false sends Status=false.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetIssueList")
    Call<GetIssueListModelclass> getIssueList(@Header("Token") String token,
                                              @Query("Status") Boolean Status,
                                              @Query("PageSize") Integer PageSize,
                                              @Query("PageNumber") Integer PageNumber);




    /**
     * The dates go out as raw Strings in whatever format the caller builds. Retrofit only
     * URL-encodes them.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetBusTripHistory")
    Call<GetBusTripHistoryModelclass> getBusTripHistory(@Header("Token") String token,
                                                          @Query("FromDate") String FromDate,
                                                          @Query("ToDate") String ToDate);


    /**
     * Like getCampus, this expects a top-level JSON array. The student id is an Integer here,
     * while the Person calls use a String.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetStudentAssetAvailInBus")
    Call<ArrayList<GetStudentAssetAvailInBusModelclass>> GetStudentAssetAvailInBus(@Header("Token") String token,
                                                                                   @Query("StudentID") Integer ID);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Person/StudentList")
    Call<AdminStudentListModelclass> studentList(@Header("Token") String token,
                                                 @Query("PageSize") Integer PageSize,
                                                 @Query("PageNumber") Integer PageNumber);


    /**
     * Same Person/StudentList path as studentList, but FullName takes the place of PageNumber. For
     * example, PageSize 20 and FullName "Ann" end the URL in ?PageSize=20&FullName=Ann.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Person/StudentList")
    Call<AdminStudentListModelclass> studentListSearch(@Header("Token") String token,
                                                       @Query("PageSize") Integer PageSize,
                                                       @Query("FullName") String FullName);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Person/StudentEnrollment")
    Call<StudentEnrollmentModelclass> studentEnrollment(@Header("Token") String token);


    /**
     * The response reuses SaveRadiusModelclass, as do several other save calls in this interface.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Person/PostStudentSave")
    Call<SaveRadiusModelclass> postStudentSave(@Header("Token") String token,
                                               @Body JsonObject post);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetMapTraxBus")
    Call<GetMapTraxBusModelclass> getMapTraxBus(@Header("Token") String token);


    /**
     * VehicleIDs takes a single Integer, so each call names one vehicle.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/GetMapTraxStudentsBus")
    Call<GetMapTraxStudentsBusModelclass> getMapTraxStudentsBus(@Header("Token") String token,
                                                                    @Query("VehicleIDs") Integer VehicleID);



    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/getStudentswithMapInfo")
    Call<StudentWithMapInfoModelclass> getStudentswithMapInfo(@Header("Token") String token);


    /**
     * Here the query parameter comes before the header. Retrofit does not depend on parameter
     * order for queries and headers, so the request looks the same as in the other calls.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Bus/getBusStopList")
    Call<BusStopListModelclass> getBusStopList(@Query("StudentId") Integer id,@Header("Token") String token);



    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/PostVehicleSanitization")
    Call<StatusModelclass> postVehicleSanitization(@Header("Token") String token,
                                                   @Body JsonObject post);



    /**
     * These named parts are Strings and a Boolean, not RequestBody values. Retrofit therefore runs
     * each one through the registered converter to build its part body.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("Bus/PostIssueCompleted")
    Call<PostFuelExpanseModelClass> postIssueCompleted(@Header("Token") String token,
                                                   @Part ("ToLongitude") String ToLongitude,
                                                   @Part ("ToLatitude") String ToLatitude,
                                                   @Part ("ToAltitude") String ToAltitude,
                                                   @Part ("fk_VehicleID") String fk_VehicleID,
                                                   @Part ("IssueID") String IssueID,
                                                   @Part ("HasExpenses") Boolean HasExpenses,
                                                   @Part ("ExpenseType") String ExpenseType


    );


    /**
     * Uses the same endpoint as postIssueCompleted but takes fourteen self-named parts, adding the
     * expense amounts, station, location and attachment parts. A null part is skipped, so the
     * caller can leave out any of them.
     */
    @Headers({
            "Accept: application/json"
    })
    @Multipart
    @POST("Bus/PostIssueCompleted")
    Call<PostFuelExpanseModelClass> postIssueCompleted1(@Header("Token") String token,
                                                       @Part MultipartBody.Part ToLongitude,
                                                       @Part MultipartBody.Part ToLatitude,
                                                       @Part MultipartBody.Part ToAltitude,
                                                       @Part MultipartBody.Part fk_VehicleID,
                                                       @Part MultipartBody.Part IssueID,
                                                       @Part MultipartBody.Part HasExpenses,
                                                       @Part MultipartBody.Part ExpenseType,
                                                       @Part MultipartBody.Part AmountCash,
                                                       @Part MultipartBody.Part AmountEBT,
                                                       @Part MultipartBody.Part StationName,
                                                       @Part MultipartBody.Part LocationExpense,
                                                       @Part MultipartBody.Part AttachmentPath,
                                                       @Part MultipartBody.Part ListMessageNamePhoto,
                                                       @Part MultipartBody.Part AttachmentPath1


    );


    /**
     * The same response type as postIssueCompleted, but the expense data goes as a JSON body.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/PostFuelExpense")
    Call<PostFuelExpanseModelClass> postFuelExpense(@Header("Token") String token,
                                                   @Body JsonObject post);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Message/PostReadMessage")
    Call<PostReadMessageModelclass> postReadMessage(@Header("Token") String token,
                                                    @Body JsonObject post);


    /**
     * No static headers at all, so no Accept header is sent explicitly.
     */
    @GET("Message/GetMessageList")
    Call<GetMessageListModelclass> getMessageList(@Header("Token") String token);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("LoginED/GetMobileDeviceDetail")
    Call<GetMobileDeviceDetailModelclass> getMobileDeviceDetail(@Header("Token") String token);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/PostBusStopReached")
    Call<StatusModelclass> postBusStopReached(@Header("Token") String token,
                                              @Body JsonObject post);


    /**
     * Unlike the neighbouring POSTs, this one declares no headers. The JSON body's content type
     * comes from the converter.
     */
    @POST("Bus/PostTripEventsAck")
    Call<StatusModelclass> postTripEventsAck(@Header("Token") String token,
                                              @Body JsonObject post);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/SaveStudentBoarding")
    Call<SaveRadiusModelclass> saveStudentBoarding(@Header("Token") String token,
                                                   @Body JsonObject post);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/SaveTripStart")
    Call<SaveRadiusModelclass> saveTripStart(@Header("Token") String token,
                                             @Body JsonObject post);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/SaveTripFinished")
    Call<SaveRadiusModelclass> saveTripFinished(@Header("Token") String token,
                                             @Body JsonObject post);


    /**
     * TripID is a primitive int, so it is always in the URL and can never be omitted. A trip id of
     * zero is sent as TripID=0.
     */
    @Headers({
            "Accept: application/json"
    })
    @GET("Bus/GetTripStatus")
    Call<BasicModelclass> getTripStatus(@Header("Token") String token,
                                @Query("TripID") int Type);


    /**
     * Retrofit passes the full generic type to the converter, so the record field of
     * BaseResponseModel is parsed as a String.
     */
    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("Bus/PostTagReading")
    Call<BaseResponseModel<String>> postTagReading(@Header("Token") String token,
                                                   @Body JsonObject post);


    /**
     * NotificationGroup chooses which group is listed. getNotificationCount takes the same key, so
     * passing the same value to both keeps the list and the count about one group.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("MessageED/GetRemainderNotification")
    Call<GetNotificationListModelclass> getRemainderNotification(@Header("Token") String token,
                                                                 @Query("PageSize") Integer PageSize,
                                                                 @Query("PageNumber") Integer PageNumber,
                                                                 @Query("NotificationGroup") String NotificationGroup);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("MessageED/RemainderNotificationCount")
    Call<SaveRadiusModelclass> getNotificationCount(@Header("Token") String token,
                                                                 @Query("NotificationGroup") String NotificationGroup);


    @Headers({"Content-Type: application/json",
            "Accept: application/json"
    })
    @POST("MessageED/PostRemainderOff")
    Call<SaveRadiusModelclass> postRemainderOff(@Header("Token") String token,
                                              @Body JsonObject post);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Report/EngineDiagnostics")
    Call<EngineDiagnosticsModelclass> engineDiagnostics(@Header("Token") String token,
                                                        @Query("VehicleID") Integer VehicleID,
                                                        @Query("FromDate") String FromDate,
                                                        @Query("ToDate") String ToDate);


    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Report/EngineDiagnosticsDaywise")
    Call<EngineDiagnosticsModelclassDaywise> engineDiagnosticsDaywise(@Header("Token") String token,
                                                                      @Query("VehicleID") Integer VehicleID,
                                                                      @Query("FromDate") String ToDate);





    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Teacher/GetTeacherClassSchedule")
    Call<ModelClass> getClass(@Header("Token") String token);




    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @GET("Stream/GetCamPosition")
    Call<GetCamPositionModelclass> getCamPosition(@Header("Token") String token);



    /**
     * A POST with no body. ScheduleID travels in the query string, and submitAttendance uses the
     * same shape and response type.
     */
    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Teacher/GetStudentPresentSummary")
    Call<ModelPresnt> getPresnt(@Header("Token") String token,
                                @Query("ScheduleID") Integer ScheduleID);



    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Teacher/GetStudentsPresentAtClass")
    Call<ModelStudent> getSubClass(@Header("Token") String token,
                                   @Body JsonObject body);




    @Headers({"Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Teacher/SubmitAttendance")
    Call<ModelPresnt> submitAttendance(@Header("Token") String token,
                                @Query("ScheduleID") Integer ScheduleID);




    /**
     * Only Accept is declared, so the JSON body's content type comes from the converter. stopBreak
     * below has the same shape and response type.
     */
    @Headers({
            "Accept: application/json"
    })
    @POST("Common/StartBreak")
    Call<StartBreakModelclass> startBreak(@Header("Token") String token,
                                  @Body JsonObject post);

    @Headers({
            "Accept: application/json"
    })
    @POST("Common/stopBreak")
    Call<StartBreakModelclass> stopBreak(@Header("Token") String token,
                                   @Body JsonObject post);


    @Headers({"Accept: application/json"

    })
    @GET("MessageED/GetHelpMessageCategoryList")
    Call<GetHelpMessageCategoryListModelclass> getHelpMessageCategoryList(@Header("Token") String token,
                                                        @Query("Role") String Role);



    /**
     * The AppName query key takes the argument named Name.
     */
    @Headers({"Accept: application/json"

    })
    @GET("Stream/GetStreamKey")
    Call<SGetStreamKeyModelclass> getStreamKey(@Header("Token") String token,
                                            @Query("AppName") String Name);


    /**
     * The response is declared as a plain String, so a converter able to turn the body into a
     * String must be registered.
     */
    @Headers({
            "Accept: application/json",
            "Content-Type: application/json"
    })
    @POST("Teacher/PostStudentPresent")
    Call<String> postStudentPresnt(@Header("Token") String token,
                                           @Body JsonObject post);




}

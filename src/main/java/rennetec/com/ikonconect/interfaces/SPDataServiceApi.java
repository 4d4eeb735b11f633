package rennetec.com.ikonconect.interfaces;

import rennetec.com.ikonconect.model.SP_AddDeviceTokenRequest;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenResponse;
import rennetec.com.ikonconect.model.SP_AlertHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandStatusResponse;
import rennetec.com.ikonconect.model.SP_CurrentLocationResponse;
import rennetec.com.ikonconect.model.SP_DecodeVinResponse;
import rennetec.com.ikonconect.model.SP_DisableStarterRequest;
import rennetec.com.ikonconect.model.SP_EditDeviceRequest;
import rennetec.com.ikonconect.model.SP_EditDeviceResponse;
import rennetec.com.ikonconect.model.SP_EditUserRequest;
import rennetec.com.ikonconect.model.SP_EditUserResponse;
import rennetec.com.ikonconect.model.SP_EnableStarterRequest;
import rennetec.com.ikonconect.model.SP_GetUnitDetailsRequest;
import rennetec.com.ikonconect.model.SP_GetUnitDetailsResponse;
import rennetec.com.ikonconect.model.SP_LocateNowRequest;
import rennetec.com.ikonconect.model.SP_LocateNowResponse;
import rennetec.com.ikonconect.model.SP_LocationHistoryResponse;
import rennetec.com.ikonconect.model.SP_LoginRequest;
import rennetec.com.ikonconect.model.SP_LoginResponse;
import rennetec.com.ikonconect.model.SP_SendCommandRequest;
import rennetec.com.ikonconect.model.SP_SendCommandResponse;
import rennetec.com.ikonconect.model.SP_StarterResponse;
import rennetec.com.ikonconect.model.SP_UnitResponse;
import rennetec.com.ikonconect.model.SP_UserAlertsResponse;
import rennetec.com.ikonconect.model.SP_UserInfoResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * <p>SPDataServiceApi</p>
 * Defines a list of endpoints to the hosted service. Implementation is
 * proxied by Retrofit.
 */

public interface SPDataServiceApi {

    /**
     * get the user info SP_UserInfoResponse
     *
     * @param token
     * @return
     */
    @GET("/user_info/{token}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_UserInfoResponse> getUserInfo(@Path("token") String token);

    /**
     * set user info data
     *
     * @param userInfoRequest SP_EditUserRequest
     * @return
     */
    @POST("/edit_user")
    Call<SP_EditUserResponse> editUser(@Body SP_EditUserRequest userInfoRequest);

    /**
     * get the units List
     *
     * @param token
     * @param subfleetid
     * @param pageIndex
     * @param pageCount
     * @return
     */
    @GET("/units/{token}/{subfleetid}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_UnitResponse> getUnits(@Path("token") String token,
                                   @Path("subfleetid") String subfleetid,
                                   @Path("page_index") String pageIndex,
                                   @Path("page_count") String pageCount);


    /**
     * Decode vehicle identification number
     *
     * @param token
     * @param vin
     * @param verify
     * @return
     */
    @GET("/decode_vin/{token}/{vin}/{verify}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_DecodeVinResponse> decode(@Path("token") String token, @Path("vin") String vin, @Path("verify") String verify);

    /**
     * Get the Alerts for each unit
     *
     * @param token
     * @param unit_serial
     * @param start_datetime
     * @param end_datetime
     * @param page_index
     * @param page_count
     * @return
     */
    @GET("/unit_alerts/{token}/{serial}/{start_datetime}/{end_datetime}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_AlertHistoryResponse> alertHistory(@Path("token") String token,
                                               @Path("serial") String unit_serial,
                                               @Path("start_datetime") String start_datetime,
                                               @Path("end_datetime") String end_datetime,
                                               @Path("page_index") String page_index,
                                               @Path("page_count") String page_count);

    /**
     * Get the command history for each unit
     *
     * @param token
     * @param unit_serial
     * @param start_datetime
     * @param end_datetime
     * @param page_index
     * @param page_count
     * @return
     */
    @GET("/command_history/{token}/{serial}/{start_datetime}/{end_datetime}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_CommandHistoryResponse> commandHistory(@Path("token") String token,
                                                   @Path("serial") String unit_serial,
                                                   @Path("start_datetime") String start_datetime,
                                                   @Path("end_datetime") String end_datetime,
                                                   @Path("page_index") String page_index,
                                                   @Path("page_count") String page_count);


    /**
     * check status of the command
     *
     * @param token
     * @param transactionId
     * @return
     */
    @GET("/command_status/{token}/{transactionId}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_CommandStatusResponse> commandStatus(@Path("token") String token, @Path("transactionId") int transactionId);


    /**
     * get the current location for list of units
     *
     * @param token
     * @param unit_serial
     * @param page_index
     * @param page_count
     * @return
     */
    @GET("/current_location/{token}/{serial}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_CurrentLocationResponse> getCurrentLocation(@Path("token") String token,
                                                        @Path("serial") String unit_serial,
                                                        @Path("page_index") String page_index,
                                                        @Path("page_count") String page_count);

    /**
     * Get the Alerts for all its units
     *
     * @param token
     * @param subfleetId
     * @param page_index
     * @param page_count
     * @return
     */
    @GET("/user_alerts/{token}/{subfleetId}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_UserAlertsResponse> userAlerts(@Path("token") String token,
                                           @Path("subfleetId") String subfleetId,
                                           @Path("page_index") String page_index,
                                           @Path("page_count") String page_count
    );


    /**
     * get location history for each unit
     *
     * @param token
     * @param unit_serial
     * @param start_datetime
     * @param end_datetime
     * @param page_index
     * @param page_count
     * @return
     */
    @GET("/location_history/{token}/{serial}/{start_datetime}/{end_datetime}/{page_index}/{page_count}")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_LocationHistoryResponse> locationHistory(@Path("token") String token,
                                                     @Path("serial") String unit_serial,
                                                     @Path("start_datetime") String start_datetime,
                                                     @Path("end_datetime") String end_datetime,
                                                     @Path("page_index") String page_index,
                                                     @Path("page_count") String page_count);

    /**
     * Post return with Login response
     *
     * @param login
     * @return
     */
    @POST("/login")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_LoginResponse> login(@Body SP_LoginRequest login);

    /**
     * Post return with locate now response
     *
     * @param postData
     * @return
     */
    @POST("/locate")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_LocateNowResponse> locateNow(@Body SP_LocateNowRequest postData);


    /**
     * <p>
     * The add Device Token web service is used to associate a device token
     * with the user.
     * </p>
     *
     * @param registration
     * @return SP_AddDeviceTokenResponse.
     */
    @POST("/add_device_token")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_AddDeviceTokenResponse> addDeviceToken(@Body SP_AddDeviceTokenRequest registration);


    /**
     * <p>
     * EnableStarter
     * </p>
     * The EnableStarter web service is used to enable the starter of a unit.
     *
     * @param postData
     * @return
     */
    @POST("/enable_starter")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_StarterResponse> enable(@Body SP_EnableStarterRequest postData);


    /**
     * <p>
     * DisableStarter
     * </p>
     * The DisableStarter web service is used to disable the starter of a unit.
     *
     * @param postData
     * @return
     */
    @POST("/disable_starter")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_StarterResponse> disable(@Body SP_DisableStarterRequest postData);


    /**
     * <p>
     * EditDeviceUnitInfo
     * </p>
     * The EditDeviceUnitInfo web service is used to edit the Unit details
     *
     * @param postData
     * @return
     */
    @POST("/unit_info")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_EditDeviceResponse> editDeviceUnitInfo(@Body SP_EditDeviceRequest postData);

    /**
     * <p>
     * SendCommand
     * </p>
     * The SendCommand web service is used for sending Commands.
     *
     * @param postData
     * @return
     */
    @POST("/send_command")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_SendCommandResponse> sendCommand(@Body SP_SendCommandRequest postData);


    /**
     * <p>
     * SP_GetUnitDetailsResponse
     * </p>
     * The unit details web service is used for getting the details of units.
     *
     * @param postData
     * @return
     */
    @POST("/get_units_details")
    @Headers({"Accept: application/json", "Content-Type: application/json"})
    Call<SP_GetUnitDetailsResponse> getUnitDetails(@Body SP_GetUnitDetailsRequest postData);
}

/*
 * Sends one server request per builder. Build fixes the context, a numeric request type and the
 * callbacks. withQuery attaches the request object, and create picks the endpoint from the type
 * and enqueues the call. The reply goes through a RestClient.ResponseCallback that pairs the
 * caller's ResponseCallbacks with the response class expected for that endpoint. Calls must come
 * in that order, because create throws an AssertionError while no query is attached. The type and
 * the query's class must also agree, since create casts the query to the class its case expects.
 */
package rennetec.com.ikonconect.builder;

import android.content.Context;
import android.util.Log;

import rennetec.com.ikonconect.interfaces.ResponseCallbacks;
import rennetec.com.ikonconect.interfaces.SPDataServiceApi;
import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenRequest;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenResponse;
import rennetec.com.ikonconect.model.SP_AlertHistoryRequest;
import rennetec.com.ikonconect.model.SP_AlertHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandHistoryRequest;
import rennetec.com.ikonconect.model.SP_CommandHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandStatusRequest;
import rennetec.com.ikonconect.model.SP_CommandStatusResponse;
import rennetec.com.ikonconect.model.SP_CurrentLocationRequest;
import rennetec.com.ikonconect.model.SP_CurrentLocationResponse;
import rennetec.com.ikonconect.model.SP_DecodeVinRequest;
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
import rennetec.com.ikonconect.model.SP_LocationHistoryRequest;
import rennetec.com.ikonconect.model.SP_LocationHistoryResponse;
import rennetec.com.ikonconect.model.SP_LoginRequest;
import rennetec.com.ikonconect.model.SP_LoginResponse;
import rennetec.com.ikonconect.model.SP_SendCommandRequest;
import rennetec.com.ikonconect.model.SP_SendCommandResponse;
import rennetec.com.ikonconect.model.SP_StarterResponse;
import rennetec.com.ikonconect.model.SP_UnitRequest;
import rennetec.com.ikonconect.model.SP_UnitResponse;
import rennetec.com.ikonconect.model.SP_UserAlertsRequest;
import rennetec.com.ikonconect.model.SP_UserAlertsResponse;
import rennetec.com.ikonconect.model.SP_UserInfoRequest;
import rennetec.com.ikonconect.model.SP_UserInfoResponse;
import rennetec.com.ikonconect.network.RequestType;
import rennetec.com.ikonconect.network.RestClient;

public class SPDataRequestBuilder extends SPDataService {
    public static final String tag = "OTDataRequestBuilder";
    private Context mContext = null;
    /**
     * Fixed at build time and matched in create against the RequestType constants; a code with no
     * case sends nothing.
     */
    private int requestType = 0;
    /**
     * Set only by withQuery and read by create; while it is null, create stops at assertQuery.
     */
    private ServiceBaseRequest queryBody = null;
    /**
     * Reached only through its getter and setter; create never reads it, so setting it has no
     * effect on what is sent.
     */
    private ServiceBaseRequest myRequest = null;
    /**
     * Handed to every RestClient.ResponseCallback that create makes, so all results for this
     * builder reach the same receiver.
     */
    private ResponseCallbacks responseCallbacks;

    /**
     * Private, so instances come only from build.
     */
    private SPDataRequestBuilder(Context ctx, int requestType, ResponseCallbacks responseCallbacks){
        mContext = ctx;
        this.requestType = requestType;
        this.responseCallbacks = responseCallbacks;
    }

    public ServiceBaseRequest getMyRequest() {
        return myRequest;
    }

    public void setMyRequest(ServiceBaseRequest myRequest) {
        this.myRequest = myRequest;
    }

    public static SPDataRequestBuilder build(Context ctx, int requestType, ResponseCallbacks responseCallbacks){
        return new SPDataRequestBuilder(ctx, requestType, responseCallbacks);
    }

    /**
     * Each call makes a new RestClient and API object, so nothing is cached between sends.
     * Example: with RequestType.UNITS and an SP_UnitRequest, the token, subfleet id, page index
     * and count are read through getters and passed to getUnits. With LOGIN, the whole
     * SP_LoginRequest object is passed instead.
     */
    @Override
    public void create(){

        // Must come before the log line: with a null query, getQueryBody().getClass() would throw
        // a NullPointerException. Running this first turns that case into an AssertionError with a
        // message.
        assertQuery();
        Log.e(tag, "REQUEST TYPE: " + getQueryBody().getClass().getSimpleName());
        RestClient client = new RestClient();
        SPDataServiceApi service = client.getApi();
        // Each case casts this to its own request class. A query of another class throws
        // ClassCastException before anything is enqueued.
        ServiceBaseRequest query = getQueryBody();
        // requestType selects the API endpoint; unknown codes send nothing
        switch(requestType) {
            case RequestType.LOGIN:
                service.login((SP_LoginRequest)query).enqueue(new RestClient.ResponseCallback<SP_LoginResponse>(responseCallbacks, SP_LoginResponse.class));
                break;
            case RequestType.UNITS:
                // UNITS, COMMMAND_STATUS, the three histories, DECODE_VIN, USER_ALERTS, USER_INFO
                // and CURRENT_LOCATION unpack fields into separate arguments. Every other case
                // passes the request object whole.
                SP_UnitRequest req = (SP_UnitRequest)query;
                service.getUnits(req.getToken(), req.getSubfleetId(), req.getPage_index(), req.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_UnitResponse>(responseCallbacks, SP_UnitResponse.class));
                break;
            case RequestType.LOCATE_NOW:
                service.locateNow((SP_LocateNowRequest)query).enqueue(new RestClient.ResponseCallback<SP_LocateNowResponse>(responseCallbacks, SP_LocateNowResponse.class));
                break;
            case RequestType.COMMMAND_STATUS:
                SP_CommandStatusRequest csr = (SP_CommandStatusRequest)query;
                // Only the token and transaction id go out; no serial is read from this request.
                service.commandStatus(csr.getToken(), csr.getTransactionId()).enqueue(new RestClient.ResponseCallback<SP_CommandStatusResponse>(responseCallbacks, SP_CommandStatusResponse.class));
                break;
            case RequestType.COMMAND_HISTORY:
                SP_CommandHistoryRequest chr = (SP_CommandHistoryRequest)query;
                // Start and end datetimes pass through as strings, unparsed, in the same order as
                // token, serial, start, end, index, count. The location and alert cases below
                // follow that order too.
                service.commandHistory(chr.getToken(), chr.getSerial(), chr.getStart_datetime(), chr.getEnd_datetime(), chr.getPage_index(), chr.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_CommandHistoryResponse>(responseCallbacks, SP_CommandHistoryResponse.class));
                break;
            case RequestType.LOCATION_HISTORY:
                SP_LocationHistoryRequest lhr = (SP_LocationHistoryRequest)query;
                service.locationHistory(lhr.getToken(), lhr.getSerial(), lhr.getStart_datetime(), lhr.getEnd_datetime(), lhr.getPage_index(), lhr.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_LocationHistoryResponse>(responseCallbacks, SP_LocationHistoryResponse.class));
                break;
            case RequestType.ALERT_HISTORY:
                SP_AlertHistoryRequest ahr = (SP_AlertHistoryRequest)query;
                service.alertHistory(ahr.getToken(), ahr.getSerial(), ahr.getStart_datetime(), ahr.getEnd_datetime(), ahr.getPage_index(), ahr.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_AlertHistoryResponse>(responseCallbacks, SP_AlertHistoryResponse.class));
                break;
            case RequestType.DECODE_VIN:
                SP_DecodeVinRequest dvr = (SP_DecodeVinRequest)query;
                // Token, VIN and verify string are passed in that order to the decode endpoint.
                service.decode(dvr.getToken(), dvr.getVin(), dvr.getVerify()).enqueue(new RestClient.ResponseCallback<SP_DecodeVinResponse>(responseCallbacks, SP_DecodeVinResponse.class));
                break;
            case RequestType.USER_ALERTS:
                SP_UserAlertsRequest uar = (SP_UserAlertsRequest)query;
                service.userAlerts(uar.getToken(), uar.getSubfleetId(), uar.getPage_index(), uar.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_UserAlertsResponse>(responseCallbacks, SP_UserAlertsResponse.class));
                break;
            case RequestType.EDIT_USER:
                service.editUser((SP_EditUserRequest)query).enqueue(new RestClient.ResponseCallback<SP_EditUserResponse>(responseCallbacks, SP_EditUserResponse.class));
                break;
            case RequestType.EDIT_DEVICE:
                service.editDeviceUnitInfo((SP_EditDeviceRequest)query).enqueue(new RestClient.ResponseCallback<SP_EditDeviceResponse>(responseCallbacks, SP_EditDeviceResponse.class));
                break;
            case RequestType.ENABLE_STARTER:
                // Enable and disable share SP_StarterResponse as their expected response class.
                service.enable((SP_EnableStarterRequest)query).enqueue(new RestClient.ResponseCallback<SP_StarterResponse>(responseCallbacks, SP_StarterResponse.class));
                break;
            case RequestType.DISABLE_STARTER:
                service.disable((SP_DisableStarterRequest)query).enqueue(new RestClient.ResponseCallback<SP_StarterResponse>(responseCallbacks, SP_StarterResponse.class));
                break;
            case RequestType.USER_INFO:
                SP_UserInfoRequest uir = (SP_UserInfoRequest)query;
                // Only the token is read from this request.
                service.getUserInfo(uir.getToken()).enqueue(new RestClient.ResponseCallback<SP_UserInfoResponse>(responseCallbacks, SP_UserInfoResponse.class));
                break;
            case RequestType.GET_UNIT_DETAILS:
                service.getUnitDetails((SP_GetUnitDetailsRequest)query).enqueue(new RestClient.ResponseCallback<SP_GetUnitDetailsResponse>(responseCallbacks, SP_GetUnitDetailsResponse.class));
                break;
            case RequestType.CURRENT_LOCATION:
                SP_CurrentLocationRequest clr = (SP_CurrentLocationRequest)query;
                service.getCurrentLocation(clr.getToken(), clr.getSerial(), clr.getPage_index(), clr.getPage_count()).enqueue(new RestClient.ResponseCallback<SP_CurrentLocationResponse>(responseCallbacks, SP_CurrentLocationResponse.class));
                break;
            case RequestType.SEND_COMMAND:
                service.sendCommand((SP_SendCommandRequest)query).enqueue(new RestClient.ResponseCallback<SP_SendCommandResponse>(responseCallbacks, SP_SendCommandResponse.class));
                break;
            case RequestType.ADD_DEVICE_TOKEN:
                // The whole SP_AddDeviceTokenRequest goes out, including debugStatus and the
                // device token.
                service.addDeviceToken((SP_AddDeviceTokenRequest)query).enqueue(new RestClient.ResponseCallback<SP_AddDeviceTokenResponse>(responseCallbacks, SP_AddDeviceTokenResponse.class));
                break;
        }
    }

    /**
     * Throws explicitly instead of using an assert statement, so the check holds even when JVM
     * assertions are disabled.
     */
    private void assertQuery(){
        if(queryBody == null){
            throw new AssertionError("Query String can't be null");
        }
    }

    /**
     * Returns this, typed as SPDataService, so a chain can end in create. A second call replaces
     * the earlier query. A null is stored as given, and create then throws.
     */
    @Override
    public SPDataService withQuery(ServiceBaseRequest query){
        queryBody = query;
        return this;
    }

    /**
     * Returns whatever withQuery stored last, or null if it was never called.
     */
    public ServiceBaseRequest getQueryBody() {
        return queryBody;
    }
}

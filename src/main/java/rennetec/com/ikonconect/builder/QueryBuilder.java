/*
 * Turns argument lists into request objects, one factory method per server operation, each
 * returned as a ServiceBaseRequest. The results fit SPDataRequestBuilder.withQuery. In that
 * builder the requestType must match the concrete class built here, or its create method fails
 * when it casts the query. The methods read no fields, so one instance can build any number of
 * requests. They check none of their arguments before passing them on.
 */
package rennetec.com.ikonconect.builder;

import android.content.Context;

import rennetec.com.ikonconect.activities.MyApplication;
import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;
import rennetec.com.ikonconect.log.Logger;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenRequest;
import rennetec.com.ikonconect.model.SP_AlertHistoryRequest;
import rennetec.com.ikonconect.model.SP_CommandHistoryRequest;
import rennetec.com.ikonconect.model.SP_CommandStatusRequest;
import rennetec.com.ikonconect.model.SP_CurrentLocationRequest;
import rennetec.com.ikonconect.model.SP_DecodeVinRequest;
import rennetec.com.ikonconect.model.SP_DisableStarterRequest;
import rennetec.com.ikonconect.model.SP_EditDeviceRequest;
import rennetec.com.ikonconect.model.SP_EditUserRequest;
import rennetec.com.ikonconect.model.SP_EnableStarterRequest;
import rennetec.com.ikonconect.model.SP_GetUnitDetailsRequest;
import rennetec.com.ikonconect.model.SP_LocateNowRequest;
import rennetec.com.ikonconect.model.SP_LocationHistoryRequest;
import rennetec.com.ikonconect.model.SP_LoginRequest;
import rennetec.com.ikonconect.model.SP_SendCommandRequest;
import rennetec.com.ikonconect.model.SP_UnitRequest;
import rennetec.com.ikonconect.model.SP_UserAlertsRequest;
import rennetec.com.ikonconect.model.SP_UserInfoRequest;

public class QueryBuilder {
    /**
     * Log tag used by the four methods that log: enableStarter, disableStarter, sendCommand and
     * addDeviceToken.
     */
    public static final String tag = "QueryBuilder";
    private Context context = null;

    /**
     * Each call returns a new builder. MyApplication.getInstance() runs first and its result is
     * not kept, and the context argument is not stored.
     */
    public static QueryBuilder newInstance(Context context) {

        MyApplication.getInstance();
        QueryBuilder qb = new QueryBuilder();
        return qb;
    }

    public ServiceBaseRequest loginRequest(String username, String password) {

        return new SP_LoginRequest(username, password);
    }

    /**
     * Page index and count travel as strings, unchanged. Under RequestType.UNITS, create reads the
     * four values back through getters and passes them to getUnits as separate arguments.
     */
    public ServiceBaseRequest unitRequest(String token, String subfleetId, String page_index, String page_count) {

        return new SP_UnitRequest(token, subfleetId, page_index, page_count);
    }

    public ServiceBaseRequest locateNow(String token, String serial) {

        return new SP_LocateNowRequest(token, serial);
    }

    /**
     * The id is an int here, while most other ids in this class are strings. For this request,
     * create sends only the token and csr.getTransactionId() to commandStatus.
     */
    public ServiceBaseRequest commandStatus(String token, int uid) {

        return new SP_CommandStatusRequest(token, uid);
    }

    /**
     * The three history methods share one shape: token, serial, start and end datetime strings,
     * then page index and count. Each builds its own request class, and create sends it under
     * COMMAND_HISTORY, LOCATION_HISTORY or ALERT_HISTORY.
     */
    public ServiceBaseRequest commandHistory(String token, String serial, String start_datetime, String end_datetime, String page_index, String page_count) {

        return new SP_CommandHistoryRequest(token, serial, start_datetime, end_datetime, page_index, page_count);
    }

    public ServiceBaseRequest locationHistory(String token, String serial, String start_datetime, String end_datetime, String page_index, String page_count) {

        return new SP_LocationHistoryRequest(token, serial, start_datetime, end_datetime, page_index, page_count);
    }

    public ServiceBaseRequest alertHistory(String token, String serial, String start_datetime, String end_datetime, String page_index, String page_count) {

        return new SP_AlertHistoryRequest(token, serial, start_datetime, end_datetime, page_index, page_count);
    }

    public ServiceBaseRequest decodeVin(String token, String vin, String verify) {

        return new SP_DecodeVinRequest(token, vin, verify);
    }

    /**
     * All fifteen arguments are strings passed by position, so swapping two of them still compiles
     * and sends the wrong values. Create passes the resulting object whole under EDIT_DEVICE.
     */
    public ServiceBaseRequest editDeviceInfo(String token, String serial, String unitName, String unitDescription,String make, String model, String year, String color, String vin,String licensePlate, String simNumber, String imei, String ownerName, String ownerEmail, String ownerPhone) {
        return new SP_EditDeviceRequest(token, serial, unitName, unitDescription, make, model, year, color, vin, licensePlate, simNumber, imei, ownerName, ownerEmail, ownerPhone);
    }

    public ServiceBaseRequest userAlert(String token, String subfleetId, String page_index, String page_count) {

        return new SP_UserAlertsRequest(token, subfleetId, page_index, page_count);
    }

    public ServiceBaseRequest editUser(String token, String user) {

        return new SP_EditUserRequest(token, user);
    }

    /**
     * Logs before returning by passing the tag and the simple class name to Logger.e, for example
     * "SP_EnableStarterRequest". Create answers both this request and disableStarter's with
     * SP_StarterResponse.
     */
    public ServiceBaseRequest enableStarter(String token, String serial) {
        SP_EnableStarterRequest req = new SP_EnableStarterRequest(token, serial);
        Logger.e(tag, req.getClass().getSimpleName());
        return req;
    }

    public ServiceBaseRequest disableStarter(String token, String serial) {
        SP_DisableStarterRequest req = new SP_DisableStarterRequest(token, serial);
        Logger.e(tag, req.getClass().getSimpleName());
        return req;
    }

    public ServiceBaseRequest getUserInfo(String token) {
        return new SP_UserInfoRequest(token);
    }

    public ServiceBaseRequest getUnitDetails(String token, String serial) {
        return new SP_GetUnitDetailsRequest(token, serial);
    }

    public ServiceBaseRequest getCurrentLocation(String token, String serial, String page_index, String page_count) {
        return new SP_CurrentLocationRequest(token, serial, page_index, page_count);
    }

    /**
     * The multi string is forwarded as given. Create passes the whole request object under
     * SEND_COMMAND.
     */
    public ServiceBaseRequest sendCommand(String token, String serial, String command, String multi) {
        SP_SendCommandRequest req = new SP_SendCommandRequest(token, serial, command, multi);
        Logger.e(tag, req.getClass().getSimpleName());
        return req;
    }

    /**
     * debugStatus is the only int here and is handed to the constructor as is. Like the other
     * logging methods, this one logs only the class name, not the token or device values.
     */
    public ServiceBaseRequest addDeviceToken(String token, String deviceType, String platform, String deviceID, int debugStatus, String deviceToken) {
        SP_AddDeviceTokenRequest req = new SP_AddDeviceTokenRequest(token, deviceType, platform, deviceID, debugStatus, deviceToken);
        Logger.e(tag, req.getClass().getSimpleName());
        return req;
    }
}

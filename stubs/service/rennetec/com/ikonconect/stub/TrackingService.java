// Stands in for the vendor's tracking web service (sign-in, fleet data, and commands sent to the
// vehicles' devices) that the app reaches through SPDataServiceApi, and for its avatar images
// (img.php?src=mercury/avatars/NAME). A plain HTTP server on 127.0.0.1: it keeps what its caller
// puts in (users, units, histories, avatars, the position each unit's device reports) and
// answers from that and from what the app sends, in the JSON names of the app's own models.
package rennetec.com.ikonconect.stub;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import rennetec.com.ikonconect.model.AlertsResponse;
import rennetec.com.ikonconect.model.CommandsListResponse;
import rennetec.com.ikonconect.model.EditDeviceUnitInfoResult;
import rennetec.com.ikonconect.model.EditUserResponse;
import rennetec.com.ikonconect.model.GetUnitDetailsResultResponse;
import rennetec.com.ikonconect.model.LocationListResponse;
import rennetec.com.ikonconect.model.SP_AddDeviceTokenResponse;
import rennetec.com.ikonconect.model.SP_AlertHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandHistoryResponse;
import rennetec.com.ikonconect.model.SP_CommandStatusResponse;
import rennetec.com.ikonconect.model.SP_CurrentLocationResponse;
import rennetec.com.ikonconect.model.SP_DecodeVinRequest;
import rennetec.com.ikonconect.model.SP_DecodeVinResponse;
import rennetec.com.ikonconect.model.SP_LocationHistoryResponse;
import rennetec.com.ikonconect.model.SP_LoginResponse;
import rennetec.com.ikonconect.model.SP_SendCommandResponse;
import rennetec.com.ikonconect.model.SP_UnitResponse;
import rennetec.com.ikonconect.model.SP_UserInfoResponse;
import rennetec.com.ikonconect.model.UnitsList;

public class TrackingService {

    private static final String AVATARS = "mercury/avatars/";

    // result objects that the answers of these paths sit in (the models' field names)
    private static final Map<String, String> WRAPPED = new HashMap<>();
    static {
        WRAPPED.put("locate", "locateResult");
        WRAPPED.put("enable_starter", "enable_starterResult");
        WRAPPED.put("disable_starter", "disable_starterResult");
        WRAPPED.put("get_units_details", "get_units_detailsResult");
        WRAPPED.put("edit_user", "edit_userResult");
        WRAPPED.put("unit_info", "update_unit_infoResult");
    }

    /** A user of the service and the units it owns. */
    private static class User {
        String name, password, firstName, lastName, timeZone, dayLight, id;
        final List<UnitsList> units = new ArrayList<>();
    }

    /** What the service keeps for a unit: its data, histories and the position its device reports. */
    private static class Unit {
        UnitsList data;
        User owner;
        String[] reported; // latitude, longitude, location, speed
        final List<LocationListResponse> locations = new ArrayList<>();
        final List<AlertsResponse> alerts = new ArrayList<>();
        final List<CommandsListResponse> commands = new ArrayList<>();
    }

    /** A command sent to a unit's device, followed through command_status. */
    private static class Transaction {
        Unit unit;
        CommandsListResponse entry;
        int polls;
    }

    private final Gson gson = new Gson();
    private final MockWebServer server = new MockWebServer();
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, Unit> units = new HashMap<>();
    private final Map<Integer, Transaction> transactions = new HashMap<>();
    private final Map<String, byte[]> avatars = new HashMap<>();
    private final Map<String, List<JsonObject>> received = new HashMap<>();
    private int lastTransactionId;
    private int failCode;
    private String failMessage;

    public void start() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING); // no line per request
        server.start(InetAddress.getByName("127.0.0.1"), 0);
    }

    /** Base URL of the service (GlobalConstant.API_URL). */
    public String url() {
        return "http://127.0.0.1:" + server.getPort() + "/";
    }

    /** Prefix of the avatar images (GlobalConstant.IMAGE_URL). */
    public String imageUrl() {
        return url() + "img.php?src=" + AVATARS;
    }

    public void shutdown() throws IOException {
        server.shutdown();
    }

    public synchronized void addUser(String name, String password, String firstName, String lastName, String timeZone, String dayLight) {
        User user = new User();
        user.name = name;
        user.password = password;
        user.firstName = firstName;
        user.lastName = lastName;
        user.timeZone = timeZone;
        user.dayLight = dayLight;
        user.id = String.valueOf(users.size() + 1);
        users.put(name, user);
    }

    public synchronized void addUnit(String userName, UnitsList data) {
        Unit unit = new Unit();
        unit.data = data;
        unit.owner = users.get(userName);
        unit.owner.units.add(data);
        units.put(data.getSerialNumber(), unit);
    }

    public synchronized void addLocation(String serial, LocationListResponse location) {
        units.get(serial).locations.add(location);
    }

    public synchronized void addAlert(String serial, AlertsResponse alert) {
        units.get(serial).alerts.add(alert);
    }

    public synchronized void addCommand(String serial, CommandsListResponse command) {
        units.get(serial).commands.add(command);
    }

    public synchronized void putAvatar(String name, byte[] image) {
        avatars.put(name, image);
    }

    /** The position the unit's device reports when a command it was sent is done. */
    public synchronized void setReportedPosition(String serial, String latitude, String longitude, String location, String speed) {
        units.get(serial).reported = new String[]{latitude, longitude, location, speed};
    }

    /** The next command (locate, starter, send_command) is answered with this error instead of a transaction. */
    public synchronized void failNextCommand(int errorCode, String errorMessage) {
        failCode = errorCode;
        failMessage = errorMessage;
    }

    /** Bodies received on a path (e.g. "add_device_token"), oldest first; decode_vin's path values as its request. */
    public synchronized List<JsonObject> received(String path) {
        List<JsonObject> bodies = received.get(path);
        return bodies == null ? new ArrayList<JsonObject>() : new ArrayList<>(bodies);
    }

    /** A .NET style date, e.g. /Date(1700000000000-0500)/ for time zone "-5.0". */
    public static String date(long millis, String timeZone) {
        int minutes = (int) Math.round(Double.parseDouble(timeZone) * 60);
        return String.format(Locale.ROOT, "/Date(%d%s%02d%02d)/", millis, minutes > 0 ? "+" : "-",
                Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        try {
            List<String> p = request.getRequestUrl().pathSegments();
            String path = p.get(0);
            if (path.equals("img.php")) {
                String src = request.getRequestUrl().queryParameter("src");
                byte[] image = src != null && src.startsWith(AVATARS) ? avatars.get(src.substring(AVATARS.length())) : null;
                return image == null ? new MockResponse().setResponseCode(404)
                        : new MockResponse().setHeader("Content-Type", src.endsWith(".png") ? "image/png" : "image/jpeg")
                        .setBody(new Buffer().write(image));
            }
            JsonObject body = request.getMethod().equals("POST") ? gson.fromJson(request.getBody().readUtf8(), JsonObject.class) : null;
            if (path.equals("decode_vin"))
                body = gson.toJsonTree(new SP_DecodeVinRequest(p.get(1), p.get(2), p.get(3))).getAsJsonObject();
            if (body != null) {
                if (!received.containsKey(path))
                    received.put(path, new ArrayList<JsonObject>());
                received.get(path).add(body);
            }
            if (path.equals("login"))
                return login(body);
            String token = body != null ? text(body, "token") : p.size() > 1 ? p.get(1) : null;
            User user = sessions.get(token);
            if (user == null)
                return error(path, 2, "Invalid token: sign in again");
            int last = p.size() - 1;
            switch (path) {
                case "user_info": {
                    SP_UserInfoResponse answer = new SP_UserInfoResponse();
                    answer.setSuccess(1);
                    answer.setToken(token);
                    answer.setFirstName(user.firstName);
                    answer.setLastName(user.lastName);
                    answer.setTimeZone(user.timeZone);
                    answer.setDayLight(user.dayLight);
                    return json(answer);
                }
                case "units": {
                    SP_UnitResponse answer = new SP_UnitResponse();
                    answer.setUnitsLists(page(user.units, p.get(last - 1), p.get(last)));
                    answer.setTotalUnits(String.valueOf(user.units.size()));
                    return json(answer);
                }
                case "get_units_details": {
                    GetUnitDetailsResultResponse answer = new GetUnitDetailsResultResponse();
                    for (String serial : text(body, "serials").split(",")) {
                        Unit unit = unit(user, serial.trim());
                        if (unit != null)
                            answer.getUnitsLists().add(unit.data);
                    }
                    answer.setTotalUnits(answer.getUnitsLists().size());
                    return json(wrap(path, answer));
                }
                case "user_alerts": {
                    List<AlertsResponse> alerts = new ArrayList<>();
                    for (UnitsList data : user.units)
                        alerts.addAll(units.get(data.getSerialNumber()).alerts);
                    return json(alerts(page(alerts, p.get(last - 1), p.get(last)), alerts.size()));
                }
                case "current_location":
                case "location_history":
                case "unit_alerts":
                case "command_history":
                    return unitAnswer(path, unit(user, p.get(2)), p.get(last - 1), p.get(last));
                case "locate":
                case "enable_starter":
                case "disable_starter":
                case "send_command":
                    return command(path, user, body);
                case "command_status":
                    return commandStatus(user, Integer.parseInt(p.get(2)));
                case "add_device_token": {
                    SP_AddDeviceTokenResponse answer = new SP_AddDeviceTokenResponse();
                    answer.setSuccess(1);
                    return json(answer);
                }
                case "edit_user":
                    return json(wrap(path, new EditUserResponse()));
                case "unit_info":
                    if (unit(user, text(body, "serial")) == null)
                        return error(path, 3, "Unknown unit");
                    return json(wrap(path, new EditDeviceUnitInfoResult()));
                case "decode_vin":
                    return json(new SP_DecodeVinResponse());
                default:
                    return new MockResponse().setResponseCode(404);
            }
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody(String.valueOf(e));
        }
    }

    private MockResponse login(JsonObject body) {
        User user = users.get(text(body, "username"));
        SP_LoginResponse answer = new SP_LoginResponse();
        if (user == null || !user.password.equals(text(body, "password"))) {
            answer.setErrorCode(-1);
            answer.setErrorMessage("Invalid username or password");
        } else {
            String token = UUID.randomUUID().toString();
            sessions.put(token, user);
            answer.setSuccess(1);
            answer.setToken(token);
            answer.setUserid(user.id);
            answer.setName(user.firstName + " " + user.lastName);
        }
        return json(answer);
    }

    // The answers about one unit: its current position, location history, alerts, command history.
    private MockResponse unitAnswer(String path, Unit unit, String pageIndex, String pageCount) {
        if (unit == null)
            return error(path, 3, "Unknown unit");
        switch (path) {
            case "current_location": {
                UnitsList data = unit.data;
                LocationListResponse now = new LocationListResponse();
                now.setSerialNumber(data.getSerialNumber());
                now.setName(data.getName());
                now.setImei(data.getIMEI());
                now.setHeading(data.getHeading());
                now.setLatitude(data.getLatitude());
                now.setLongitude(data.getLongitude());
                now.setLocation(data.getLocation());
                now.setSpeed(data.getSpeed());
                now.setStatus(data.getStatus());
                now.setReportTime(data.getLastReport());
                now.setReportTimeUTC(data.getLastReportUTC());
                List<LocationListResponse> list = new ArrayList<>();
                list.add(now);
                SP_CurrentLocationResponse answer = new SP_CurrentLocationResponse();
                answer.setLocationLists(page(list, pageIndex, pageCount));
                answer.setTotalLocations(list.size());
                return json(answer);
            }
            case "location_history": {
                SP_LocationHistoryResponse answer = new SP_LocationHistoryResponse();
                answer.setLocationList(page(unit.locations, pageIndex, pageCount));
                answer.setTotalLocations(String.valueOf(unit.locations.size()));
                return json(answer);
            }
            case "unit_alerts":
                return json(alerts(page(unit.alerts, pageIndex, pageCount), unit.alerts.size()));
            default: {
                SP_CommandHistoryResponse answer = new SP_CommandHistoryResponse();
                answer.setCommandsList(page(unit.commands, pageIndex, pageCount));
                answer.setTotalCommands(String.valueOf(unit.commands.size()));
                return json(answer);
            }
        }
    }

    private SP_AlertHistoryResponse alerts(List<AlertsResponse> alerts, int total) {
        SP_AlertHistoryResponse answer = new SP_AlertHistoryResponse();
        answer.setAlerts(alerts);
        answer.setTotalAlerts(String.valueOf(total));
        return answer;
    }

    // A command for a unit's device: a new transaction and an entry in the unit's command history.
    private MockResponse command(String path, User user, JsonObject body) {
        Unit unit = unit(user, text(body, "serial"));
        if (unit == null)
            return error(path, 3, "Unknown unit");
        if (failMessage != null) {
            MockResponse failed = error(path, failCode, failMessage);
            failMessage = null;
            return failed;
        }
        String stamp = date(System.currentTimeMillis(), user.timeZone);
        CommandsListResponse entry = new CommandsListResponse();
        entry.setCommandText(path.equals("send_command") ? text(body, "command") : path.toUpperCase(Locale.ROOT));
        entry.setSerialNumber(unit.data.getSerialNumber());
        entry.setImei(unit.data.getIMEI());
        entry.setUsername(user.name);
        entry.setMsgTimeStamp(stamp);
        entry.setUTCMsgTimeStamp(stamp);
        entry.setStatus("1");
        unit.commands.add(entry);
        Transaction transaction = new Transaction();
        transaction.unit = unit;
        transaction.entry = entry;
        transactions.put(++lastTransactionId, transaction);
        SP_SendCommandResponse answer = new SP_SendCommandResponse();
        answer.setTransactionId(lastTransactionId);
        return json(wrap(path, answer));
    }

    // Status 1 (sent) on the first poll, then 3 (done) with the position the device reports.
    private MockResponse commandStatus(User user, int transactionId) {
        Transaction transaction = transactions.get(transactionId);
        if (transaction == null || transaction.unit.owner != user)
            return error("command_status", 3, "Unknown transaction");
        SP_CommandStatusResponse answer = new SP_CommandStatusResponse();
        answer.setTransactionId(transactionId);
        if (++transaction.polls == 1) {
            answer.setStatus("1");
        } else {
            UnitsList data = transaction.unit.data;
            String[] reported = transaction.unit.reported != null ? transaction.unit.reported
                    : new String[]{data.getLatitude(), data.getLongitude(), data.getLocation(), data.getSpeed()};
            answer.setStatus("3");
            answer.setLatitude(reported[0]);
            answer.setLongitude(reported[1]);
            answer.setLocation(reported[2]);
            answer.setSpeed(reported[3]);
        }
        transaction.entry.setStatus(answer.getStatus());
        return json(answer);
    }


    private Unit unit(User user, String serial) {
        Unit unit = units.get(serial);
        return unit != null && unit.owner == user ? unit : null;
    }

    private MockResponse error(String path, int errorCode, String errorMessage) {
        SP_SendCommandResponse answer = new SP_SendCommandResponse();
        answer.setErrorCode(errorCode);
        answer.setErrorMessage(errorMessage);
        answer.setTransactionId(-1);
        return json(wrap(path, answer));
    }

    private JsonElement wrap(String path, Object answer) {
        JsonElement tree = gson.toJsonTree(answer);
        if (!WRAPPED.containsKey(path))
            return tree;
        JsonObject wrapper = new JsonObject();
        wrapper.add(WRAPPED.get(path), tree);
        return wrapper;
    }

    private MockResponse json(Object answer) {
        return new MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(answer));
    }

    private static String text(JsonObject body, String name) {
        return body != null && body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static <T> List<T> page(List<T> list, String pageIndex, String pageCount) {
        int count = Integer.parseInt(pageCount);
        int from = Math.min(list.size(), Integer.parseInt(pageIndex) * count);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + count)));
    }
}

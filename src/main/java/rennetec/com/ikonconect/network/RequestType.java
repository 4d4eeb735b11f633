/*
 * Integer codes naming each kind of service request, from login and user details through unit
 * commands, history queries and VIN decoding. As interface fields they are implicitly public,
 * static and final.
 */
package rennetec.com.ikonconect.network;

/**
 * All eighteen values are distinct; a new code must keep them distinct so requests stay
 * distinguishable.
 */
public interface RequestType {
    public static final int LOGIN = 0x1122;
    public static final int EDIT_USER = 0x1112;
    public static final int USER_INFO = 0x2424;
    public static final int USER_ALERTS = 0x1011;
    public static final int UNITS = 0x2233;
    public static final int SEND_COMMAND = 0x2626;
    public static final int CURRENT_LOCATION = 0x2525;
    public static final int EDIT_DEVICE = 0x8899;
    public static final int ADD_DEVICE_TOKEN = 0x2828;
    public static final int COMMMAND_STATUS = 0x4455;
    public static final int COMMAND_HISTORY = 0x5566;
    public static final int LOCATE_NOW = 0x3344;
    public static final int ALERT_HISTORY = 0x7788;
    public static final int LOCATION_HISTORY = 0x6677;
    public static final int ENABLE_STARTER = 0x2122;
    public static final int DISABLE_STARTER = 0x2323;
    public static final int GET_UNIT_DETAILS = 0x2727;
    public static final int DECODE_VIN = 0x9900;
}

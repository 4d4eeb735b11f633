/*
 * Request object holding the session token and the device's push registration details. All six
 * values are fixed in the constructor, and the class has no getters, so it exposes none of them.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_AddDeviceTokenRequest implements ServiceBaseRequest {
    private String token;
    private String deviceType;
    private String platform;
    private String deviceID;
    private int debugStatus;
    private String deviceToken;

    public SP_AddDeviceTokenRequest(String token, String deviceType, String platform, String deviceID, int debugStatus, String deviceToken) {
        this.token = token;
        this.deviceType = deviceType;
        this.platform = platform;
        this.deviceID = deviceID;
        this.debugStatus = debugStatus;
        this.deviceToken = deviceToken;
    }
}

/*
 * Request object carrying only the session token and a unit serial, fixed in the constructor, with
 * no getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_LocateNowRequest implements ServiceBaseRequest {
    private String token;
    private String serial;

    public SP_LocateNowRequest(String token, String serial) {
        this.token = token;
        this.serial = serial;
    }
}

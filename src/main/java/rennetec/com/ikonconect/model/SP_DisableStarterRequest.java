/*
 * Request object carrying only the session token and a unit serial, set in the constructor, with
 * no getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_DisableStarterRequest implements ServiceBaseRequest {
    private String token;
    private String serial;

    public SP_DisableStarterRequest(String token, String serial) {
        this.token = token;
        this.serial = serial;
    }
}

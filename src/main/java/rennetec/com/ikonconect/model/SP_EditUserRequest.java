/*
 * Request object holding the session token and a user value as one string, both set in the
 * constructor.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_EditUserRequest implements ServiceBaseRequest {
    private String token;
    private String user;

    public SP_EditUserRequest(String token, String user) {
        this.token = token;
        this.user = user;
    }
}

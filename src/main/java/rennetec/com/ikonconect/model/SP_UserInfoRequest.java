/*
 * Request carrying only the session token, stored exactly as passed in, null included.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_UserInfoRequest implements ServiceBaseRequest {
    private String token;

    public SP_UserInfoRequest(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}

/*
 * Request object carrying a username and a password, set in the constructor and not exposed
 * through getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_LoginRequest implements ServiceBaseRequest {
    private String username;
    private String password;

    public SP_LoginRequest(String username, String password) {
        this.username = username;
        this.password = password;
    }
}

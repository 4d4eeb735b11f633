/*
 * Request body for fetching unit details: a session token and a serials string, both fixed by the
 * constructor and changeable through setters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_GetUnitDetailsRequest implements ServiceBaseRequest {
    private String token;
    /**
     * A single string; how several serials are joined inside it is left to the caller.
     */
    private String serials;

    public SP_GetUnitDetailsRequest(String token, String serials) {
        this.token = token;
        this.serials = serials;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSerials() {
        return serials;
    }

    public void setSerials(String serials) {
        this.serials = serials;
    }

    @Override
    public String toString() {
        return "SP_GetUnitDetailsRequest{" +
                "token='" + token + '\'' +
                ", serials='" + serials + '\'' +
                '}';
    }
}

/*
 * Request object holding the session token, a VIN and a verify value, all strings set once in the
 * constructor and read only through getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_DecodeVinRequest implements ServiceBaseRequest {
    private String token;
    private String vin;
    private String verify;

    public SP_DecodeVinRequest(String token, String vin, String verify) {
        this.token = token;
        this.vin = vin;
        this.verify = verify;
    }

    public String getToken() {
        return token;
    }

    public String getVin() {
        return vin;
    }

    public String getVerify() {
        return verify;
    }
}

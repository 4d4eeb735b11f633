/*
 * Request object holding the session token, a unit serial and two paging values. All four are
 * strings set once in the constructor and exposed through getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_CurrentLocationRequest implements ServiceBaseRequest {
    private String token;
    private String serial;
    /**
     * The paging values are strings, so a caller passes "0" rather than 0.
     */
    private String page_index;
    private String page_count;

    public SP_CurrentLocationRequest(String token, String serial, String page_index, String page_count) {
        this.token = token;
        this.serial = serial;
        this.page_index = page_index;
        this.page_count = page_count;
    }

    public String getToken() {
        return token;
    }

    public String getSerial() {
        return serial;
    }

    public String getPage_index() {
        return page_index;
    }

    public String getPage_count() {
        return page_count;
    }
}

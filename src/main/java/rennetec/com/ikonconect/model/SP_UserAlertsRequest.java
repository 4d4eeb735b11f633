/*
 * Request parameters for listing alerts, with the same four string fields as the unit request:
 * token, subfleet id, page index and page count, all set in one constructor call.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_UserAlertsRequest implements ServiceBaseRequest {
    /**
     * Each field has a matching getter and setter, so any value can be changed after construction.
     */
    private String token;
    private String subfleetId;
    private String page_index;
    private String page_count;

    /**
     * Arguments are stored as given, with no null or format checks; passing page_index and
     * page_count swapped would go unnoticed since both are strings.
     */
    public SP_UserAlertsRequest(String token, String subfleetId, String page_index, String page_count) {
        this.token = token;
        this.subfleetId = subfleetId;
        this.page_index = page_index;
        this.page_count = page_count;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getSubfleetId() {
        return subfleetId;
    }

    public void setSubfleetId(String subfleetId) {
        this.subfleetId = subfleetId;
    }

    public String getPage_index() {
        return page_index;
    }

    public void setPage_index(String page_index) {
        this.page_index = page_index;
    }

    public String getPage_count() {
        return page_count;
    }

    public void setPage_count(String page_count) {
        this.page_count = page_count;
    }

    @Override
    public String toString() {
        return "SP_UnitAlertsRequest{" +
                "token='" + token + '\'' +
                ", subfleetId='" + subfleetId + '\'' +
                ", page_index='" + page_index + '\'' +
                ", page_count='" + page_count + '\'' +
                '}';
    }
}

/*
 * Same fields and constructor as SP_LocationHistoryRequest, with every argument passed straight
 * through; only the type differs.
 */
package rennetec.com.ikonconect.model;

public class SP_AlertHistoryRequest extends SP_LocationHistoryRequest {

    public SP_AlertHistoryRequest(String token, String serial, String start_datetime, String end_datetime, String page_index, String page_count) {
        super(token, serial, start_datetime, end_datetime, page_index, page_count);
    }
}

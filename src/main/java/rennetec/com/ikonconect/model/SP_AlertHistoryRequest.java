package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_AlertHistoryRequest implements ServiceBaseRequest {
    private String token;
    private String serial;
    private String start_datetime;
    private String end_datetime;
    private String page_index;
    private String page_count;

    public SP_AlertHistoryRequest(String token, String serial, String start_datetime, String end_datetime, String page_index, String page_count) {
        this.token = token;
        this.serial = serial;
        this.start_datetime = start_datetime;
        this.end_datetime = end_datetime;
        this.page_index = page_index;
        this.page_count = page_count;
    }

    public String getToken() {
        return token;
    }

    public String getSerial() {
        return serial;
    }

    public String getStart_datetime() {
        return start_datetime;
    }

    public String getEnd_datetime() {
        return end_datetime;
    }

    public String getPage_index() {
        return page_index;
    }

    public String getPage_count() {
        return page_count;
    }
}

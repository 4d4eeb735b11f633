/*
 * Holds a location-history reply: error code, message, transaction id, a list of location entries
 * and a total count, with plain accessors and a toString that prints all five.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.List;

public class SP_LocationHistoryResponse implements ServiceBaseResponse {

    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    /**
     * Explicitly null until set, and the getter hands back this same list object, so callers must
     * null-check and any edits they make show up here too.
     */
    private List<LocationListResponse> LocationList = null;
    /**
     * Kept as a string, unlike the int total of the current-location reply, so it must be parsed
     * before use as a number.
     */
    private String TotalLocations;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int transactionId) {
        TransactionId = transactionId;
    }

    public List<LocationListResponse> getLocationList() {
        return LocationList;
    }

    public void setLocationList(List<LocationListResponse> locationList) {
        LocationList = locationList;
    }

    public String getTotalLocations() {
        return TotalLocations;
    }

    public void setTotalLocations(String totalLocations) {
        TotalLocations = totalLocations;
    }

    @Override
    public String toString() {
        return "SP_LocationHistoryResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", LocationList=" + LocationList +
                ", TotalLocations='" + TotalLocations + '\'' +
                '}';
    }
}

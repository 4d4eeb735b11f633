/*
 * Holds a current-location reply: error code, message, transaction id, a list of location entries
 * and an integer total. The list field is bound to the JSON key LocationList through Gson's
 * SerializedName, so the Java name can differ from the wire name.
 */
package rennetec.com.ikonconect.model;

import com.google.gson.annotations.SerializedName;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.List;

public class SP_CurrentLocationResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    /**
     * Gson fills this field from the key LocationList, so renaming the field is harmless but
     * changing the annotation value is not. It starts null, so callers must check before
     * iterating.
     */
    @SerializedName("LocationList")
    private List<LocationListResponse> LocationLists=null;
    /**
     * Unlike the location-history reply, the total here is an int, so a missing value reads 0.
     */
    private int TotalLocations;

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

    public List<LocationListResponse> getLocationLists() {
        return LocationLists;
    }

    public void setLocationLists(List<LocationListResponse> locationLists) {
        LocationLists = locationLists;
    }

    public int getTotalLocations() {
        return TotalLocations;
    }

    public void setTotalLocations(int totalLocations) {
        TotalLocations = totalLocations;
    }

    @Override
    public String toString() {
        return "SP_AlertHistoryResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", LocationLists=" + LocationLists +
                ", TotalLocations='" + TotalLocations + '\'' +
                '}';
    }
}

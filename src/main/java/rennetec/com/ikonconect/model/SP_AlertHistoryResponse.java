package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.List;

/**
 * <p>
 * AlertHistoryResponse
 * class contains the response from the server for Alerts for each unit.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#alertHistory} api.
 * Refer to this for a list of endpoints.
 */

public class SP_AlertHistoryResponse implements ServiceBaseResponse {

    /**
     * The field names are the JSON keys. The int fields read as 0 when absent.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    /**
     * Alerts has no initializer, so it is null when the key is absent. Check it before iterating.
     */
    private List<AlertsResponse> Alerts;
    /**
     * TotalAlerts is a String, so parse it before comparing it with the size of Alerts or using it
     * for paging.
     */
    private String TotalAlerts;

    public int getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(int errorCode) {
        this.ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.ErrorMessage = errorMessage;
    }

    public int getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(int transactionId) {
        this.TransactionId = transactionId;
    }

    public List<AlertsResponse> getAlerts() {
        return Alerts;
    }

    public void setAlerts(List<AlertsResponse> alerts) {
        this.Alerts = alerts;
    }

    public String getTotalAlerts() {
        return TotalAlerts;
    }

    public void setTotalAlerts(String totalAlerts) {
        this.TotalAlerts = totalAlerts;
    }

    @Override
    public String toString() {
        return "SP_AlertHistoryResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", Alerts=" + Alerts +
                ", TotalAlerts='" + TotalAlerts + '\'' +
                '}';
    }
}

/*
 * Wraps a VIN decode reply in four strings: error code, error message, transaction id and a raw
 * JSON payload. The payload is kept as unparsed text, so whoever reads getJsonData must parse it.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_DecodeVinResponse implements ServiceBaseResponse {
    /**
     * Error code and transaction id are strings here, not ints as in most other replies, so a
     * missing value reads null rather than 0.
     */
    private String ErrorCode;
    private String ErrorMessage;
    private String TransactionId;
    private String JsonData;

    public String getErrorCode() {
        return ErrorCode;
    }

    public void setErrorCode(String errorCode) {
        ErrorCode = errorCode;
    }

    public String getErrorMessage() {
        return ErrorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        ErrorMessage = errorMessage;
    }

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getJsonData() {
        return JsonData;
    }

    public void setJsonData(String jsonData) {
        JsonData = jsonData;
    }

    @Override
    public String toString() {
        return "SP_DecodeVinResponse{" +
                "ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId='" + TransactionId + '\'' +
                ", JsonData='" + JsonData + '\'' +
                '}';
    }
}

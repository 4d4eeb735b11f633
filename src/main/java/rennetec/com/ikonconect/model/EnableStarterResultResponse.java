/*
 * Holds an error code, an error message and a transaction id with plain accessors. The ints start
 * at 0 and the message at null until they are set.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * Enable Starter Result Response
 * This is also model representation of Enable Starter Result Response JSON
 */

public class EnableStarterResultResponse implements ServiceBaseResponse {


    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;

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

    @Override
    public String toString() {
        // For example, ErrorCode 0, ErrorMessage "OK" and TransactionId 12 print as
        // EnableStarterResultResponse{ErrorCode=0, ErrorMessage='OK', TransactionId=12}. Only the
        // message is quoted.
        return "EnableStarterResultResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                '}';
    }
}

/*
 * Carries an error code, an error message and a transaction id, each with a plain getter and
 * setter. The two int fields read 0 until set, so a result whose code was never filled in looks
 * the same as one set to 0.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * Disable Starter Result Response
 */

public class DisableStarterResultResponse implements ServiceBaseResponse{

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
        return "DisableStarterResultResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                '}';
    }
}

/*
 * The smallest reply shape in this package: only the common error code, error message and
 * transaction id, returned when a command is sent. There is no payload, so a caller learns the
 * outcome from the error code and message alone.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_SendCommandResponse implements ServiceBaseResponse {
    /**
     * Both ints are primitives, so unset values read 0 and toString prints them without quotes.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;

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

    @Override
    public String toString() {
        return "SendCommandResultResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                '}';
    }
}

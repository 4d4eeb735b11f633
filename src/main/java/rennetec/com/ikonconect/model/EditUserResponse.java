package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * <p>
 * Edit user response
 * class contains the response from the server for Edit user endpoint.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#editUser} api.
 * Refer to this for a list of endpoints.
 */

public class EditUserResponse implements ServiceBaseResponse {
    /**
     * The field names must match the JSON keys exactly. ErrorCode and TransactionId are ints, so a
     * missing key cannot be told apart from a value of 0.
     */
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
        return "EditUserResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                '}';
    }
}

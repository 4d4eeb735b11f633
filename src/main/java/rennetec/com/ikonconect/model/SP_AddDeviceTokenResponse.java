package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * <p>
 * Add Device Token Response
 * class contains the response from {@link SPDataServiceApi} add_device_token api.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#addDeviceToken} api.
 * Refer to this for a list of endpoints.
 */

public class SP_AddDeviceTokenResponse implements ServiceBaseResponse{

    /**
     * These fields are package-private, unlike the other models, so classes in this package can
     * read them directly. The names still act as JSON keys.
     */
    int ErrorCode;
    String ErrorMessage;
    int TransactionId;
    /**
     * Success is an int, not a boolean, and a missing key reads as 0.
     */
    int Success;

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

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int success) {
        this.Success = success;
    }

    /**
     * The log label is DeviceTokenResult, not the class name.
     */
    @Override
    public String toString() {
        return "DeviceTokenResult{" +
                "ErrorCode='" + ErrorCode + '\'' +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId='" + TransactionId + '\'' +
                ", Success='" + Success + '\'' +
                '}';
    }
}

/*
 * Carries an error code, an error message and a transaction id with plain getters and setters. It
 * implements ServiceBaseResponse so it can be used wherever that marker type is expected.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class EditDeviceUnitInfoResult implements ServiceBaseResponse{

    private int ErrorCode;

    private String ErrorMessage;

    private int TransactionId;



    public int getErrorCode(){
        return ErrorCode;
    }

    /**
     * Each setter's parameter shares its field's name, so the this. prefix is needed for the value
     * to reach the field.
     */
    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public String getErrorMessage(){
        return ErrorMessage;
    }

    public void setErrorMessage(String ErrorMessage) {
        this.ErrorMessage = ErrorMessage;
    }

    public int getTransactionId(){
        return TransactionId;
    }

    public void setTransactionId(int TransactionId) {
        this.TransactionId = TransactionId;
    }

    @Override
    public String toString() {
        return "EditDeviceUnitInfoResult{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                '}';
    }


}

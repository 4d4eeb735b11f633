/*
 * Carries the outcome of a login: error code and message, transaction id, the user's name and id,
 * a success flag and a session token. The request classes in this package take a token string as
 * their first constructor argument.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_LoginResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    /**
     * The transaction id is a string here, while several other replies hold it as an int.
     */
    private String TransactionId;
    private String Name;
    /**
     * An int flag rather than a boolean; it reads 0 until set, and nothing here limits it to 0 or
     * 1.
     */
    private int Success;
    private String Token;
    private String Userid;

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

    public String getTransactionId() {
        return TransactionId;
    }

    public void setTransactionId(String transactionId) {
        TransactionId = transactionId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public int getSuccess() {
        return Success;
    }

    public void setSuccess(int success) {
        Success = success;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String token) {
        Token = token;
    }

    public String getUserid() {
        return Userid;
    }

    public void setUserid(String userid) {
        Userid = userid;
    }

    @Override
    public String toString() {
        return "SP_LoginResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId='" + TransactionId + '\'' +
                ", Name='" + Name + '\'' +
                ", Success=" + Success +
                ", Token='" + Token + '\'' +
                ", Userid='" + Userid + '\'' +
                '}';
    }
}

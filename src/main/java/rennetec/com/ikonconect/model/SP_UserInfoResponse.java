/*
 * Holds a user-profile reply: the common error code, message and transaction id, a success flag
 * and a token, then ten contact and locale fields such as name, address, phone, time zone and
 * daylight setting. All profile values are plain strings with getters and setters and no checks,
 * so empty, null or malformed values pass straight through. toString prints every field.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_UserInfoResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    /**
     * Transaction id is a string here, matching the login reply rather than the int used by the
     * command and location replies.
     */
    private String TransactionId;
    /**
     * Success is an int that reads 0 until set; nothing restricts it to particular values.
     */
    private int Success;
    private String Token;

    /**
     * The address fields are separate strings; no combined form is built here, so a caller
     * displaying a full address joins them itself.
     */
    private String Address;
    private String City;
    /**
     * DayLight and TimeZone are both stored as text; no parsing or validation of time-zone names
     * or daylight flags happens here.
     */
    private String DayLight;
    private String Email;
    private String FirstName;
    private String LastName;
    private String Phone;
    private String State;
    private String TimeZone;
    private String Zip;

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

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDayLight() {
        return DayLight;
    }

    public void setDayLight(String dayLight) {
        DayLight = dayLight;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getPhone() {
        return Phone;
    }

    public void setPhone(String phone) {
        Phone = phone;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getTimeZone() {
        return TimeZone;
    }

    public void setTimeZone(String timeZone) {
        TimeZone = timeZone;
    }

    public String getZip() {
        return Zip;
    }

    public void setZip(String zip) {
        Zip = zip;
    }

    @Override
    public String toString() {
        // Prints DayLight and TimeZone last, after Zip, which differs from the order the fields
        // are declared in.
        return "SP_LoginResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId='" + TransactionId + '\'' +
                ", Success=" + Success +
                ", Token='" + Token + '\'' +
                ", Address='" + Address + '\'' +
                ", City='" + City + '\'' +
                ", Email='" + Email + '\'' +
                ", FirstName='" + FirstName + '\'' +
                ", LastName='" + LastName + '\'' +
                ", Phone='" + Phone + '\'' +
                ", State='" + State + '\'' +
                ", Zip='" + Zip + '\'' +
                ", DayLight='" + DayLight + '\'' +
                ", TimeZone='" + TimeZone + '\'' +
                '}';
    }
}

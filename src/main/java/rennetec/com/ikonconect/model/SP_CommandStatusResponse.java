/*
 * Carries the status of one command: the common error code, message and transaction id, then a
 * description, a position given as latitude, longitude and location text, a speed and a status
 * string. Setters store values and getters return them unchanged; nothing is validated or
 * converted.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_CommandStatusResponse implements ServiceBaseResponse {
    /**
     * A primitive int, so it reads 0 until set, and an unset code cannot be told apart from a code
     * of 0.
     */
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    private String Description;
    /**
     * Latitude, longitude and speed are all stored as strings; nothing here parses them, so a
     * blank or non-numeric value passes through as is.
     */
    private String Latitude;
    private String Location;
    private String Longitude;
    private String Speed;
    private String Status;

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

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        Latitude = latitude;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        Speed = speed;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    @Override
    public String toString() {
        // Quotes every string field but leaves ErrorCode and TransactionId bare, so a null string
        // prints as 'null' inside quotes.
        return "SP_CommandStatusResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", Description='" + Description + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Location='" + Location + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Speed='" + Speed + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}

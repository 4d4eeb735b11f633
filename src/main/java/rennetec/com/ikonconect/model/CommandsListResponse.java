/*
 * Holds one command-history entry as eight String fields: code, command text, IMEI, local and UTC
 * message times, serial number, status and user name. Setters store and getters return the values
 * with no checks or parsing, and each field is null until set.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * <p>
 * Commands List Response
 * class contains the response from the server for CommandsList for each unit.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#commandHistory} api.
 * Refer to this for a list of endpoints.
 */

public class CommandsListResponse implements ServiceBaseResponse{

    private String Code;
    private String CommandText;
    private String Imei;
    /**
     * MsgTimeStamp and UTCMsgTimeStamp are kept side by side. Neither is derived from the other,
     * so each must be set on its own.
     */
    private String MsgTimeStamp;
    private String SerialNumber;
    /**
     * Status is free text. Nothing here limits it to the ResponseType constants or to any other
     * fixed set.
     */
    private String Status;
    private String UTCMsgTimeStamp;
    private String Username;

    public String getCode() {
        return Code;
    }

    public void setCode(String code) {
        this.Code = code;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        this.Imei = imei;
    }

    public String getMsgTimeStamp() {
        return MsgTimeStamp;
    }

    public void setMsgTimeStamp(String msgTimeStamp) {
        this.MsgTimeStamp = msgTimeStamp;
    }

    public String getUTCMsgTimeStamp() {
        return UTCMsgTimeStamp;
    }

    /**
     * The parameter has the same name as the field, so the this. prefix is what makes the
     * assignment reach the field. Without it the parameter would only be assigned to itself.
     */
    public void setUTCMsgTimeStamp(String UTCMsgTimeStamp) {
        this.UTCMsgTimeStamp = UTCMsgTimeStamp;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        this.Username = username;
    }

    public String getCommandText() {
        return CommandText;
    }

    public void setCommandText(String commandText) {
        this.CommandText = commandText;
    }

    @Override
    public String toString() {
        return "CommandsListResponse{" +
                "Code='" + Code + '\'' +
                "CommandText='" + CommandText + '\'' +
                ", Imei='" + Imei + '\'' +
                ", MsgTimeStamp='" + MsgTimeStamp + '\'' +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", Status='" + Status + '\'' +
                ", Username='" + Username + '\'' +
                '}';
    }
}

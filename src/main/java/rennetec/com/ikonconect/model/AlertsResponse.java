/*
 * Holds one alert entry as nine String fields: event name, start and end times, latitude,
 * longitude, place name, unit name, serial number and speed. Setters store each value and getters
 * hand it back with no conversion or checks, so every field stays null until set.
 * SP_AlertHistoryResponse keeps a list of these as its Alerts.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * <p>
 * AlertsResponse
 * class contains the response from the server for Alerts for each unit.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#userAlerts} api.
 * Refer to this for a list of endpoints.
 */

public class AlertsResponse implements ServiceBaseResponse{

    /**
     * The event times are kept as the text that was received. Nothing here parses or compares
     * them, and nothing checks that EventStartTime comes before EventEndTime.
     */
    private String EventEndTime;
    private String EventName;
    private String EventStartTime;
    /**
     * Latitude and Longitude are Strings rather than numbers. A caller that plots a point must
     * parse both and handle null or non-numeric text, and one can be set without the other.
     */
    private String Latitude;
    private String Location;
    private String Longitude;
    private String Name;
    private String SerialNumber;
    /**
     * Speed is text as well. Any unit or format it carries passes through unchanged.
     */
    private String Speed;

    public String getEventEndTime() {
        return EventEndTime;
    }

    public void setEventEndTime(String eventEndTime) {
        this.EventEndTime = eventEndTime;
    }

    public String getEventName() {
        return EventName;
    }

    public void setEventName(String eventName) {
        this.EventName = eventName;
    }

    public String getEventStartTime() {
        return EventStartTime;
    }

    public void setEventStartTime(String eventStartTime) {
        this.EventStartTime = eventStartTime;
    }

    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        this.Latitude = latitude;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        this.Location = location;
    }

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        this.Longitude = longitude;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        this.Name = name;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.SerialNumber = serialNumber;
    }

    public String getSpeed() {
        return Speed;
    }

    public void setSpeed(String speed) {
        this.Speed = speed;
    }

    /**
     * Lists all nine fields in declaration order, each in single quotes, and a field never set
     * prints as 'null'. For example, an object with only Speed set to "45" ends with Name='null',
     * SerialNumber='null', Speed='45'}.
     */
    @Override
    public String toString() {
        return "AlertsResponse{" +
                "EventEndTime='" + EventEndTime + '\'' +
                ", EventName='" + EventName + '\'' +
                ", EventStartTime='" + EventStartTime + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Location='" + Location + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Name='" + Name + '\'' +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", Speed='" + Speed + '\'' +
                '}';
    }
}

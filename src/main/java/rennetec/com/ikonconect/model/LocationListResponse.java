/*
 * Holds one location report for a unit as fourteen String fields: heading, ignition, IMEI,
 * latitude, longitude, place name, unit name, odometer, plate, local and UTC report times, serial
 * number, speed and status. Setters store and getters return the values unchanged, with no parsing
 * or validation. Every field is null until set, and numeric data stays as text.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * Location History List Response
 * class contains the response from the server for Locations for each unit.
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi#locationHistory}
 */
public class LocationListResponse implements ServiceBaseResponse{

    /**
     * Heading, Odometer and Speed are Strings. A caller that needs numbers must parse them and
     * cope with null or non-numeric text.
     */
    private String Heading;
    /**
     * Ignition is text too, so any on/off test has to compare strings rather than read a boolean.
     */
    private String Ignition;
    private String Imei;
    /**
     * Latitude and Longitude are separate Strings. Both must be parsed before building a map
     * point, and one may be set without the other.
     */
    private String Latitude;
    private String Location;
    private String Longitude;
    private String Name;
    private String Odometer;
    private String PlateNo;
    /**
     * ReportTime and ReportTimeUTC are independent fields. Neither is derived from the other, so
     * each must be set on its own.
     */
    private String ReportTime;
    private String ReportTimeUTC;
    private String SerialNumber;
    private String Speed;
    private String Status;

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        this.Heading = heading;
    }

    public String getIgnition() {
        return Ignition;
    }

    public void setIgnition(String ignition) {
        this.Ignition = ignition;
    }

    public String getImei() {
        return Imei;
    }

    public void setImei(String imei) {
        this.Imei = imei;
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

    public String getOdometer() {
        return Odometer;
    }

    public void setOdometer(String odometer) {
        this.Odometer = odometer;
    }

    public String getPlateNo() {
        return PlateNo;
    }

    public void setPlateNo(String plateNo) {
        this.PlateNo = plateNo;
    }

    public String getReportTime() {
        return ReportTime;
    }

    public void setReportTime(String reportTime) {
        this.ReportTime = reportTime;
    }

    public String getReportTimeUTC() {
        return ReportTimeUTC;
    }

    public void setReportTimeUTC(String reportTimeUTC) {
        this.ReportTimeUTC = reportTimeUTC;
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

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        this.Status = status;
    }

    /**
     * Quotes each value, and an unset field prints as 'null'. For example, an object with only
     * Speed set to "60" ends with Speed='60', Status='null'}.
     */
    @Override
    public String toString() {
        return "LocationListResponse{" +
                "Heading='" + Heading + '\'' +
                ", Ignition='" + Ignition + '\'' +
                ", Imei='" + Imei + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Location='" + Location + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Name='" + Name + '\'' +
                ", Odometer='" + Odometer + '\'' +
                ", PlateNo='" + PlateNo + '\'' +
                ", ReportTime='" + ReportTime + '\'' +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", Speed='" + Speed + '\'' +
                ", Status='" + Status + '\'' +
                '}';
    }
}

/*
 * Holds one tracked unit's record from the service: device identity, last position and report
 * times, subscription and SIM state, and vehicle details. Every data field is a String reached
 * through a plain getter and setter pair. The public checkState flag is the only non-String field
 * and has no accessor. Being Serializable and Cloneable, a record can be written out with
 * checkState included, or shallow-copied with clone.
 */
package rennetec.com.ikonconect.model;

import java.io.Serializable;

public class UnitsList implements Serializable, Cloneable {

    /**
     * All values are kept as raw strings, including numeric and boolean-looking ones, so callers
     * parse them themselves and must expect null for any field never set.
     */
    private String subfleetid;
    private String FirstReport;
    private String Heading;
    private String IMEI;
    private String In_Communication;
    private String IsInstalled;
    private String LastReport;
    private String LastReportUTC;
    /**
     * Latitude, Longitude, Speed and Heading stay text; for example a caller building a map point
     * must parse "45.5" with Double.parseDouble, which throws on null or non-numeric input.
     */
    private String Latitude;
    private String Location;
    private String Longitude;
    private String Name;
    private String PaidUntil;
    private String RowNumber;
    private String SIMStatus;
    private String SerialNumber;
    private String Speed;
    private String Status;
    private String StockNumber;
    private String UnitId;
    private String UnitType;
    private String VIN;
    private String VehMake;
    private String VehColor;
    private String VehModel;
    private String VehYear;
    private String Avatar;
    private String BatteryLevel;
    private String VehTrim;
    private String SupportedFeature;
    /**
     * Public, starts false and is read or written directly; it is not part of toString, but it is
     * serialized and copied by clone.
     */
    public boolean checkState=false;

    public String getVehColor() {
        return VehColor;
    }

    public void setVehColor(String vehColor) {
        VehColor = vehColor;
    }

    public String getBatteryLevel() {
        return BatteryLevel;
    }

    public void setBatteryLevel(String batteryLevel) {
        BatteryLevel = batteryLevel;
    }

    public String getFirstReport() {
        return FirstReport;
    }

    public void setFirstReport(String firstReport) {
        FirstReport = firstReport;
    }

    public String getHeading() {
        return Heading;
    }

    public void setHeading(String heading) {
        Heading = heading;
    }

    public String getIMEI() {
        return IMEI;
    }

    /**
     * Here, and in the IMEI, SIMStatus, VIN and subfleetid setters, the parameter shares the
     * field's name, so this. is required; dropping it would assign the parameter to itself and
     * leave the field unchanged.
     */
    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getIn_Communication() {
        return In_Communication;
    }

    public void setIn_Communication(String in_Communication) {
        In_Communication = in_Communication;
    }

    public String getIsInstalled() {
        return IsInstalled;
    }

    public void setIsInstalled(String isInstalled) {
        IsInstalled = isInstalled;
    }

    public String getLastReport() {
        return LastReport;
    }

    public void setLastReport(String lastReport) {
        LastReport = lastReport;
    }

    /**
     * A separate string from LastReport; the code keeps both without converting between them.
     */
    public String getLastReportUTC() {
        return LastReportUTC;
    }

    public void setLastReportUTC(String lastReportUTC) {
        LastReportUTC = lastReportUTC;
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

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getPaidUntil() {
        return PaidUntil;
    }

    public void setPaidUntil(String paidUntil) {
        PaidUntil = paidUntil;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getSIMStatus() {
        return SIMStatus;
    }

    public void setSIMStatus(String SIMStatus) {
        this.SIMStatus = SIMStatus;
    }

    public String getSerialNumber() {
        return SerialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        SerialNumber = serialNumber;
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

    public String getStockNumber() {
        return StockNumber;
    }

    public void setStockNumber(String stockNumber) {
        StockNumber = stockNumber;
    }

    public String getUnitId() {
        return UnitId;
    }

    public void setUnitId(String unitId) {
        UnitId = unitId;
    }

    public String getUnitType() {
        return UnitType;
    }

    public void setUnitType(String unitType) {
        UnitType = unitType;
    }

    public String getVIN() {
        return VIN;
    }

    public void setVIN(String VIN) {
        this.VIN = VIN;
    }

    public String getVehMake() {
        return VehMake;
    }

    public void setVehMake(String vehMake) {
        VehMake = vehMake;
    }

    public String getVehModel() {
        return VehModel;
    }

    public void setVehModel(String vehModel) {
        VehModel = vehModel;
    }

    public String getVehYear() {
        return VehYear;
    }

    public void setVehYear(String vehYear) {
        VehYear = vehYear;
    }

    public String getSubfleetid() {
        return subfleetid;
    }

    public void setSubfleetid(String subfleetid) {
        this.subfleetid = subfleetid;
    }

    public String getAvatar() {
        return Avatar;
    }

    public void setAvatar(String avatar) {
        Avatar = avatar;
    }

    public String getVehTrim() {
        return VehTrim;
    }

    public void setVehTrim(String vehTrim) {
        VehTrim = vehTrim;
    }

    public String getSupportedFeature() {
        return SupportedFeature;
    }

    public void setSupportedFeature(String supportedFeature) {
        SupportedFeature = supportedFeature;
    }

    /**
     * Lists every String field except LastReportUTC and VehTrim, and leaves out checkState, so two
     * records can print alike while differing in those.
     */
    @Override
    public String toString() {
        return "UnitsList{" +
                "subfleetid='" + subfleetid + '\'' +
                ", FirstReport='" + FirstReport + '\'' +
                ", Heading='" + Heading + '\'' +
                ", IMEI='" + IMEI + '\'' +
                ", In_Communication='" + In_Communication + '\'' +
                ", IsInstalled='" + IsInstalled + '\'' +
                ", LastReport='" + LastReport + '\'' +
                ", Latitude='" + Latitude + '\'' +
                ", Location='" + Location + '\'' +
                ", Longitude='" + Longitude + '\'' +
                ", Name='" + Name + '\'' +
                ", PaidUntil='" + PaidUntil + '\'' +
                ", RowNumber='" + RowNumber + '\'' +
                ", SIMStatus='" + SIMStatus + '\'' +
                ", SerialNumber='" + SerialNumber + '\'' +
                ", Speed='" + Speed + '\'' +
                ", Status='" + Status + '\'' +
                ", StockNumber='" + StockNumber + '\'' +
                ", UnitId='" + UnitId + '\'' +
                ", UnitType='" + UnitType + '\'' +
                ", VIN='" + VIN + '\'' +
                ", VehMake='" + VehMake + '\'' +
                ", VehColor='" + VehColor + '\'' +
                ", VehModel='" + VehModel + '\'' +
                ", VehYear='" + VehYear + '\'' +
                ", Avatar='" + Avatar + '\'' +
                ", BatteryLevel='" + BatteryLevel + '\'' +
                ", SupportedFeature='" + SupportedFeature + '\'' +
                '}';
    }

    /**
     * Object.clone makes a field-by-field copy that shares the same String references; strings
     * cannot change, and checkState is a primitive, so editing the copy through its setters or
     * flag never alters the original. Because the class implements Cloneable, the declared
     * exception is not thrown here.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}

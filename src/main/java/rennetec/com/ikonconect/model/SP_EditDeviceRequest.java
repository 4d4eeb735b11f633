/*
 * Request object holding the session token, the unit serial and thirteen descriptive fields for
 * that unit: name, description, vehicle details, SIM and IMEI, and owner contact details. All are
 * strings fixed in the constructor, and there are no getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_EditDeviceRequest implements ServiceBaseRequest {
    private String token;
    private String serial;
    private String unitName;
    private String unitDescription;
    private String make;
    private String model;
    private String year;
    private String color;
    private String vin;
    private String licensePlate;
    private String simNumber;
    private String imei;
    private String ownerName;
    private String ownerEmail;
    private String ownerPhone;

    /**
     * All fifteen parameters are strings, so swapped arguments still compile; callers must pass
     * them in exactly the order of the fields above.
     */
    public SP_EditDeviceRequest(String token, String serial, String unitName, String unitDescription, String make, String model, String year, String color, String vin, String licensePlate, String simNumber, String imei, String ownerName, String ownerEmail, String ownerPhone) {
        this.token = token;
        this.serial = serial;
        this.unitName = unitName;
        this.unitDescription = unitDescription;
        this.make = make;
        this.model = model;
        this.year = year;
        this.color = color;
        this.vin = vin;
        this.licensePlate = licensePlate;
        this.simNumber = simNumber;
        this.imei = imei;
        this.ownerName = ownerName;
        this.ownerEmail = ownerEmail;
        this.ownerPhone = ownerPhone;
    }
}

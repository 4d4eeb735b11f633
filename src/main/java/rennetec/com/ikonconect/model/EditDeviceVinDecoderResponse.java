/*
 * Holds five string values (make name, model name, year, trim and colour) with a getter and a
 * setter for each and no validation; a field that is never set stays null.
 */
package rennetec.com.ikonconect.model;

public class EditDeviceVinDecoderResponse {
    private String makeName;
    private String modelName;
    /**
     * The year is kept as text, not a number, exactly as it was set.
     */
    private String year;
    private String trim;
    private String color;

    public String getMakeName() {
        return makeName;
    }

    public void setMakeName(String makeName) {
        this.makeName = makeName;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTrim() {
        return trim;
    }

    public void setTrim(String trim) {
        this.trim = trim;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}

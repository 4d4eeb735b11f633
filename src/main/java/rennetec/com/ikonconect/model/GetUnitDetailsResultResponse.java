/*
 * Holds an error code, a message, a transaction id, a TotalUnits count and a list of UnitsList
 * entries. Gson fills the list from the JSON key UnitsList through the SerializedName annotation,
 * while the other fields are matched by their own names.
 */
package rennetec.com.ikonconect.model;

import com.google.gson.annotations.SerializedName;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class GetUnitDetailsResultResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    /**
     * TotalUnits is set on its own and is not computed from the list, so it can differ from
     * getUnitsLists().size().
     */
    private int TotalUnits;

    public int getErrorCode() {
        return ErrorCode;
    }
    public void setErrorCode(int value) {
        this.ErrorCode = value;
    }
    public String getErrorMessage() {
        return ErrorMessage;
    }
    public void setErrorMessage(String value) {
        this.ErrorMessage = value;
    }
    public int getTransactionId() {
        return TransactionId;
    }
    public void setTransactionId(int value) {
        this.TransactionId = value;
    }
    public int getTotalUnits() {
        return TotalUnits;
    }
    public void setTotalUnits(int totalUnitsList) {
        this.TotalUnits = totalUnitsList;
    }
    /**
     * The list starts out empty, so a new object returns an empty list rather than null until the
     * setter replaces it. Calling setUnitsLists(null) brings back null.
     */
    @SerializedName("UnitsList")
    private List<UnitsList> unitsLists = new ArrayList<>();
    // getter and setter methods for list

    public List<UnitsList> getUnitsLists() {
        // Returns the stored list itself, not a copy, so any change a caller makes to it shows up
        // in this object.
        return unitsLists;
    }

    public void setUnitsLists(List<UnitsList> unitsLists) {
        this.unitsLists = unitsLists;
    }
    @Override
    public String toString() {
        // TotalUnits is printed in quotes even though it is an int, so a count of 3 appears as
        // TotalUnits='3'.
        return "GetUnitDetailsResultResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", TotalUnits='" + TotalUnits + '\'' +
                ", unitsLists=" + unitsLists +
                '}';
    }
}

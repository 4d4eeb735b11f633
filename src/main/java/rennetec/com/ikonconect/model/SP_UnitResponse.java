package rennetec.com.ikonconect.model;

import com.google.gson.annotations.SerializedName;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import java.util.ArrayList;
import java.util.List;

public class SP_UnitResponse implements ServiceBaseResponse {
    private int ErrorCode;
    private String ErrorMessage;
    private int TransactionId;
    private String TotalUnits;
    /**
     * Maps the JSON key UnitsList onto this field. The field can be renamed freely, but the
     * annotation value cannot.
     */
    @SerializedName("UnitsList")
    private List<UnitsList> unitsLists = new ArrayList<>();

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

    public String getTotalUnits() {
        return TotalUnits;
    }

    public void setTotalUnits(String totalUnits) {
        TotalUnits = totalUnits;
    }

    /**
     * Returns the stored list itself, so any changes the caller makes show up in this object.
     */
    public List<UnitsList> getUnitsLists() {
        return unitsLists;
    }

    public void setUnitsLists(List<UnitsList> unitsLists) {
        this.unitsLists = unitsLists;
    }

    @Override
    public String toString() {
        return "SP_UnitResponse{" +
                "ErrorCode=" + ErrorCode +
                ", ErrorMessage='" + ErrorMessage + '\'' +
                ", TransactionId=" + TransactionId +
                ", TotalUnits='" + TotalUnits + '\'' +
                ", unitsLists=" + unitsLists +
                '}';
    }
}

/*
 * Wraps the single update_unit_infoResult object returned when device details are edited; getter
 * and setter pass the reference through unchanged, and toString delegates to the nested object's
 * own toString.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_EditDeviceResponse implements ServiceBaseResponse {
    private EditDeviceUnitInfoResult update_unit_infoResult;

    public EditDeviceUnitInfoResult getUpdate_unit_infoResult() {
        return update_unit_infoResult;
    }

    public void setUpdate_unit_infoResult(EditDeviceUnitInfoResult update_unit_infoResult) {
        this.update_unit_infoResult = update_unit_infoResult;
    }

    @Override
    public String toString() {
        return "SP_EditDeviceResponse{" +
                "update_unit_infoResult=" + update_unit_infoResult +
                '}';
    }
}

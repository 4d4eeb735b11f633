/*
 * Wraps the get_units_detailsResult object returned for a unit-details request. If the parser
 * matches by field name, renaming this underscored field would stop it being filled.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_GetUnitDetailsResponse implements ServiceBaseResponse {
    private GetUnitDetailsResultResponse get_units_detailsResult;

    public GetUnitDetailsResultResponse getGet_units_detailsResult() {
        return get_units_detailsResult;
    }

    public void setGet_units_detailsResult(GetUnitDetailsResultResponse get_units_detailsResult) {
        this.get_units_detailsResult = get_units_detailsResult;
    }

    @Override
    public String toString() {
        return "SP_GetUnitDetailsResponse{" +
                "get_units_detailsResult=" + get_units_detailsResult +
                '}';
    }
}

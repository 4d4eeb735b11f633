/*
 * Wraps the locateResult object of a locate-now reply; getter, setter and toString simply pass
 * that one reference through, and it is null until assigned.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_LocateNowResponse implements ServiceBaseResponse {

    private LocateResultResponse locateResult;

    public LocateResultResponse getLocateResult() {
        return locateResult;
    }

    public void setLocateResult(LocateResultResponse locateResult) {
        this.locateResult = locateResult;
    }

    @Override
    public String toString() {
        return "SP_LocateNowResponse{" +
                "locateResult=" + locateResult +
                '}';
    }
}

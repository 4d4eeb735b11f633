/*
 * Wraps the single enable_starterResult object of an enable-starter reply. toString appends the
 * nested object's own text, or the word null if nothing was assigned.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_EnableStarterResponse implements ServiceBaseResponse {
    private EnableStarterResultResponse enable_starterResult;

    public EnableStarterResultResponse getEnable_starterResult() {
        return enable_starterResult;
    }

    public void setEnable_starterResult(EnableStarterResultResponse enable_starterResult) {
        this.enable_starterResult = enable_starterResult;
    }

    @Override
    public String toString() {
        return "SP_EnableStarterResponse{" +
                "enable_starterResult=" + enable_starterResult +
                '}';
    }
}

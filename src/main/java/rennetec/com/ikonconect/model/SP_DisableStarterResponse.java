/*
 * Wraps the single disable_starterResult object of a disable-starter reply, exposing it through
 * one getter and one setter.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_DisableStarterResponse implements ServiceBaseResponse {
    /**
     * Stays null until set, so read its contents only after a null check.
     */
    private DisableStarterResultResponse disable_starterResult;

    public DisableStarterResultResponse getDisable_starterResult() {
        return disable_starterResult;
    }

    public void setDisable_starterResult(DisableStarterResultResponse disable_starterResult) {
        this.disable_starterResult = disable_starterResult;
    }

    @Override
    public String toString() {
        return "SP_DisableStarterResponse{" +
                "disable_starterResult=" + disable_starterResult +
                '}';
    }
}

/*
 * Holds either an enable-starter or a disable-starter result in one class, so one type can receive
 * both reply kinds. Both fields use Simple XML element bindings, and toString prints both.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

import org.simpleframework.xml.Element;

public class SP_StarterResponse implements ServiceBaseResponse {
    /**
     * required = false lets Simple XML parse a reply that carries only one of the two elements;
     * the absent one stays null, so callers check which is set.
     */
    @Element(required = false)
    private EnableStarterResultResponse enable_starterResult;
    @Element(required = false)
    private DisableStarterResultResponse disable_starterResult;

    public EnableStarterResultResponse getEnable_starterResult() {
        return enable_starterResult;
    }

    public void setEnable_starterResult(EnableStarterResultResponse enable_starterResult) {
        this.enable_starterResult = enable_starterResult;
    }

    public DisableStarterResultResponse getDisable_starterResult() {
        return disable_starterResult;
    }

    public void setDisable_starterResult(DisableStarterResultResponse disable_starterResult) {
        this.disable_starterResult = disable_starterResult;
    }

    @Override
    public String toString() {
        return "SP_EnableStarterResponse{" +
                "enable_starterResult=" + enable_starterResult +
                ", disable_starterResult=" + disable_starterResult +
                '}';
    }
}

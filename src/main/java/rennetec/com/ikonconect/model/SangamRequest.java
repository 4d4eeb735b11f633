/*
 * Wraps one callback request string as a ServiceBaseRequest, with a getter, a setter and a
 * toString that prints it.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SangamRequest implements ServiceBaseRequest {

    /**
     * Stored exactly as passed; a null value is kept and toString renders it as the text null.
     */
    private String callbackrequest;

    public SangamRequest(String callbackrequest) {
        this.callbackrequest = callbackrequest;
    }

    public String getCallbackrequest() {
        return callbackrequest;
    }

    public void setCallbackrequest(String callbackrequest) {
        this.callbackrequest = callbackrequest;
    }

    @Override
    public String toString() {
        return "SangamRequest{" +
                "callbackrequest='" + callbackrequest + '\'' +
                '}';
    }
}

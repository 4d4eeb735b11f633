/*
 * Request object pairing the session token with an int transaction id; both are set once in the
 * constructor and read through getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_CommandStatusRequest implements ServiceBaseRequest {
    private String token;
    private int transactionId;

    public SP_CommandStatusRequest(String token, int transactionId) {
        this.token = token;
        this.transactionId = transactionId;
    }

    public String getToken() {
        return token;
    }

    public int getTransactionId() {
        return transactionId;
    }
}

/*
 * Request object holding the session token, a unit serial, a command string and a multi value, all
 * strings fixed in the constructor, with no getters.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public class SP_SendCommandRequest implements ServiceBaseRequest {
    private String token;
    private String serial;
    private String command;
    private String multi;

    public SP_SendCommandRequest(String token, String serial, String command, String multi) {
        this.token = token;
        this.serial = serial;
        this.command = command;
        this.multi = multi;
    }
}

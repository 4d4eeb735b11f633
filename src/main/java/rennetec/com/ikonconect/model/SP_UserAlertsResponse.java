/*
 * Declares no fields or methods of its own, so it carries only its type.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SP_UserAlertsResponse implements ServiceBaseResponse {
}

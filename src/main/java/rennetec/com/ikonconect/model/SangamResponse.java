/*
 * Memberless response type that only marks itself a ServiceBaseResponse.
 */
package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

public class SangamResponse implements ServiceBaseResponse {

}

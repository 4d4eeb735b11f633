/*
 * Memberless class; lacking ServiceBaseResponse, it cannot serve as a ResponseCallback type.
 */
package rennetec.com.ikonconect.model;

public class YearResponse{

}

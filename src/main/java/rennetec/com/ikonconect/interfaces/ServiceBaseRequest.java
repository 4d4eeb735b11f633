package rennetec.com.ikonconect.interfaces;

/**
 * blank interface which is used to implement in RequestObject
 */

public interface ServiceBaseRequest {
}

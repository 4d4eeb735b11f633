package rennetec.com.ikonconect.interfaces;

/**
 * blank interface which is used to implement in ResponseObject
 */

public interface ServiceBaseResponse {
}

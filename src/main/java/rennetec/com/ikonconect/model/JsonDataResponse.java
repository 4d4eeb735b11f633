package rennetec.com.ikonconect.model;

import rennetec.com.ikonconect.interfaces.ServiceBaseResponse;

/**
 * <p>
 * Json Data Response
 * This class is populated by Retrofit 2. Where the properties are the same as found {@link SPDataServiceApi} api.
 * Refer to this for a list of endpoints.
 */

public class JsonDataResponse implements ServiceBaseResponse{
}

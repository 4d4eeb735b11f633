/*
 * Declares the contract: attach a request via withQuery, then send with create.
 */
package rennetec.com.ikonconect.builder;

import rennetec.com.ikonconect.interfaces.ServiceBaseRequest;

public abstract class SPDataService {
    public abstract SPDataService withQuery(ServiceBaseRequest query);
    public abstract void create();
}

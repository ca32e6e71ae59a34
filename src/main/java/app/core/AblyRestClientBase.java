/*
 * Abstract pass-through over the Ably REST base client, whose constructor hands its client options
 * and agent provider straight to the superclass.
 */
package app.core;

import io.ably.lib.types.ClientOptions;

public abstract class AblyRestClientBase extends io.ably.lib.rest.AblyBase {
    public AblyRestClientBase(ClientOptions clientOptions, io.ably.lib.util.PlatformAgentProvider slotKey) throws io.ably.lib.types.AblyException {
        super(clientOptions, slotKey);
    }
}

package app.core;

import io.ably.lib.types.ClientOptions;

public abstract class AblyRestClientBase extends io.ably.lib.rest.a_2 {
    /**
     * Passes the options and slot key unchanged to the Ably REST base.
     */
    public AblyRestClientBase(ClientOptions clientOptions, SlotKey slotKey) {
        super(clientOptions, slotKey);
    }
}

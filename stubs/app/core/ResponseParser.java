package app.core;

import kotlin.Pair;

/**
 * Stands in for the device codec's reply side as TaskDispatcher names it: a reported frame parsed
 * into a capability and its value, or null.
 */
public interface ResponseParser {
    Pair<Capability, CapabilityValue> parseResponse(byte[] frame);
}

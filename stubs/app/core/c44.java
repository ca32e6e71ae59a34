package app.core;

import kotlin.Pair;

/**
 * Stands in for the device frame codec interface as TokenStore2 implements it: a gives the query
 * command of each capability, f parses a reported frame into a capability and its value, b builds
 * the frame that sets a capability (null when there is none). The devices' DeviceCodec is the
 * same role under other names: c44 is one, through the defaults below.
 */
public interface c44 extends DeviceCodec {
    java.util.Map<?, ?> a();

    Pair<Capability, CapabilityValue> f(byte[] frame);

    byte[] b(Capability capability, CapabilityValue value);

    @Override
    @SuppressWarnings("unchecked")
    default java.util.Map<Capability, Byte> getQueryCommands() {
        return (java.util.Map<Capability, Byte>) a();
    }

    @Override
    default byte[] encode(Capability capability, CapabilityValue value) {
        return b(capability, value);
    }

    @Override
    default Pair<Capability, CapabilityValue> decode(byte[] value) {
        return f(value);
    }
}

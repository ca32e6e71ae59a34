package app.core;

import java.util.Map;
import kotlin.Pair;

/**
 * The device frame codec under the names TaskDispatcher's codec role (tag 6) implements: toBytes
 * builds the frame that sets a capability, parseResponse reads a reported one, and
 * getStructureProperties gives each capability's query command. It is the devices' DeviceCodec
 * through the defaults below.
 */
public interface CommandEncoder extends DeviceCodec, ResponseParser {
    byte[] toBytes(Capability capability, CapabilityValue value);

    Map getStructureProperties();

    @Override
    @SuppressWarnings("unchecked")
    default Map<Capability, Byte> getQueryCommands() {
        return (Map<Capability, Byte>) getStructureProperties();
    }

    @Override
    default byte[] encode(Capability capability, CapabilityValue value) {
        return toBytes(capability, value);
    }

    @Override
    default Pair<Capability, CapabilityValue> decode(byte[] value) {
        return parseResponse(value);
    }
}

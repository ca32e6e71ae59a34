/*
 * Immutable record of a device, with a kotlinx.serialization serializer that writes and reads
 * eight of its ten fields. rssi and batteryLevel are never serialized, so a decoded instance
 * always carries rssi -100 and a null batteryLevel. Decoding collects the fields present into a
 * bitmask, and the bitmask constructor turns that mask into values or defaults. Encoding omits
 * fields holding those same defaults unless the format asks for them. The class also offers a
 * display name, a device-kind guess from serial or name, a masked copy helper, and value equality
 * over all ten fields.
 */
package com.nornerix.app.device.model;

import app.core.SyncMode;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

public final class DeviceInfo {
    public static final Companion Companion = new Companion();

    public final String id;
    public final String name;
    public final String customName;
    /**
     * Not serialized: decoding fixes it at -100, and only the other constructors and copy$default
     * choose another value.
     */
    public final int rssi;
    /**
     * Also not serialized; decoding leaves it null.
     */
    public final Integer batteryLevel;
    public final boolean syncEnabled;
    public final boolean autoConnect;
    public final String serialNumber;
    public final String macAddress;
    public final String firmwareVersion;

    /** Kotlin callers name the serializer on the class itself. */
    public static KSerializer<DeviceInfo> serializer() {
        return Companion.serializer();
    }

    public static final class Companion {
        public final KSerializer<DeviceInfo> serializer() {
            return $serializer.INSTANCE;
        }
    }

    /**
     * Element indices must keep the same order in the descriptor, childSerializers, deserialize
     * and serialize: id is 0 and firmwareVersion is 7.
     */
    public static final class $serializer implements GeneratedSerializer {
        public static final $serializer INSTANCE;

        private static final SerialDescriptor descriptor;

        public static final int $stable = 8;

        static {
            $serializer serializer = new $serializer();
            INSTANCE = serializer;
            // Eight elements, not ten. The boolean in each addElement marks that element optional,
            // so only id and name must appear in input.
            PluginGeneratedSerialDescriptor descriptorBuilder = new PluginGeneratedSerialDescriptor("com.nornerix.app.device.model.DeviceInfo", serializer, 8);
            descriptorBuilder.addElement("id", false);
            descriptorBuilder.addElement("name", false);
            descriptorBuilder.addElement("customName", true);
            descriptorBuilder.addElement("syncEnabled", true);
            descriptorBuilder.addElement("autoConnect", true);
            descriptorBuilder.addElement("serialNumber", true);
            descriptorBuilder.addElement("macAddress", true);
            descriptorBuilder.addElement("firmwareVersion", true);
            descriptor = descriptorBuilder;
        }

        private $serializer() {
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer[] typeParametersSerializers() {
            return new KSerializer[0];
        }

        @Override
        public KSerializer[] childSerializers() {
            // One nullable wrapper for each nullable String element, in descriptor order:
            // customName, serialNumber, macAddress, firmwareVersion.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            KSerializer kSerializer = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer kSerializer2 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer kSerializer3 = BuiltinSerializersKt.getNullable(stringSerializer);
            KSerializer kSerializer4 = BuiltinSerializersKt.getNullable(stringSerializer);
            return new KSerializer[]{stringSerializer, stringSerializer, kSerializer, BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE, kSerializer2, kSerializer3, kSerializer4};
        }

        @Override
        public DeviceInfo deserialize(Decoder decoder) {
            decoder.getClass();
            SerialDescriptor descriptor = getDescriptor();
            CompositeDecoder compositeDecoder = decoder.beginStructure(descriptor);
            boolean decodingDone = true;
            int index = 0;
            String id = null;
            String name = null;
            String customName = null;
            boolean syncEnabled = false;
            boolean autoConnect = false;
            String serialNumber = null;
            String macAddress = null;
            String firmwareVersion = null;

            // decodeElementIndex returns -1 when the structure is exhausted. Every other index
            // decodes its element and sets bit 1<<index in the seen mask, and an index outside 0
            // to 7 throws UnknownFieldException. A repeated key overwrites the earlier value.
            while (decodingDone) {
                int decode = compositeDecoder.decodeElementIndex(descriptor);
                switch (decode) {
                    case -1:
                        decodingDone = false;
                        break;
                    case 0:
                        id = compositeDecoder.decodeStringElement(descriptor, 0);
                        index |= 1;
                        break;
                    case 1:
                        name = compositeDecoder.decodeStringElement(descriptor, 1);
                        index |= 2;
                        break;
                    case 2:
                        customName = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, customName);
                        index |= 4;
                        break;
                    case 3:
                        syncEnabled = compositeDecoder.decodeBooleanElement(descriptor, 3);
                        index |= 8;
                        break;
                    case 4:
                        autoConnect = compositeDecoder.decodeBooleanElement(descriptor, 4);
                        index |= 16;
                        break;
                    case 5:
                        serialNumber = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, serialNumber);
                        index |= 32;
                        break;
                    case 6:
                        macAddress = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, macAddress);
                        index |= 64;
                        break;
                    case 7:
                        firmwareVersion = (String) compositeDecoder.decodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, firmwareVersion);
                        index |= 128;
                        break;
                    default:
                        throw new UnknownFieldException(decode);
                }
            }

            compositeDecoder.endStructure(descriptor);
            // Locals that were never decoded stay null or false here. The constructor checks the
            // mask and ignores them, so these placeholders never reach the object.
            return new DeviceInfo(index, id, name, customName, syncEnabled, autoConnect, serialNumber, macAddress, firmwareVersion);
        }

        public final void serialize(Encoder encoder, DeviceInfo value) {
            encoder.getClass();
            value.getClass();
            SerialDescriptor descriptor = getDescriptor();
            CompositeEncoder compositeEncoder = encoder.beginStructure(descriptor);
            compositeEncoder.encodeStringElement(descriptor, 0, value.id);
            compositeEncoder.encodeStringElement(descriptor, 1, value.name);
            // Each optional element is written only when it differs from its decoding default or
            // the encoder asks for defaults. These defaults must match the bitmask constructor, or
            // a round trip would change values.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || value.customName != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 2, StringSerializer.INSTANCE, value.customName);
            }

            // Both booleans default to true, so they are written only when false: syncEnabled true
            // is omitted and reads back as true.
            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || !value.syncEnabled) {
                compositeEncoder.encodeBooleanElement(descriptor, 3, value.syncEnabled);
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || !value.autoConnect) {
                compositeEncoder.encodeBooleanElement(descriptor, 4, value.autoConnect);
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || value.serialNumber != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 5, StringSerializer.INSTANCE, value.serialNumber);
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || value.macAddress != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 6, StringSerializer.INSTANCE, value.macAddress);
            }

            if (compositeEncoder.shouldEncodeElementDefault(descriptor, 7) || value.firmwareVersion != null) {
                compositeEncoder.encodeNullableSerializableElement(descriptor, 7, StringSerializer.INSTANCE, value.firmwareVersion);
            }

            compositeEncoder.endStructure(descriptor);
        }

        @Override
        public void serialize(Encoder encoder, Object value) {
            serialize(encoder, (DeviceInfo) value);
        }
    }

    /**
     * Example: input with id, name and syncEnabled=false gives seen 1|2|8 = 11. Since 11 & 3 == 3
     * the check passes, and the result has customName null, syncEnabled false and autoConnect
     * true. Input lacking name gives seen 1, and the missing-field exception is thrown.
     */
    public DeviceInfo(int seen, String id, String name, String customName, boolean syncEnabled, boolean autoConnect, String serialNumber, String macAddress, String firmwareVersion) {
        // id and name (bits 0 and 1) are required
        if (3 != (seen & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seen, 3, $serializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        if ((seen & 4) == 0) {
            this.customName = null;
        } else {
            this.customName = customName;
        }
        // Fixed for decoded instances, because the serial form has no element for either field.
        this.rssi = -100;
        this.batteryLevel = null;
        if ((seen & 8) == 0) {
            this.syncEnabled = true;
        } else {
            this.syncEnabled = syncEnabled;
        }
        if ((seen & 16) == 0) {
            this.autoConnect = true;
        } else {
            this.autoConnect = autoConnect;
        }
        if ((seen & 32) == 0) {
            this.serialNumber = null;
        } else {
            this.serialNumber = serialNumber;
        }
        if ((seen & 64) == 0) {
            this.macAddress = null;
        } else {
            this.macAddress = macAddress;
        }
        if ((seen & 128) == 0) {
            this.firmwareVersion = null;
            return;
        }
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Full constructor: id and name must be non-null, and every other value is taken as given,
     * with no defaults.
     */
    public DeviceInfo(String id, String name, String customName, int rssi, Integer batteryLevel, boolean syncEnabled, boolean autoConnect, String serialNumber, String macAddress, String firmwareVersion) {
        id.getClass();
        name.getClass();
        this.id = id;
        this.name = name;
        this.customName = customName;
        this.rssi = rssi;
        this.batteryLevel = batteryLevel;
        this.syncEnabled = syncEnabled;
        this.autoConnect = autoConnect;
        this.serialNumber = serialNumber;
        this.macAddress = macAddress;
        this.firmwareVersion = firmwareVersion;
    }

    /**
     * Mask bit 8 replaces rssi with -100 and bit 256 replaces macAddress with null; other bits
     * have no effect. The remaining fields get fixed defaults, with both booleans true. For
     * example, mask 8 with rssi -60 yields rssi -100.
     */
    public DeviceInfo(int rssi, int mask, String id, String name, String macAddress) {
        this(id, name, null,
                (mask & 8) != 0 ? -100 : rssi,
                null, true, true, null,
                (mask & 256) != 0 ? null : macAddress,
                null);
    }

    /**
     * A customName of '' is non-null, so it is returned instead of name.
     */
    public final String getDisplayName() {
        return customName == null ? name : customName;
    }

    /**
     * The serial prefix wins over the name: serial 'BR12' with name 'SyncOne 2' gives SYNC_BAR.
     * The prefix test is case-sensitive, while the name test ignores case. A serial shorter than
     * two characters is compared whole and never matches.
     */
    public final SyncMode getDeviceType() {
        String name = this.name;
        name.getClass();
        String serialPrefix = serialNumber != null ? StringsKt.take(serialNumber, 2) : null;
        if (Intrinsics.areEqual(serialPrefix, "S1")) {
            return SyncMode.SYNC_ONE;
        }
        if (Intrinsics.areEqual(serialPrefix, "BR")) {
            return SyncMode.SYNC_BAR;
        }
        if (StringsKt.startsWith(name, "SyncOne", true)) {
            return SyncMode.SYNC_ONE;
        }
        if (StringsKt.startsWith(name, "SyncBar", true)) {
            return SyncMode.SYNC_BAR;
        }
        return SyncMode.UNKNOWN;
    }

    /**
     * Each set bit keeps the current field instead of the argument, in declaration order: 1 id, 2
     * name, 4 customName, 8 rssi, 16 batteryLevel, 32 syncEnabled, 64 autoConnect, 128
     * serialNumber, 256 macAddress, 512 firmwareVersion. Mask 1021 keeps every field except name,
     * so only the name argument is used.
     */
    public static DeviceInfo copy$default(DeviceInfo deviceInfo, String id, String name, String customName, int rssi, Integer batteryLevel, boolean syncEnabled, boolean autoConnect, String serialNumber, String macAddress, String firmwareVersion, int mask) {
        String newId = (mask & 1) != 0 ? deviceInfo.id : id;
        String newName = (mask & 2) != 0 ? deviceInfo.name : name;
        String newCustomName = (mask & 4) != 0 ? deviceInfo.customName : customName;
        int newRssi = (mask & 8) != 0 ? deviceInfo.rssi : rssi;
        Integer newBatteryLevel = (mask & 16) != 0 ? deviceInfo.batteryLevel : batteryLevel;
        boolean newSyncEnabled = (mask & 32) != 0 ? deviceInfo.syncEnabled : syncEnabled;
        boolean newAutoConnect = (mask & 64) != 0 ? deviceInfo.autoConnect : autoConnect;
        String newSerialNumber = (mask & 128) != 0 ? deviceInfo.serialNumber : serialNumber;
        String newMacAddress = (mask & 256) != 0 ? deviceInfo.macAddress : macAddress;
        String newFirmwareVersion = (mask & 512) != 0 ? deviceInfo.firmwareVersion : firmwareVersion;
        // The null checks run after field selection, so a null id or name argument is accepted
        // when its keep bit is set.
        deviceInfo.getClass();
        newId.getClass();
        newName.getClass();
        return new DeviceInfo(newId, newName, newCustomName, newRssi, newBatteryLevel, newSyncEnabled, newAutoConnect, newSerialNumber, newMacAddress, newFirmwareVersion);
    }

    /**
     * Unlike the serialized form, equality covers rssi and batteryLevel, so a decoded device and
     * one built with a different rssi are not equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeviceInfo)) return false;
        DeviceInfo that = (DeviceInfo) other;
        return Intrinsics.areEqual(id, that.id)
                && Intrinsics.areEqual(name, that.name)
                && Intrinsics.areEqual(customName, that.customName)
                && rssi == that.rssi
                && Intrinsics.areEqual(batteryLevel, that.batteryLevel)
                && syncEnabled == that.syncEnabled
                && autoConnect == that.autoConnect
                && Intrinsics.areEqual(serialNumber, that.serialNumber)
                && Intrinsics.areEqual(macAddress, that.macAddress)
                && Intrinsics.areEqual(firmwareVersion, that.firmwareVersion);
    }

    @Override
    public int hashCode() {
        // Mixes the same ten fields with a 31 multiplier; null fields count as 0, and booleans as
        // 1231 or 1237, the values Boolean.hashCode uses.
        int hashCode = ((id.hashCode() * 31) + name.hashCode()) * 31;
        String str = customName;
        return ((((((((((((((hashCode + (str == null ? 0 : str.hashCode())) * 31) + rssi) * 31) + (batteryLevel == null ? 0 : batteryLevel.hashCode())) * 31) + (syncEnabled ? 1231 : 1237)) * 31) + (autoConnect ? 1231 : 1237)) * 31) + (serialNumber == null ? 0 : serialNumber.hashCode())) * 31) + (macAddress == null ? 0 : macAddress.hashCode())) * 31) + (firmwareVersion != null ? firmwareVersion.hashCode() : 0);
    }

    @Override
    public String toString() {
        // Lists all ten fields, printing null ones as 'null'.
        return "DeviceInfo(id=" + id + ", name=" + name + ", customName=" + customName + ", rssi=" + rssi + ", batteryLevel=" + batteryLevel + ", syncEnabled=" + syncEnabled + ", autoConnect=" + autoConnect + ", serialNumber=" + serialNumber + ", macAddress=" + macAddress + ", firmwareVersion=" + firmwareVersion + ")";
    }
}

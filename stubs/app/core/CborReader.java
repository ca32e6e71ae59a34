package app.core;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for the CBOR library's reader (renamed): parses one data item of RFC 8949 (definite
// lengths) into plain item classes, one per major type.
public final class CborReader {
    private CborReader() {
    }

    public static CborItem readDataItem(CborInputStream in) throws CborException {
        int initial = in.readByte();
        int major = CborItem.majorType((byte) initial);
        int info = initial & 0x1F;
        if (major == 7) {
            return readSimple(in, info);
        }
        long argument = readArgument(in, info);
        switch (major) {
            case 0:
                return new Integer(BigInteger.valueOf(argument).and(MAX_UINT64));
            case 1:
                return new Integer(BigInteger.valueOf(-1).subtract(BigInteger.valueOf(argument).and(MAX_UINT64)));
            case 2:
                return new Bytes(in.readBytes(argument));
            case 3:
                return new Text(new String(in.readBytes(argument), StandardCharsets.UTF_8));
            case 4: {
                List<CborItem> items = new ArrayList<>();
                for (long i = 0; i < argument; i++) {
                    items.add(readDataItem(in));
                }
                return new Array(items);
            }
            case 5: {
                Map<CborItem, CborItem> entries = new LinkedHashMap<>();
                for (long i = 0; i < argument; i++) {
                    CborItem key = readDataItem(in);
                    entries.put(key, readDataItem(in));
                }
                return new MapItem(entries);
            }
            default:
                return new Tagged(argument, readDataItem(in));
        }
    }

    private static final BigInteger MAX_UINT64 = BigInteger.ONE.shiftLeft(64).subtract(BigInteger.ONE);

    private static long readArgument(CborInputStream in, int info) throws CborException {
        if (info < 24) {
            return info;
        }
        int size;
        switch (info) {
            case 24: size = 1; break;
            case 25: size = 2; break;
            case 26: size = 4; break;
            case 27: size = 8; break;
            // Additional information 31 (indefinite length) throws here, while CBOR libraries that
            // follow RFC 8949 decode indefinite-length strings, arrays and maps.
            default: throw new CborException("Unsupported additional information: " + info);
        }
        long value = 0;
        for (int i = 0; i < size; i++) {
            value = (value << 8) | in.readByte();
        }
        return value;
    }

    private static CborItem readSimple(CborInputStream in, int info) throws CborException {
        switch (info) {
            case 20: return new Simple(20);
            case 21: return new Simple(21);
            case 22: return new Simple(22);
            case 23: return new Simple(23);
            case 24: return new Simple(in.readByte());
            case 25: return new Float(halfToDouble((int) readArgument(in, 25)));
            case 26: return new Float(java.lang.Float.intBitsToFloat((int) readArgument(in, 26)));
            case 27: return new Float(Double.longBitsToDouble(readArgument(in, 27)));
            default:
                if (info < 20) {
                    return new Simple(info);
                }
                throw new CborException("Unsupported simple value: " + info);
        }
    }

    private static double halfToDouble(int half) {
        int exponent = (half >> 10) & 0x1F;
        int mantissa = half & 0x3FF;
        double value;
        if (exponent == 0) {
            value = mantissa * Math.pow(2, -24);
        } else if (exponent == 31) {
            value = mantissa == 0 ? Double.POSITIVE_INFINITY : Double.NaN;
        } else {
            value = (mantissa + 1024) * Math.pow(2, exponent - 25);
        }
        return (half & 0x8000) != 0 ? -value : value;
    }

    private abstract static class Item extends CborItem {
        abstract Object value();

        @Override
        public int compareTo(CborItem other) {
            int byType = java.lang.Integer.compare(getType(), other.getType());
            return byType != 0 ? byType : String.valueOf(value()).compareTo(String.valueOf(((Item) other).value()));
        }

        @Override
        public boolean equals(Object other) {
            return other != null && other.getClass() == getClass() && valueEquals(((Item) other).value());
        }

        boolean valueEquals(Object otherValue) {
            return value().equals(otherValue);
        }

        @Override
        public int hashCode() {
            return value().hashCode();
        }

        @Override
        public String toString() {
            return String.valueOf(value());
        }
    }

    public static final class Integer extends Item {
        public final BigInteger value;

        Integer(BigInteger value) {
            this.value = value;
        }

        @Override
        Object value() {
            return value;
        }

        @Override
        public int getType() {
            return value.signum() < 0 ? 1 : 0;
        }
    }

    public static final class Bytes extends Item {
        public final byte[] value;

        Bytes(byte[] value) {
            this.value = value;
        }

        @Override
        Object value() {
            return Arrays.toString(value);
        }

        @Override
        public int getType() {
            return 2;
        }
    }

    public static final class Text extends Item {
        public final String value;

        Text(String value) {
            this.value = value;
        }

        @Override
        Object value() {
            return value;
        }

        @Override
        public int getType() {
            return 3;
        }
    }

    public static final class Array extends Item {
        public final List<CborItem> items;

        Array(List<CborItem> items) {
            this.items = items;
        }

        @Override
        Object value() {
            return items;
        }

        @Override
        public int getType() {
            return 4;
        }
    }

    public static final class MapItem extends Item {
        public final Map<CborItem, CborItem> entries;

        MapItem(Map<CborItem, CborItem> entries) {
            this.entries = entries;
        }

        @Override
        Object value() {
            return entries;
        }

        @Override
        public int getType() {
            return 5;
        }
    }

    public static final class Tagged extends Item {
        public final long tag;
        public final CborItem item;

        Tagged(long tag, CborItem item) {
            this.tag = tag;
            this.item = item;
        }

        @Override
        Object value() {
            return tag + "(" + item + ")";
        }

        @Override
        public int getType() {
            return 6;
        }

        @Override
        public int getTag() {
            return (int) tag;
        }
    }

    public static final class Simple extends Item {
        public final int value;

        Simple(int value) {
            this.value = value;
        }

        @Override
        Object value() {
            return value;
        }

        @Override
        public int getType() {
            return 7;
        }
    }

    public static final class Float extends Item {
        public final double value;

        Float(double value) {
            this.value = value;
        }

        @Override
        Object value() {
            return value;
        }

        @Override
        public int getType() {
            return 7;
        }
    }
}

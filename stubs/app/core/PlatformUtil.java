package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Stands in for the media player library's platform utilities: the API level, scaling a
 * timestamp by multiplier / divisor without overflow, rounded as asked, and the short Bundle key
 * of a field number (the number in base 36).
 */
public final class PlatformUtil {
    public static final int sdkInt = PlatformInfo.sdkInt;

    private PlatformUtil() {
    }

    public static String intToStringMaxRadix(int i) {
        return Integer.toString(i, Character.MAX_RADIX);
    }

    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor, RoundingMode roundingMode) {
        BigDecimal product = new BigDecimal(BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier)));
        return product.divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValue();
    }
}

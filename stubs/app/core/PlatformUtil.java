package app.core;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;

/**
 * Stands in for the media player library's platform utilities: the API level, and scaling a
 * timestamp by multiplier / divisor without overflow, rounded as asked.
 */
public final class PlatformUtil {
    public static final int sdkInt = PlatformInfo.sdkInt;

    private PlatformUtil() {
    }

    public static long scaleLargeTimestamp(long timestamp, long multiplier, long divisor, RoundingMode roundingMode) {
        BigDecimal product = new BigDecimal(BigInteger.valueOf(timestamp).multiply(BigInteger.valueOf(multiplier)));
        return product.divide(BigDecimal.valueOf(divisor), 0, roundingMode).longValue();
    }
}

/*
 * Holds a sunrise/sunset result for a time and position. computeTimes overwrites state and both
 * times in place, so one instance can be reused. Times are epoch milliseconds, or -1 when the
 * threshold altitude is never crossed that day.
 */
package app.core;

import android.text.format.DateUtils;

public final class SunTimes {
    public static final SunTimes UNSET = new SunTimes(-3, -9223372036854775807L, -1L);
    /**
     * Static and mutable, so all code using it shares one cached instance.
     */
    public static SunTimes cache;
    public int state;
    public long riseMillis;
    public long setMillis;

    public SunTimes(int state, long riseMillis, long setMillis) {
        this.state = state;
        this.riseMillis = riseMillis;
        this.setMillis = setMillis;
    }

    public void computeTimes(long timeMillis, double latitude, double longitude) {
        // Approximation of the sunrise/sunset equation

        final long j2000Millis = 946728000000L; // 2000-01-01 12:00 UTC
        // Float days since the J2000 noon; e.g. exactly one day after it, jd is 1.0.
        final float jd = (timeMillis - j2000Millis) / (float) DateUtils.DAY_IN_MILLIS;
        final float ma = 0.01720197f * jd + 6.24006f; // Mean Anomaly
        final double s = Math.sin(ma) * 0.03341960161924362 + ma
                + Math.sin(ma * 2f) * 0.00034906598739326
                + Math.sin(ma * 3f) * 5.236000106378924e-06
                + 1.796593063 + Math.PI; // Solar ecliptic longitude
        // Rounds to the nearest whole day after shifting by longitude, giving the Julian-day noon
        // nearest timeMillis at that longitude.
        final double julianNoon = Math.round(jd - 0.0009f + longitude / 360.0) + 0.0009f - longitude / 360.0;
        final double solarNoon = julianNoon + 0.0053 * Math.sin(ma) - 0.0069 * Math.sin(2 * s);

        final double declination = Math.asin(Math.sin(s) * Math.sin(0.4092797040939331));
        final double phi = latitude * 0.01745329238474369; // Latitude in radians
        final double sunAltitude = -0.10471975803375244; // About -6 degrees in radians
        final double cosH0 = (Math.sin(sunAltitude) - Math.sin(phi) * Math.sin(declination)) / (Math.cos(phi) * Math.cos(declination));

        // cosH0 of 1 or more means the sun stays below the threshold all day, and -1 or less means
        // it stays above; both give -1 times.
        if (cosH0 >= 1) {
            this.state = 1;
            this.riseMillis = -1;
            this.setMillis = -1;
        } else if (cosH0 <= -1) {
            this.state = 0;
            this.riseMillis = -1;
            this.setMillis = -1;
        } else {
            final float h0 = (float) (Math.acos(cosH0) / (2 * Math.PI)); // In days
            this.riseMillis = Math.round((solarNoon + h0) * DateUtils.DAY_IN_MILLIS) + j2000Millis;
            this.setMillis = Math.round((solarNoon - h0) * DateUtils.DAY_IN_MILLIS) + j2000Millis;
            // State is 0 only when timeMillis lies strictly after setMillis and before riseMillis;
            // otherwise it is 1.
            this.state = this.setMillis < timeMillis && this.riseMillis > timeMillis ? 0 : 1;
        }
    }

    public SunTimes() {}
}

/*
 * Immutable pair of a decoded image and a flag recording whether it was sampled, with value
 * equality over both fields.
 */
package app.core;

public final class DecodeResult {
    public final DecodedImage image;
    public final boolean sampled;

    public DecodeResult(DecodedImage image, boolean sampled) {
        this.image = image;
        this.sampled = sampled;
    }

    /**
     * A null image makes equals and hashCode throw NullPointerException.
     */
    @Override
    public final boolean equals(Object other) {
        // 1. 快速引用检查
        if (this == other) return true;

        // 2. 类型检查
        if (!(other instanceof DecodeResult)) return false;

        // 3. 安全地强制转换
        DecodeResult dr = (DecodeResult) other;

        // 4. 逐字段比较
        return this.image.equals(dr.image) &&
               this.sampled == dr.sampled;
    }

    @Override
    public final int hashCode() {
        // Example: an image hash of 10 with sampled true gives 310 + 1231 = 1541. Boolean.hashCode
        // is 1231 for true and 1237 for false.
        int imageHash = image.hashCode() * 31;
        return Boolean.hashCode(sampled) + imageHash;
    }

    @Override
    public final String toString() {
        return TextBuilders.appendAndClose(
                new StringBuilder("DecodeResult(image=").append(image).append(", isSampled="), sampled, ')');
    }
}

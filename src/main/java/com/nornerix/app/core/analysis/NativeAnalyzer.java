/*
 * Bridges to a native library that analyzes a 10x10 grid. Loading the class attempts to load the
 * library, and initialize arms the instance. process flattens the input grids, calls native code
 * and unpacks the returned float array into a ProcessResult. The initialized flag is the only
 * instance state and gates process, release and reset, but not getShader. When the library is
 * absent or the instance is not initialized, process returns a fixed fallback result instead of
 * throwing.
 */
package com.nornerix.app.core.analysis;

import android.os.Build;

import app.core.HashingKt;
import app.core.NativeAnalyzerCompanion;

import kotlin.collections.SetsKt;

import java.util.LinkedHashSet;
import java.util.Set;
import kotlin.text.CharsKt;

public final class NativeAnalyzer {
    public static final NativeAnalyzerCompanion Companion = new NativeAnalyzerCompanion();

    public boolean initialized;

    static {
        // A failed load is swallowed so the class still loads; each later native call then throws
        // UnsatisfiedLinkError, which initialize catches.
        try {
            System.loadLibrary("nornerix_core");
            int exported = Build.VERSION.SDK_INT;
        } catch (UnsatisfiedLinkError e) {
            e.getMessage();
        }
    }

    private final native boolean nativeInit();
    private final native void nativeRelease();
    private final native float[] nativeProcess(float[] vg, float[] sp, int segCount, double scrollVelocity);
    private final native void nativeReset();
    private final native int nativeGetShaderCount();
    private final native String nativeGetShader(int type);
    private final native int nativeSecurityCheck();
    private final native String nativeGetVersion();

    /**
     * After one success the call is idempotent: a second call returns true without reaching native
     * code. If nativeInit throws, the flag keeps its earlier false value and false is returned.
     * The version lookup's result is discarded, and its failure does not change the outcome.
     */
    public final boolean initialize() {
        if (initialized) {
            return true;
        }
        boolean ok;
        try {
            ok = nativeInit();
            this.initialized = ok;
            if (!ok) {
                return ok;
            }
            int exported = Build.VERSION.SDK_INT;
        } catch (Exception | UnsatisfiedLinkError e) {
            e.getMessage();
            return false;
        }
        try {
            nativeGetVersion();
        } catch (Exception e) {
            // the version query is optional
        }
        return ok;
    }

    /**
     * Clears the flag after the native release, so a later initialize calls nativeInit again.
     */
    public final void release() {
        if (initialized) {
            nativeRelease();
            initialized = false;
        }
    }

    /**
     * Expects vg to have at least 10 rows of at least 40 floats and sp to be at least 10x10;
     * smaller arrays throw ArrayIndexOutOfBoundsException. The same fallback result is returned
     * when the instance is not initialized, or when the native output is null or shorter than 14
     * floats.
     */
    public final ProcessResult process(float[][] vg, float[][] sp, double scrollVelocity) {
        Set<Integer> emptySet = SetsKt.emptySet();
        if (!initialized) {
            return new ProcessResult(50, 0.0f, 0, emptySet, 0.0d, 0.0f, 0.0f, 50.0f, 0.0f, 0.0f, false);
        }

        // 10x10 grid: four values per cell from vg, one value per cell from sp
        float[] flatVg = new float[400];
        float[] flatSp = new float[100];
        for (int i = 0; i < 10; i++) {
            for (int j = 0; j < 10; j++) {
                // Example: cell (2, 3) gets flat index 23; it reads vg[2][12..15] into
                // flatVg[92..95] and sp[2][3] into flatSp[23].
                int cell = i * 10 + j;
                int src = j * 4;
                int offset = cell * 4;
                float[] row = vg[i];
                flatVg[offset] = row[src];
                flatVg[offset + 1] = row[src + 1];
                flatVg[offset + 2] = row[src + 2];
                flatVg[offset + 3] = row[src + 3];
                flatSp[cell] = sp[i][j];
            }
        }

        float[] resultArr = nativeProcess(flatVg, flatSp, 10, scrollVelocity);
        if (resultArr != null && resultArr.length >= 14) {
            // Result layout: slot 0 status, 1 score, 2 ffIndex, 3 analysis time, 4 to 8
            // similarity, pattern, frequency, noise and entropy, 9 the detected flag, and 10 to 13
            // the mask.
            int statusCode = (int) resultArr[0];
            int ffIdx = (int) resultArr[2];
            int[] ffMask = new int[4];
            float f0 = resultArr[10];
            float f1 = resultArr[11];
            float f2 = resultArr[12];
            float f3 = resultArr[13];
            Set<Integer> mask = new LinkedHashSet<>();
            // slots 10..13 carry the raw bits of a 100-bit mask
            ffMask[0] = Float.floatToRawIntBits(f0);
            ffMask[1] = Float.floatToRawIntBits(f1);
            ffMask[2] = Float.floatToRawIntBits(f2);
            ffMask[3] = Float.floatToRawIntBits(f3);
            // Bit b is tested in word b/32 at position b%32, so bit 37 is word 1, bit 5. Bits 96
            // to 99 use only the low four bits of word 3; the rest of that word is ignored.
            for (int bit = 0; bit < 100; bit++) {
                int word = bit / 32;
                if ((1 << bit % 32 & ffMask[word]) != 0) {
                    mask.add(bit);
                }
            }
            // detected is true only for a value above 0.5, so 1.0 counts and 0.5 does not.
            return new ProcessResult(statusCode, resultArr[1], ffIdx, mask, resultArr[3], resultArr[4], resultArr[5], resultArr[6], resultArr[7], resultArr[8], resultArr[9] > 0.5f);
        }
        return new ProcessResult(50, 0.0f, 0, emptySet, 0.0d, 0.0f, 0.0f, 50.0f, 0.0f, 0.0f, false);
    }

    /**
     * Not gated by initialized. Any Exception yields an empty string, while an Error thrown by the
     * native call propagates.
     */
    public final String getShader(ShaderType type) {
        try {
            return nativeGetShader(type.getId());
        } catch (Exception e) {
            type.name();
            e.getMessage();
            return "";
        }
    }

    public final void reset() {
        if (initialized) {
            nativeReset();
        }
    }

    /**
     * Immutable value holder for one analysis pass, compared field by field.
     */
    public static final class ProcessResult {
        public final int status;
        public final float score;
        public final int ffIndex;
        public final Set ffConfidenceMask;
        public final double analysisTimeMs;
        public final float similarityScore;
        public final float patternScore;
        public final float frequencyEstimate;
        public final float noiseLevel;
        public final float entropyScore;
        public final boolean detected;

        public ProcessResult(int status, float score, int ffIndex, Set<Integer> ffConfidenceMask, double analysisTimeMs, float similarityScore, float patternScore, float frequencyEstimate, float noiseLevel, float entropyScore, boolean detected) {
            ffConfidenceMask.getClass();
            this.status = status;
            this.score = score;
            this.ffIndex = ffIndex;
            this.ffConfidenceMask = ffConfidenceMask;
            this.analysisTimeMs = analysisTimeMs;
            this.similarityScore = similarityScore;
            this.patternScore = patternScore;
            this.frequencyEstimate = frequencyEstimate;
            this.noiseLevel = noiseLevel;
            this.entropyScore = entropyScore;
            this.detected = detected;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ProcessResult)) return false;
            ProcessResult that = (ProcessResult) other;
            return status == that.status
                    && Float.compare(score, that.score) == 0
                    && ffIndex == that.ffIndex
                    && ffConfidenceMask.equals(that.ffConfidenceMask)
                    && Double.compare(analysisTimeMs, that.analysisTimeMs) == 0
                    && Float.compare(similarityScore, that.similarityScore) == 0
                    && Float.compare(patternScore, that.patternScore) == 0
                    && Float.compare(frequencyEstimate, that.frequencyEstimate) == 0
                    && Float.compare(noiseLevel, that.noiseLevel) == 0
                    && Float.compare(entropyScore, that.entropyScore) == 0
                    && detected == that.detected;
        }

        @Override
        public final int hashCode() {
            // Folds in the same eleven fields that equals compares, in declaration order.
            int result = Integer.hashCode(status);
            result = HashingKt.mixFloat(score, result * 31, 31);
            result = HashingKt.mixInt(ffIndex, result, 31);
            result = (result + ffConfidenceMask.hashCode()) * 31;
            result = (result + Double.hashCode(analysisTimeMs)) * 31;
            result = HashingKt.mixFloat(similarityScore, result, 31);
            result = HashingKt.mixFloat(patternScore, result, 31);
            result = HashingKt.mixFloat(frequencyEstimate, result, 31);
            result = HashingKt.mixFloat(noiseLevel, result, 31);
            result = HashingKt.mixFloat(entropyScore, result, 31);
            return result + Boolean.hashCode(detected);
        }

        @Override
        public final String toString() {
            int hash = hashCode();
            CharsKt.checkRadix(16);
            // Shows only the hash in base 16: a hash of 255 prints 'R@ff', and a negative hash
            // keeps its minus sign, as in 'R@-1'.
            String hexString = Integer.toString(hash, 16);
            hexString.getClass();
            return "R@" + hexString;
        }
    }

    /**
     * Each constant's code equals its ordinal, from 0 for C0 to 8 for C8.
     */
    public enum SecurityStatus {
        C0(0),
        C1(1),
        C2(2),
        C3(3),
        C4(4),
        C5(5),
        C6(6),
        C7(7),
        C8(8);

        public static final SecurityStatusCompanion Companion = new SecurityStatusCompanion();

        public final int code;

        SecurityStatus(int code) {
            this.code = code;
        }

        public final int getCode() { return code; }
    }

    /**
     * Each id equals the ordinal and is the value getShader passes to nativeGetShader.
     */
    public enum ShaderType {
        S0(0),
        S1(1),
        S2(2),
        S3(3),
        S4(4),
        S5(5),
        S6(6),
        S7(7),
        S8(8);

        public static final ShaderTypeCompanion Companion = new ShaderTypeCompanion();

        public final int id;

        ShaderType(int id) {
            this.id = id;
        }

        public final int getId() { return id; }
    }
}

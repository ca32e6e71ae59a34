/*
 * Runs image passes on OpenGL ES 3.1 compute shaders whose sources come from NativeAnalyzer.
 * initialize must succeed on a thread with a current GLES 3.1 context before any pass runs. It
 * prepares the analyzer, compiles nine programs and allocates two shader storage buffers, and it
 * does this only once. The blur, downsample and flow passes each bind textures as image units, set
 * size uniforms from width and height, dispatch 16×16 workgroups and end with an image-access
 * barrier. This lets the next pass read their writes. release deletes the textures, buffers and
 * programs and clears the initialized flag.
 */
package app.core;

import android.opengl.GLES31;

import com.nornerix.app.core.analysis.NativeAnalyzer;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;

public final class ShaderPipeline {
    /**
     * Guards initialize so that programs are compiled once. release resets it.
     */
    public boolean initialized;
    // Set when the input size changes, so the next frame only primes the previous gray images.
    public boolean firstFrame;
    public boolean enabled = true;
    public final NativeAnalyzer analyzer = new NativeAnalyzer();
    public int grayscaleProgram;
    public int blurProgram;
    public int downsampleProgram;
    public int diffProgram;
    public int flowProgram;
    public int upsampleProgram;
    public int combineProgram;
    public int blockStatsProgram;
    public int blockMotionProgram;
    /**
     * A texture field is 0 while no texture is held. deleteTextures skips zeros.
     */
    public int inputTexture;
    public int previousGray;
    public int currentGray;
    public int blurTexture;
    public int diffTexture;
    public int flowTexture;
    public int halfFlowTexture;
    public int upsampledFlowTexture;
    public int previousHalfGray;
    public int currentHalfGray;
    public int blockStatsBuffer;
    public int blockMotionBuffer;
    public int inputWidth;
    public int inputHeight;
    public int width;
    public int height;

    /**
     * Compiles one compute shader and links it into its own program. A compile or link failure
     * frees the GL objects and throws RuntimeException carrying GL's info log.
     */
    public static int compileProgram(String source) {
        int shader = GLES31.glCreateShader(GLES31.GL_COMPUTE_SHADER);
        GLES31.glShaderSource(shader, source);
        GLES31.glCompileShader(shader);

        int[] status = new int[1];
        GLES31.glGetShaderiv(shader, GLES31.GL_COMPILE_STATUS, status, 0);
        if (status[0] == 0) {
            String log = GLES31.glGetShaderInfoLog(shader);
            GLES31.glDeleteShader(shader);
            throw new RuntimeException(("Shader compilation failed: " + log));
        }

        int program = GLES31.glCreateProgram();
        GLES31.glAttachShader(program, shader);
        GLES31.glLinkProgram(program);

        int[] linkStatus = new int[1];
        GLES31.glGetProgramiv(program, GLES31.GL_LINK_STATUS, linkStatus, 0);
        if (linkStatus[0] == 0) {
            String log = GLES31.glGetProgramInfoLog(program);
            GLES31.glDeleteProgram(program);
            // On link failure both the program and the shader are freed, so nothing is left behind
            // for the caller.
            GLES31.glDeleteShader(shader);
            throw new RuntimeException(("Program linking failed: " + log));
        }

        // Deleting after a successful link only flags the shader. GL frees it once the program no
        // longer holds it.
        GLES31.glDeleteShader(shader);
        return program;
    }

    /**
     * Creates one single-level texture with immutable storage, linear filtering and edge clamping.
     * glBindImageTexture in ES 3.1 accepts only immutable textures. A new size or format therefore
     * needs a new texture.
     */
    public static int createTexture(int width, int height, int internalFormat) {
        int[] texture = new int[1];
        GLES31.glGenTextures(1, texture, 0);
        int texId = texture[0];

        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, texId);
        GLES31.glTexStorage2D(GLES31.GL_TEXTURE_2D, 1, internalFormat, width, height);

        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MIN_FILTER, GLES31.GL_LINEAR);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_MAG_FILTER, GLES31.GL_LINEAR);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_S, GLES31.GL_CLAMP_TO_EDGE);
        GLES31.glTexParameteri(GLES31.GL_TEXTURE_2D, GLES31.GL_TEXTURE_WRAP_T, GLES31.GL_CLAMP_TO_EDGE);

        // Unbinding keeps later texture parameter calls from changing this texture by accident.
        GLES31.glBindTexture(GLES31.GL_TEXTURE_2D, 0);
        return texId;
    }

    /**
     * Rounds up so that every pixel is covered by a group of 16×16 invocations. For example,
     * 1920×1080 gives (1935/16, 1095/16) = 120×68 groups. A width or height of 0 dispatches
     * nothing.
     */
    public static void dispatch(int width, int height) {
        int localSizeX = 16;
        int localSizeY = 16;
        int groupCountX = (width + localSizeX - 1) / localSizeX;
        int groupCountY = (height + localSizeY - 1) / localSizeY;
        GLES31.glDispatchCompute(groupCountX, groupCountY, 1);
    }

    public final void deleteTextures() {
        // Covers the ten texture fields. The storage buffers and programs are freed in release
        // instead.
        int[] textures = {inputTexture, previousGray, currentGray, blurTexture, diffTexture, flowTexture, halfFlowTexture, upsampledFlowTexture, previousHalfGray, currentHalfGray};
        ArrayList<Integer> valid = new ArrayList<>();
        for (int t : textures) {
            if (t != 0) valid.add(t);
        }
        int[] validArray = CollectionsKt.toIntArray(valid);
        // When every field is 0, no GL call is made.
        if (validArray.length == 0) return;

        GLES31.glDeleteTextures(validArray.length, validArray, 0);
    }

    /**
     * Returns true at once when already initialized. Otherwise the analyzer must initialize first,
     * and a false result stops setup. Any compile or link exception is caught and turns into false
     * with initialized still false, so a later call starts over.
     */
    public final boolean initialize() {
        NativeAnalyzer analyzer = this.analyzer;
        if (initialized){
            return true;
        }

        try {
            GLES31.glGetString(GLES31.GL_VERSION);
            System.out.getClass();

            if (!analyzer.initialize()) {
                System.out.getClass();
                return false;
            }

            System.out.getClass();
            grayscaleProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S0));

            System.out.getClass();
            blurProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S1));

            System.out.getClass();
            downsampleProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S2));
            diffProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S3));
            flowProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S4));
            upsampleProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S5));
            combineProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S6));
            blockStatsProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S7));
            blockMotionProgram = compileProgram(analyzer.getShader(NativeAnalyzer.ShaderType.S8));

            System.out.getClass();

            // The two buffers are generated together; the first holds block statistics and the
            // second holds block motion.
            int[] buffers = new int[2];
            GLES31.glGenBuffers(2, buffers, 0);
            blockStatsBuffer = buffers[0];
            blockMotionBuffer = buffers[1];

            GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, blockStatsBuffer);
            // The storage is allocated with no initial data, so its contents are undefined until a
            // shader writes them. GL_DYNAMIC_READ hints that the CPU will read the buffer back.
            GLES31.glBufferData(GLES31.GL_SHADER_STORAGE_BUFFER, 1600, null, GLES31.GL_DYNAMIC_READ);

            GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, blockMotionBuffer);
            GLES31.glBufferData(GLES31.GL_SHADER_STORAGE_BUFFER, 400, null, GLES31.GL_DYNAMIC_READ);

            GLES31.glBindBuffer(GLES31.GL_SHADER_STORAGE_BUFFER, 0);

            // glGetError also clears the pending error flag. Its result does not change the
            // outcome of initialization.
            int error = GLES31.glGetError();
            if (error != GLES31.GL_NO_ERROR) {
                System.out.getClass();
            }

            initialized = true;
            System.out.getClass();
            return true;
        } catch (Exception e) {
            e.getMessage();
            System.out.getClass();
            e.printStackTrace();
            // Returning false leaves initialized unset, so the pipeline stays unusable until a
            // later initialize succeeds.
            return false;
        }
    }

    public final void release() {
        // Textures go first, then the buffers and programs. The fields keep their old numbers
        // afterwards.
        deleteTextures();

        int[] buffers = {blockStatsBuffer, blockMotionBuffer};
        // Both buffer names are passed even when zero, which GL ignores.
        GLES31.glDeleteBuffers(2, buffers, 0);

        // Only non-zero program names are deleted.
        int[] programs = {grayscaleProgram, blurProgram, downsampleProgram, diffProgram, flowProgram, upsampleProgram, combineProgram, blockStatsProgram, blockMotionProgram};
        for (int program : programs) {
            if (program != 0) GLES31.glDeleteProgram(program);
        }

        initialized = false;
    }

    /**
     * Binds the input to image unit 0 for reading and the output to unit 1 for writing, both as
     * R32F. It then runs one dispatch over the full width×height.
     */
    public final void blur(int input, int output) {
        GLES31.glUseProgram(blurProgram);
        GLES31.glBindImageTexture(0, input, 0, false, 0, GLES31.GL_READ_ONLY, GLES31.GL_R32F);
        GLES31.glBindImageTexture(1, output, 0, false, 0, GLES31.GL_WRITE_ONLY, GLES31.GL_R32F);

        // Set after glUseProgram because glUniform affects only the current program. A location of
        // -1 is silently ignored by GL.
        int loc = GLES31.glGetUniformLocation(blurProgram, "u0");
        GLES31.glUniform2i(loc, width, height);
        dispatch(width, height);
        // Without this barrier the next pass could read image data this dispatch has not finished
        // writing.
        GLES31.glMemoryBarrier(GLES31.GL_SHADER_IMAGE_ACCESS_BARRIER_BIT);
    }

    public final void computeFlow(int input, int output, int aux) {
        // The half-size texture is processed at half resolution
        int halfWidth = (aux == halfFlowTexture) ? width / 2 : width;
        int halfHeight = (aux == halfFlowTexture) ? height / 2 : height;

        GLES31.glUseProgram(flowProgram);
        GLES31.glBindImageTexture(0, input, 0, false, 0, GLES31.GL_READ_ONLY, GLES31.GL_R32F);
        GLES31.glBindImageTexture(1, output, 0, false, 0, GLES31.GL_READ_ONLY, GLES31.GL_R32F);
        // The flow result is written as four-channel RGBA32F to unit 2, while both gray inputs are
        // read-only.
        GLES31.glBindImageTexture(2, aux, 0, false, 0, GLES31.GL_WRITE_ONLY, GLES31.GL_RGBA32F);

        GLES31.glUniform1i(GLES31.glGetUniformLocation(flowProgram, "u2"), 5);
        GLES31.glUniform1i(GLES31.glGetUniformLocation(flowProgram, "u3"), 3);
        GLES31.glUniform2i(GLES31.glGetUniformLocation(flowProgram, "u0"), halfWidth, halfHeight);

        // For example, with width 640, height 480 and aux equal to halfFlowTexture, this runs at
        // 320×240, which is 20×15 groups. Odd sizes round down, so 641 becomes 320.
        dispatch(halfWidth, halfHeight);
        GLES31.glMemoryBarrier(GLES31.GL_SHADER_IMAGE_ACCESS_BARRIER_BIT);
    }

    public final void downsample(int input, int output) {
        // The output must hold at least half-size data. For example, 1280×720 dispatches over
        // 640×360, which is 40×23 groups.
        int halfWidth = width / 2;
        int halfHeight = height / 2;

        GLES31.glUseProgram(downsampleProgram);
        GLES31.glBindImageTexture(0, input, 0, false, 0, GLES31.GL_READ_ONLY, GLES31.GL_R32F);
        GLES31.glBindImageTexture(1, output, 0, false, 0, GLES31.GL_WRITE_ONLY, GLES31.GL_R32F);
        dispatch(halfWidth, halfHeight);
        // Makes the half-size output visible to the image loads of the next pass.
        GLES31.glMemoryBarrier(GLES31.GL_SHADER_IMAGE_ACCESS_BARRIER_BIT);
    }
}

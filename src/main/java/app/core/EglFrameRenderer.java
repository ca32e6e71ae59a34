/*
 * Renders an external-image texture with OpenGL ES 2 through EGL, both into an offscreen
 * framebuffer that is read back as a Bitmap and, letterboxed, onto a window surface. initEgl
 * creates the display, config, context and a pbuffer so the context can be current with no window;
 * createProgram and initVertexBuffers then build the shader program and quad buffers that both
 * render methods share. updateBuffers, driven by needsResize and frameWidth/frameHeight, sizes the
 * framebuffer texture, readback buffer and bitmap to a scaled output size. renderToFramebuffer
 * draws into that framebuffer and captureBitmap reads it back upright. Every GL call expects the
 * EGL context to be current on the calling thread.
 */
package app.core;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES20;
import android.view.Surface;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import kotlin.jvm.internal.Intrinsics;

public final class EglFrameRenderer {
    public final Object lock = new Object();
    /**
     * Output bitmap sized outWidth x outHeight; updateBuffers recycles it before making a new one.
     */
    public Bitmap bitmap;
    /**
     * Incoming frame size, read by updateBuffers only while needsResize is set, together with that
     * flag under this object's monitor.
     */
    public int frameWidth;
    public int frameHeight;
    public ByteBuffer pixelBuffer;
    /**
     * Set to request a rebuild; updateBuffers clears it only after every size-dependent object has
     * been recreated.
     */
    public boolean needsResize;
    public boolean dirty;
    public long timestampNs;
    public FrameCallback frameCallback;
    /**
     * Source size last applied by updateBuffers; renderToWindow draws nothing while either value
     * is zero or less.
     */
    public int srcWidth;
    public int srcHeight;
    /**
     * Scaled output size, always even; it sizes the framebuffer texture, pixelBuffer, bitmap and
     * the readback caches.
     */
    public int outWidth;
    public int outHeight;
    /**
     * Longest output side allowed before scaling applies, and the floor each scaled side is raised
     * to.
     */
    public final int maxSize = 640;
    public final int minSize = 320;
    /**
     * Texture the fragment shader samples; both render methods bind it on texture unit zero and
     * point sTexture at that unit.
     */
    public int textureId;
    public int fboTextureId;
    /**
     * Framebuffer whose color attachment is fboTextureId; zero means none, which releaseFbo relies
     * on.
     */
    public int framebufferId;
    /**
     * Linked by createProgram; the four handles below are looked up by the names used in its
     * shader sources.
     */
    public int programId;
    public int positionHandle;
    public int texCoordHandle;
    public int samplerHandle;
    public int matrixHandle;
    /**
     * Four 2D vertices each, filled by initVertexBuffers and rewound before every draw.
     */
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    /**
     * EGL handles start as the EGL no-object constants, so failure checks compare against them.
     */
    public EGLDisplay eglDisplay = EGL14.EGL_NO_DISPLAY;
    public EGLContext eglContext = EGL14.EGL_NO_CONTEXT;
    public EGLSurface pbufferSurface = EGL14.EGL_NO_SURFACE;
    public EGLSurface windowSurface = EGL14.EGL_NO_SURFACE;
    public Surface surface;
    public EGLSurface secondarySurface = EGL14.EGL_NO_SURFACE;
    public EGLContext secondaryContext = EGL14.EGL_NO_CONTEXT;
    public int viewWidth;
    public int viewHeight;
    public EGLConfig eglConfig;
    public SurfaceTexture surfaceTexture;
    /**
     * Sixteen floats uploaded as uSTMatrix, which the vertex shader applies to texture
     * coordinates.
     */
    public final float[] stMatrix = new float[16];
    public Surface textureSurface;
    /**
     * Reused across captureBitmap calls while the output size is unchanged; updateBuffers drops
     * both so they are rebuilt at the new size.
     */
    public Bitmap bitmapCache;
    public ByteBuffer byteBufferCache;
    public static final OffscreenRendererCompanion Companion = new OffscreenRendererCompanion();
    
    public EglFrameRenderer() {
        super();
    }

    /**
     * Rebuilds the size-dependent GL objects and buffers when needsResize is set; if makeCurrent
     * fails it returns with the flag still set, so the next call tries again.
     */
    public final void updateBuffers() {
        int srcW;
        int srcH;
        synchronized (this) {
            if (!needsResize) return;
            srcW = frameWidth;
            srcH = frameHeight;
        }
        if (!makeCurrent()) return;
        srcWidth = srcW;
        srcHeight = srcH;

        final int minSz = minSize;
        final ObjectPair pair;
        // Scale the longer side down to maxSize, keep both sides at least minSize and round them to even values.
        if (Math.max(srcW, srcH) > maxSize) {
            // Example: 1280x720 gives v = 0.5, so 640x360; a 301x201 source, under maxSize, only
            // rounds down to 300x200 and never meets the minSize floor.
            final float v = (float) maxSize / Math.max(srcW, srcH);
            int v2 = (int) (srcW * v);
            int v3 = (int) (srcH * v);
            final int maxOf = Math.max(minSz, v2);
            final int maxOf2 = Math.max(minSz, v3);
            // Halving then doubling in integer math drops an odd last pixel, so 639 becomes 638.
            pair = new ObjectPair(maxOf / 2 * 2, maxOf2 / 2 * 2);
        } else {
            pair = new ObjectPair(srcW / 2 * 2, srcH / 2 * 2);
        }
        outWidth = ((Number) pair.first).intValue();
        outHeight = ((Number) pair.second).intValue();
        // The old framebuffer and texture are deleted first so their names are not lost when new
        // ones are generated.
        releaseFbo();
        final int dup = outWidth;
        final int dup2 = outHeight;
        final int[] array = new int[1];
        GLES20.glGenTextures(1, array, 0);
        fboTextureId = array[0];
        GLES20.glBindTexture(3553, fboTextureId);
        // A null data buffer allocates texture storage at the output size without uploading any
        // pixels.
        GLES20.glTexImage2D(3553, 0, 6408, dup, dup2, 0, 6408, 5121, (Buffer) null);
        GLES20.glTexParameteri(3553, 10241, 9729);
        GLES20.glTexParameteri(3553, 10240, 9729);
        GLES20.glTexParameteri(3553, 10242, 33071);
        GLES20.glTexParameteri(3553, 10243, 33071);
        GLES20.glBindTexture(3553, 0);
        final int[] array2 = new int[1];
        GLES20.glGenFramebuffers(1, array2, 0);
        framebufferId = array2[0];
        GLES20.glBindFramebuffer(36160, framebufferId);
        GLES20.glFramebufferTexture2D(36160, 36064, 3553, fboTextureId, 0);
        GLES20.glBindFramebuffer(36160, 0);
        // Four bytes per pixel, matching the readback in captureBitmap; 640x360 needs 921600
        // bytes.
        final ByteBuffer byteBuffer = ByteBuffer.allocateDirect(outWidth * outHeight * 4);
        byteBuffer.order(ByteOrder.nativeOrder());
        pixelBuffer = byteBuffer;
        if (bitmap != null) {
            bitmap.recycle();
        }
        bitmap = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        // Caches at the old size are released so captureBitmap allocates fresh ones.
        if (bitmapCache != null) {
            bitmapCache.recycle();
        }
        bitmapCache = null;
        byteBufferCache = null;
        synchronized (this) {
            needsResize = false;
        }
    }

    /**
     * Compiles a vertex shader that passes positions through and transforms texture coordinates by
     * uSTMatrix, and a fragment shader that samples an external-image texture, then links both
     * into programId. Returns false if either compile or the link fails, deleting what it created.
     */
    public final boolean createProgram() {
        final int glCreateShader = GLES20.glCreateShader(35633);
        GLES20.glShaderSource(glCreateShader, "\n            attribute vec4 aPosition;\n            attribute vec2 aTexCoord;\n            varying vec2 vTexCoord;\n            uniform mat4 uSTMatrix;\n            \n            void main() {\n                gl_Position = aPosition;\n                vTexCoord = (uSTMatrix * vec4(aTexCoord, 0.0, 1.0)).xy;\n            }\n        ");
        GLES20.glCompileShader(glCreateShader);
        final int[] intArray = new int[1];
        GLES20.glGetShaderiv(glCreateShader, 35713, intArray, 0);
        int n = glCreateShader;
        // A failed compile is deleted and marked 0, so the shared check below handles both shaders
        // the same way.
        if (intArray[0] == 0) {
            GLES20.glDeleteShader(glCreateShader);
            n = 0;
        }
        final int glCreateShader2 = GLES20.glCreateShader(35632);
        GLES20.glShaderSource(glCreateShader2, "\n            #extension GL_OES_EGL_image_external : require\n            precision mediump float;\n            varying vec2 vTexCoord;\n            uniform samplerExternalOES sTexture;\n            \n            void main() {\n                gl_FragColor = texture2D(sTexture, vTexCoord);\n            }\n        ");
        GLES20.glCompileShader(glCreateShader2);
        final int[] intArray2 = new int[1];
        GLES20.glGetShaderiv(glCreateShader2, 35713, intArray2, 0);
        int n2 = glCreateShader2;
        if (intArray2[0] == 0) {
            GLES20.glDeleteShader(glCreateShader2);
            n2 = 0;
        }
        if (n == 0 || n2 == 0) {
            if (n != 0) GLES20.glDeleteShader(n);
            if (n2 != 0) GLES20.glDeleteShader(n2);
            return false;
        }
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, n);
        GLES20.glAttachShader(programId, n2);
        GLES20.glLinkProgram(programId);
        final int[] intArray3 = new int[1];
        GLES20.glGetProgramiv(programId, 35714, intArray3, 0);
        if (intArray3[0] == 0) {
            GLES20.glDeleteProgram(programId);
            GLES20.glDeleteShader(n);
            GLES20.glDeleteShader(n2);
            return false;
        }
        // These names must match the shader sources above; a name that is not active yields -1.
        positionHandle = GLES20.glGetAttribLocation(programId, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(programId, "aTexCoord");
        samplerHandle = GLES20.glGetUniformLocation(programId, "sTexture");
        matrixHandle = GLES20.glGetUniformLocation(programId, "uSTMatrix");
        // Shaders can be deleted once linked; GL keeps them alive while they stay attached to the
        // program.
        GLES20.glDeleteShader(n);
        GLES20.glDeleteShader(n2);
        return true;
    }

    /**
     * Deletes the framebuffer and its texture when present and zeroes both ids, so repeated calls
     * do nothing.
     */
    public final void releaseFbo() {
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, new int[] { framebufferId }, 0);
            framebufferId = 0;
        }
        if (fboTextureId != 0) {
            GLES20.glDeleteTextures(1, new int[] { fboTextureId }, 0);
            fboTextureId = 0;
        }
    }

    /**
     * Sets up the EGL display, one matching config, a context and a pbuffer surface, then makes
     * the context current on that pbuffer so GL work can run with no window. Returns false at the
     * first failed step; the pbuffer result is judged only through the final makeCurrent.
     */
    public final boolean initEgl() {
        final EGLDisplay eglDisplay = EGL14.eglGetDisplay(0);
        this.eglDisplay = eglDisplay;
        if (Intrinsics.areEqual(this.eglDisplay, EGL14.EGL_NO_DISPLAY)) return false;
        final int[] array = new int[2];
        if (!EGL14.eglInitialize(this.eglDisplay, array, 0, array, 1)) return false;
        final int[] array2 = new int[] { 12352, 64, 12324, 8, 12323, 8, 12322, 8, 12321, 8, 12339, 5, 12344 };
        final EGLConfig[] array3 = new EGLConfig[1];
        // Asks for a single config; the first returned one is kept in eglConfig for the context
        // and the pbuffer.
        if (!EGL14.eglChooseConfig(this.eglDisplay, array2, 0, array3, 0, 1, new int[1], 0)) return false;
        eglConfig = array3[0];
        final EGLContext eglCreateContext = EGL14.eglCreateContext(this.eglDisplay, eglConfig, EGL14.EGL_NO_CONTEXT, new int[] { 12440, 3, 12344 }, 0);
        this.eglContext = eglCreateContext;
        if (Intrinsics.areEqual(this.eglContext, EGL14.EGL_NO_CONTEXT)) return false;
        pbufferSurface = EGL14.eglCreatePbufferSurface(this.eglDisplay, eglConfig, new int[] { 12375, 1, 12374, 1, 12344 }, 0);
        return makeCurrent();
    }

    /**
     * Builds a full-screen quad in clip space and texture coordinates from 0 to 1, each texture
     * corner paired with the position corner at the same index; 32 bytes hold eight floats, two
     * per vertex.
     */
    public final void initVertexBuffers() {
        final FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer.put(new float[] { -1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f });
        vertexBuffer = asFloatBuffer;
        // put advances the position, so it is reset for the attribute pointer to start at the
        // first vertex.
        vertexBuffer.position(0);
        final FloatBuffer asFloatBuffer2 = ByteBuffer.allocateDirect(32).order(ByteOrder.nativeOrder()).asFloatBuffer();
        asFloatBuffer2.put(new float[] { 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 1.0f, 1.0f, 1.0f });
        texCoordBuffer = asFloatBuffer2;
        texCoordBuffer.position(0);
    }

    /**
     * Binds the context to the pbuffer for both drawing and reading; initEgl and updateBuffers
     * call it before touching GL state, while renderToWindow switches the context to the window
     * surface.
     */
    public final boolean makeCurrent() {
        return EGL14.eglMakeCurrent(eglDisplay, pbufferSurface, pbufferSurface, eglContext);
    }

    /**
     * Reads the framebuffer into pixelBuffer, flips the rows upright into a second buffer, loads
     * that into bitmapCache and returns an immutable copy, so later captures can reuse the cache
     * without changing a bitmap already returned. Returns null until updateBuffers has allocated
     * pixelBuffer.
     */
    public final Bitmap captureBitmap() {
        final ByteBuffer byteBuffer = pixelBuffer;
        if (byteBuffer == null) return null;
        byteBuffer.rewind();
        GLES20.glBindFramebuffer(36160, framebufferId);
        GLES20.glReadPixels(0, 0, outWidth, outHeight, 6408, 5121, (Buffer) byteBuffer);
        GLES20.glBindFramebuffer(36160, 0);
        byteBuffer.rewind();
        final Bitmap bitmapCache = this.bitmapCache;
        // Reallocated only when missing or when its size no longer matches the output.
        if (bitmapCache == null || bitmapCache.getWidth() != outWidth || bitmapCache.getHeight() != outHeight) {
            if (this.bitmapCache != null) {
                this.bitmapCache.recycle();
            }
            this.bitmapCache = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        }
        final ByteBuffer byteBufferCache = this.byteBufferCache;
        ByteBuffer direct;
        if (byteBufferCache == null || byteBufferCache.capacity() != outWidth * outHeight * 4) {
            this.byteBufferCache = ByteBuffer.allocateDirect(outWidth * outHeight * 4);
            direct = this.byteBufferCache;
            direct.order(ByteOrder.nativeOrder());
        } else {
            direct = byteBufferCache;
        }
        direct.clear();
        // Row stride in bytes; at 640 wide a row is 2560 bytes.
        final int n = outWidth * 4;
        int i = 0;
        // Copy the rows bottom-up to flip the GL image vertically.
        while (i < outHeight) {
            // For outHeight 360, i = 0 reads the row at offset 359 * n, so GL's bottom row becomes
            // the bitmap's last row and its top row the first.
            byteBuffer.position((outHeight - 1 - i) * n);
            // The limit confines put to exactly one row.
            byteBuffer.limit(byteBuffer.position() + n);
            direct.put(byteBuffer);
            ++i;
        }
        // Restores the full limit the loop narrowed, ready for the next readback.
        byteBuffer.clear();
        direct.rewind();
        this.bitmapCache.copyPixelsFromBuffer((Buffer) direct);
        return this.bitmapCache.copy(Bitmap.Config.ARGB_8888, false);
    }

    /**
     * Draws the texture letterboxed onto windowSurface and swaps it, leaving the context current
     * on the window surface. Does nothing without a window surface, a source size or a positive
     * view size.
     */
    public final void renderToWindow() {
        if (Intrinsics.areEqual(windowSurface, EGL14.EGL_NO_SURFACE) || srcWidth <= 0 || srcHeight <= 0) return;
        if (!EGL14.eglMakeCurrent(eglDisplay, windowSurface, windowSurface, eglContext)) return;
        // viewWidth and viewHeight are used when positive; otherwise the surface's own size is
        // queried.
        int vw = viewWidth;
        int vh = viewHeight;
        if (vw <= 0 || vh <= 0) {
            final int[] array2 = new int[1];
            final int[] array3 = new int[1];
            EGL14.eglQuerySurface(eglDisplay, windowSurface, 12375, array2, 0);
            EGL14.eglQuerySurface(eglDisplay, windowSurface, 12374, array3, 0);
            vw = array2[0];
            vh = array3[0];
        }
        if (vw <= 0 || vh <= 0) return;
        // Letterbox the frame into the surface, keeping its aspect ratio.
        final float srcAspect = (float) srcWidth / srcHeight;
        final float viewAspect = (float) vw / vh;
        int viewportWidth;
        int viewportHeight;
        int viewportX;
        int viewportY;
        // Example: a 640x360 source (1.78) on a 1080x1920 view (0.5625) is wider, so the viewport
        // is 1080x607 at y = 656, leaving equal bars above and below.
        if (srcAspect > viewAspect) {
            viewportHeight = (int) ((float) vw / srcAspect);
            viewportX = 0;
            viewportY = (vh - viewportHeight) / 2;
            viewportWidth = vw;
        } else {
            viewportWidth = (int) ((float) vh * srcAspect);
            viewportHeight = vh;
            viewportX = (vw - viewportWidth) / 2;
            viewportY = 0;
        }
        // The whole surface is cleared to black first so the bars outside the smaller viewport
        // stay black.
        GLES20.glViewport(0, 0, vw, vh);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);
        GLES20.glUseProgram(programId);
        // Buffers are rewound because the attribute pointer reads from their current position.
        vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, 5126, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, 5126, false, 0, texCoordBuffer);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, textureId);
        GLES20.glUniform1i(samplerHandle, 0);
        GLES20.glUniformMatrix4fv(matrixHandle, 1, false, stMatrix, 0);
        // The four vertices from initVertexBuffers cover the whole viewport.
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
        EGL14.eglSwapBuffers(eglDisplay, windowSurface);
    }

    /**
     * Draws the texture to fill the offscreen framebuffer at outWidth x outHeight, with no
     * letterboxing, then rebinds the default framebuffer. createProgram, initVertexBuffers and
     * updateBuffers must have run first; captureBitmap reads the result.
     */
    public final void renderToFramebuffer() {
        GLES20.glBindFramebuffer(36160, this.framebufferId);
        GLES20.glViewport(0, 0, this.outWidth, this.outHeight);
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
        GLES20.glClear(16384);
        GLES20.glUseProgram(this.programId);
        this.vertexBuffer.position(0);
        GLES20.glVertexAttribPointer(this.positionHandle, 2, 5126, false, 0, (Buffer) this.vertexBuffer);
        GLES20.glEnableVertexAttribArray(this.positionHandle);
        this.texCoordBuffer.position(0);
        GLES20.glVertexAttribPointer(this.texCoordHandle, 2, 5126, false, 0, (Buffer) this.texCoordBuffer);
        GLES20.glEnableVertexAttribArray(this.texCoordHandle);
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(36197, this.textureId);
        GLES20.glUniform1i(this.samplerHandle, 0);
        GLES20.glUniformMatrix4fv(this.matrixHandle, 1, false, this.stMatrix, 0);
        GLES20.glDrawArrays(5, 0, 4);
        GLES20.glDisableVertexAttribArray(this.positionHandle);
        GLES20.glDisableVertexAttribArray(this.texCoordHandle);
        GLES20.glBindTexture(36197, 0);
        GLES20.glUseProgram(0);
        GLES20.glBindFramebuffer(36160, 0);
    }
}

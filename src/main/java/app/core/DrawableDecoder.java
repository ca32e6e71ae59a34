/*
 * Turns an in-memory value into a fetch result, with kind choosing how data is read: 0 a Bitmap, 1
 * a byte array, 2 a ByteBuffer, and anything else a Drawable. Bitmaps and Drawables become a
 * FetchedImage, while raw bytes become a SourceResult backed by options.fileSystem. Every result
 * is marked DataOrigin.MEMORY, and fetch returns directly without suspending.
 */
package app.core;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.VectorDrawable;

import java.nio.ByteBuffer;
import kotlin.coroutines.Continuation;

public final class DrawableDecoder implements ResultFetcher {
    public final int kind;
    public final Object data;
    public final DecodeOptions options;

    public DrawableDecoder(Object obj, DecodeOptions decodeOptions, int i) {
        this.kind = i;
        this.data = obj;
        this.options = decodeOptions;
    }

    @Override
    public final Object fetch(Continuation continuation) {
        int i = this.kind;
        boolean z = false;
        DataOrigin origin = DataOrigin.MEMORY;
        DecodeOptions options = this.options;
        Object obj = this.data;
        switch (i) {
            case 0:
                Bitmap bitmap = (Bitmap) obj;
                // The bitmap is wrapped using the context's resources, and the flag given to
                // FetchedImage is false.
                return new FetchedImage(UiUtils.asImage(new BitmapDrawable(options.context.getResources(), bitmap)), false, origin);
            case 1:
                okio.Buffer buffer = new okio.Buffer();
                byte[] bytes = (byte[]) obj;
                // getClass only forces a NullPointerException for a null array; the whole array is
                // then written into a fresh okio Buffer.
                bytes.getClass();
                buffer.write(bytes, 0, bytes.length);
                return new SourceResult(new SourceData(buffer, options.fileSystem, null), null, origin);
            case 2:
                ByteBuffer byteBuffer = (ByteBuffer) obj;
                // The ByteBuffer is read through a source adapter, and ByteBufferMetadata over the
                // same buffer is attached to the SourceData.
                return new SourceResult(new SourceData(new BufferedInput(new ByteBufferSource(byteBuffer)), options.fileSystem, new ByteBufferMetadata(byteBuffer)), null, origin);
            default:
                Drawable drawable = (Drawable) obj;
                Bitmap.Config[] configs = BitmapUtils.CONFIGS;
                boolean isVector = drawable instanceof VectorDrawable;
                // Vector drawables are rasterized to a bitmap at the requested size.
                if (isVector) {
                    // Rasterization uses the bitmap config, size and scale from options; the last
                    // argument is true only when precision is INEXACT.
                    Bitmap drawableToBitmap = ComposeHelpersKt.drawableToBitmap(drawable, ImageConfigs.bitmapConfig(options), options.size, options.scale, options.precision == SizePrecision.INEXACT ? true : z);
                    Resources resources = options.context.getResources();
                    drawable = new BitmapDrawable(resources, drawableToBitmap);
                }
                // The flag given to FetchedImage is true only in the rasterized vector case; other
                // drawables pass through unchanged.
                return new FetchedImage(UiUtils.asImage(drawable), isVector, origin);
        }
    }
}

package app.core;

import android.content.Context;
import android.graphics.Bitmap;
import okio.FileSystem;

/**
 * Stands in for the image loader's Options (Coil's, renamed): the request's context, target size,
 * scale and precision, bitmap config and the file system its sources read from.
 */
public final class DecodeOptions {
    public final Context context;
    public final SizeMode size;
    public final ScaleMode scale;
    public final SizePrecision precision;
    public final Bitmap.Config bitmapConfig;
    public final FileSystem fileSystem;

    public DecodeOptions(Context context, SizeMode size, ScaleMode scale, SizePrecision precision,
            Bitmap.Config bitmapConfig, FileSystem fileSystem) {
        this.context = context;
        this.size = size;
        this.scale = scale;
        this.precision = precision;
        this.bitmapConfig = bitmapConfig;
        this.fileSystem = fileSystem;
    }
}

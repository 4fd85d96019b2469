package app.transcode;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;

import n2.h_2;

import q2.u_2;

import y2.b_2;

/**
 * Converts a bitmap resource into its compressed bytes, using the format and quality fixed at
 * construction.
 */
public final class BitmapBytesEncoder implements ResourceTranscoder<Bitmap, byte[]> {
    public final Bitmap.CompressFormat format;
    public final int quality;

    /**
     * Defaults to JPEG at quality 100, the top of the 0 to 100 range that Bitmap.compress accepts.
     */
    public BitmapBytesEncoder() {
        format = Bitmap.CompressFormat.JPEG;
        quality = 100;
    }

    /**
     * Compresses the bitmap with the configured format and quality and recycles the source resource.
     *
     * @param resource The resource containing the {@link Bitmap} that will be transcoded.
     * @param options  The options of the load.
     * @return A new resource containing the compressed bytes.
     */
    @Override
    public u_2<byte[]> transcode(@NonNull u_2<Bitmap> resource, @NonNull h_2 options) {
        Bitmap bitmap = resource.get();
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        // The whole compressed output is in memory before the source resource is handed back on
        // the next line.
        bitmap.compress(format, quality, os);
        resource.c();
        return new b_2(os.toByteArray());
    }
}

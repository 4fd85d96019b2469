/*
 * Turns a drawable resource into bytes by dispatching on its runtime type: bitmap drawables are
 * rewrapped with the pool and passed to the bitmap encoder, c_2 drawables go to the GIF
 * transcoder, and any other drawable gives null. It holds the pool and both transcoders given at
 * construction and keeps no other state.
 */
package app.transcode;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;

import gif.c_2;

import n2.h_2;

import q2.u_2;

public final class DrawableBytesTranscoder implements ResourceTranscoder<Drawable, byte[]> {

    public final r2.d_2 bitmapPool;
    public final BitmapBytesEncoder bitmapTranscoder;
    public final GifDrawableBytesTranscoder gifTranscoder;

    public DrawableBytesTranscoder(@NonNull r2.d_2 bitmapPool, @NonNull BitmapBytesEncoder bitmapTranscoder,
                                   @NonNull GifDrawableBytesTranscoder gifTranscoder) {
        this.bitmapPool = bitmapPool;
        this.bitmapTranscoder = bitmapTranscoder;
        this.gifTranscoder = gifTranscoder;
    }
    @Override
    public u_2<byte[]> transcode(@NonNull u_2<Drawable> resource, @NonNull h_2 options) {
        Drawable drawable = resource.get();
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // The incoming resource is typed as a Drawable, so the bare bitmap is rewrapped with
            // the pool to give the bitmap encoder a bitmap-typed resource.
            x2.d_2 bitmapResource =
                    x2.d_2.e(bitmap, bitmapPool);
            return bitmapTranscoder.transcode(bitmapResource, options);
        } else if (drawable instanceof c_2) {
            // The double cast changes only the generic type; the same resource object, already
            // known to hold a c_2, is passed on.
            return gifTranscoder.transcode((u_2<c_2>) (u_2) resource, options);
        } else {
            // Other drawable types are not handled.
            return null;
        }
    }
}

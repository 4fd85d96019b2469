/*
 * Turns a GIF decoder source into a bitmap resource: a accepts every source, and b passes the
 * bitmap from the source's a() together with the pool to x2.d_2.e, ignoring the requested width
 * and height.
 */
package gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import q2.u_2;

public final class GifFrameResourceDecoder implements n2.j_2 {
   public final r2.d_2 bitmapPool;

   public GifFrameResourceDecoder(r2.d_2 bitmapPool) {
      this.bitmapPool = bitmapPool;
   }

   @Override
   public final boolean a(@NonNull Object source, @NonNull n2.h_2 options) {
      m2.a_2 gifDecoder = (m2.a_2) source;
      return true;
   }

   @Override
   public final u_2 b(@NonNull Object source, int width, int height, @NonNull n2.h_2 options) {
      m2.a_2 gifDecoder = (m2.a_2) source;
      Bitmap frame = gifDecoder.a();
      r2.d_2 pool = this.bitmapPool;
      return x2.d_2.e(frame, pool);
   }
}

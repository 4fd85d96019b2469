/*
 * Decodes GIF data from an InputStream by reading it fully into memory and handing the bytes,
 * wrapped in a ByteBuffer, to ByteBufferGifDecoder; a decides whether this decoder applies at all.
 */
package gif;

import android.util.Log;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;

import q2.u_2;

public final class StreamGifDecoder implements n2.j_2 {
   public final ArrayList parsers;
   public final r2.b_2 byteArrayPool;
   public final ByteBufferGifDecoder byteBufferDecoder;

   public StreamGifDecoder(ArrayList parsers, ByteBufferGifDecoder byteBufferDecoder, r2.b_2 byteArrayPool) {
      this.parsers = parsers;
      this.byteBufferDecoder = byteBufferDecoder;
      this.byteArrayPool = byteArrayPool;
   }

   @Override
   public final boolean a(@NonNull Object source, @NonNull n2.h_2 options) throws IOException {
      InputStream stream = (InputStream) source;
      boolean animationDisabled = options.c(GifOptions.DISABLE_ANIMATION).booleanValue();

      boolean handles;
      // Disabled animation short-circuits the check, so the header parsers never touch the stream;
      // otherwise only an image type of GIF is accepted.
      if (!animationDisabled && com.bumptech.glide.load.a_2.b(this.parsers, stream, this.byteArrayPool) == ImageHeaderParser.ImageType.GIF) {
         handles = true;
      } else {
         handles = false;
      }

      return handles;
   }

   @Override
   public final u_2 b(@NonNull Object source, int width, int height, @NonNull n2.h_2 options) {
      InputStream stream = (InputStream) source;
      // Reads in 16 KiB chunks until read returns -1, and the output grows past its initial 16 KiB
      // as needed. An empty stream yields an empty array, which is still passed on.
      ByteArrayOutputStream output = new ByteArrayOutputStream(16384);

      byte[] data;
      try {
         byte[] buffer = new byte[16384];

         while (true) {
            int read = stream.read(buffer);
            if (read == -1) {
               break;
            }

            output.write(buffer, 0, read);
         }

         output.flush();
         data = output.toByteArray();
      } catch (IOException e) {
         // Level 5 is Log.WARN; a read failure is logged only when that level is enabled, and the
         // method then returns null instead of throwing.
         if (Log.isLoggable("StreamGifDecoder", 5)) {
            Log.w("StreamGifDecoder", "Error reading data from stream", e);
         }

         data = null;
      }

      if (data == null) {
         return null;
      } else {
         ByteBuffer byteBuffer = ByteBuffer.wrap(data);
         return this.byteBufferDecoder.b(byteBuffer, width, height, options);
      }
   }
}

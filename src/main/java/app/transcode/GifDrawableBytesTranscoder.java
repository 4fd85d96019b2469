/*
 * Pulls the byte buffer behind a c_2 drawable and returns its contents as a b_2 byte resource,
 * reusing the backing array when it covers the data exactly and copying otherwise.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import gif.c_2;

import n2.h_2;

import q2.u_2;

import y2.b_2;

public final class GifDrawableBytesTranscoder implements ResourceTranscoder<c_2, byte[]> {
    @Override
    public u_2<byte[]> transcode(@NonNull u_2<c_2> resource, @NonNull h_2 options) {
        c_2 gifData = resource.get();
        ByteBuffer byteBuffer = gifData.a.a.a.d.asReadOnlyBuffer();
        int bufferUtilValue = k3.a_2.a;
        // Wraps the backing array only for a writable buffer that exposes one.
        k3.a_2.b_2 safeArray;
        if (!byteBuffer.isReadOnly() && byteBuffer.hasArray()) {
            byte[] array = byteBuffer.array();
            int arrayOffset = byteBuffer.arrayOffset();
            int limit = byteBuffer.limit();
            safeArray = new k3.a_2.b_2(array, arrayOffset, limit);
        } else {
            safeArray = null;
        }
        byte[] bytes;
        // Reuse needs an offset of 0 and a length equal to the whole array, otherwise the array
        // would hold bytes outside the buffer's content.
        if (safeArray != null && safeArray.a == 0 && safeArray.b == safeArray.c.length) {
            bytes = byteBuffer.array();
        } else {
            // The copy reads from position 0 up to the limit, so the result holds the whole buffer
            // whatever position the source buffer was left at.
            ByteBuffer copy = byteBuffer.asReadOnlyBuffer();
            bytes = new byte[copy.limit()];
            ((Buffer) copy).position(0);
            copy.get(bytes);
        }
        return new b_2(bytes);
    }
}

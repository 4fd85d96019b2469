/*
 * Gives BitmapDecoder a bitmap's size from its width, height and the config the caller requested
 * in inPreferredConfig.
 */
package graphics.pool

import android.annotation.TargetApi
import android.graphics.BitmapFactory
import android.os.Build
import graphics.decode.DecoderConfig
import graphics.image.ImageDecodeOptions
import graphics.size.BitmapSizes
import java.nio.ByteBuffer
import util.pool.BufferPool

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class PreferredConfigSizer(
    decoderConfig: DecoderConfig,
    bufferPool: BufferPool<ByteBuffer>,
    imageDecodeOptions: ImageDecodeOptions,
) : BitmapDecoder(decoderConfig, bufferPool, imageDecodeOptions) {

    override fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        // checkNotNull throws IllegalStateException when inPreferredConfig was left null, rather
        // than assuming a default.
        return BitmapSizes.calculateSize(width, height, checkNotNull(options.inPreferredConfig))
    }
}

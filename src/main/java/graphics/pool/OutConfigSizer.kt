/*
 * Gives BitmapDecoder a bitmap's size from its width, height and the config the decoder reported
 * in outConfig. ARGB_8888 is assumed when no config was reported.
 */
package graphics.pool

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import graphics.decode.DecoderConfig
import graphics.image.ImageDecodeOptions
import graphics.size.BitmapSizes
import java.nio.ByteBuffer
import util.pool.BufferPool

@TargetApi(Build.VERSION_CODES.O)
class OutConfigSizer(
    decoderConfig: DecoderConfig,
    bufferPool: BufferPool<ByteBuffer>,
    imageDecodeOptions: ImageDecodeOptions,
) : BitmapDecoder(decoderConfig, bufferPool, imageDecodeOptions) {

    /**
     * BitmapFactory fills outConfig from API 26, which matches the target; a null value falls back
     * to ARGB_8888.
     */
    override fun getBitmapSize(width: Int, height: Int, options: BitmapFactory.Options): Int {
        return BitmapSizes.calculateSize(
            width,
            height,
            options.outConfig ?: Bitmap.Config.ARGB_8888,
        )
    }
}

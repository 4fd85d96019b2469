package app.qrcode

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/**
 * Draws [content] as a square QR code of [size] pixels with ZXing: dark modules in [color],
 * light ones white.
 */
class QrCode(val content: String, val size: Int) {

    /** ARGB colour of the dark modules; opaque black unless set. */
    var color: Int = -0x1000000

    /** Encodes the content; [margin] is the quiet zone in modules around the code. */
    fun encodeBitmap(margin: Int): Bitmap {
        val matrix = QRCodeWriter().encode(
            content, BarcodeFormat.QR_CODE, size, size, mapOf(EncodeHintType.MARGIN to margin)
        )
        val pixels = IntArray(matrix.width * matrix.height)
        for (y in 0 until matrix.height) {
            for (x in 0 until matrix.width) {
                pixels[y * matrix.width + x] = if (matrix.get(x, y)) color else -0x1
            }
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}

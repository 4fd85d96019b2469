/*
 * Holds two option keys with defaults: a decode format, and DISABLE_ANIMATION set to false, which
 * StreamGifDecoder reads to decide whether to decode a stream as a GIF.
 */
package gif;

public final class GifOptions {
   public static final n2.g_2<n2.b_2> DECODE_FORMAT;
   public static final n2.g_2<Boolean> DISABLE_ANIMATION;

   static {
      n2.g_2<n2.b_2> decodeFormat = n2.g_2.a(n2.b_2.c, "com.bumptech.glide.load.resource.gif.GifOptions.DecodeFormat");
      DECODE_FORMAT = decodeFormat;
      n2.g_2<Boolean> disableAnimation = n2.g_2.a(Boolean.FALSE, "com.bumptech.glide.load.resource.gif.GifOptions.DisableAnimation");
      DISABLE_ANIMATION = disableAnimation;
   }
}

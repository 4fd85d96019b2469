/*
 * Plays a GIF one decoded frame at a time through an image request, with each frame delivered on
 * the main thread once the previous frame's delay runs out. loadNextFrame advances the decoder and
 * starts a request whose FrameTarget posts message 1 at its due time. FrameHandlerCallback turns
 * that message into onFrameReady, which swaps in the new frame, notifies the FrameCallback
 * listeners and asks for the next frame. Frames no longer shown are handed back to the request
 * manager through message 2. The started, loading and cleared flags decide whether a ready frame
 * is shown, held or handed back.
 */
package gif;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import java.util.ArrayList;

import n2.l_2;

import q2.k_2;

public final class FrameLoader {
   public final Handler handler;
   public final r2.d_2 bitmapPool;
   public l_2<Bitmap> transformation;
   public final com.bumptech.glide.h_2 requestManager;
   public final m2.e_2 gifDecoder;
   public boolean loading;
   public boolean started;
   /**
    * Holds a frame that arrived while not started; loadNextFrame shows it before decoding anything
    * new.
    */
   public FrameTarget pendingFrame;
   public FrameTarget frameTarget;
   public boolean cleared;
   public Bitmap firstFrame;
   public com.bumptech.glide.g_2<Bitmap> requestBuilder;
   public final ArrayList callbacks;
   public int bitmapSize;
   public int width;
   public int height;
   /**
    * The frame now on display; onFrameReady replaces it and hands the old one back through message
    * 2.
    */
   public FrameTarget currentFrame;

   public FrameLoader(com.bumptech.glide.b_2 glide, m2.e_2 gifDecoder, int width, int height, w2.a_2 transformation, Bitmap firstFrame) {
      r2.d_2 bitmapPool = glide.a;
      com.bumptech.glide.h_2 requestManager = com.bumptech.glide.b_2.c(glide.c.getBaseContext());
      com.bumptech.glide.h_2 requestManager2 = com.bumptech.glide.b_2.c(glide.c.getBaseContext());
      com.bumptech.glide.g_2<Bitmap> requestBuilder = (new com.bumptech.glide.g_2<>(requestManager2.a, requestManager2, Bitmap.class, requestManager2.b)).b(com.bumptech.glide.h_2.s);
      k_2 diskCacheStrategy = k_2.a;
      com.bumptech.glide.g_2<Bitmap> requestBuilder2 = requestBuilder.b(((g3.d_2) ((g3.d_2) (new g3.d_2()).e(diskCacheStrategy).r()).o()).j(width, height));
      this.callbacks = new ArrayList();
      this.requestManager = requestManager;
      // The handler runs on the main looper, so frame delivery and listener calls happen on the
      // main thread.
      Handler handler = new Handler(Looper.getMainLooper(), new FrameHandlerCallback());
      this.bitmapPool = bitmapPool;
      this.handler = handler;
      this.requestBuilder = requestBuilder2;
      this.gifDecoder = gifDecoder;
      this.setFrameTransformation(transformation, firstFrame);
   }

   public final void loadNextFrame() {
      // Only one request runs at a time: loading stays true from here until onFrameReady.
      if (!this.started || this.loading) {
         return;
      }

      if (this.pendingFrame != null) {
         FrameTarget pending = this.pendingFrame;
         this.pendingFrame = null;
         this.onFrameReady(pending);
         return;
      }

      this.loading = true;
      m2.e_2 decoder = this.gifDecoder;
      m2.c_2 header = decoder.l;
      int frameCount = header.c;
      int currentIndex;
      int delay;
      // delay of the current frame, -1 when the index is out of range
      if (frameCount > 0 && (currentIndex = decoder.k) >= 0) {
         delay = currentIndex >= 0 && currentIndex < frameCount ? ((m2.b_2) header.e.get(currentIndex)).i : -1;
      } else {
         delay = 0;
      }

      // The delay belongs to the frame shown before decoder.b() advances. With 3 frames, index 1
      // and a 100 ms delay on that frame, targetTime is now + 100; with no frames, the delay is 0.
      long targetTime = SystemClock.uptimeMillis() + delay;
      decoder.b();
      // The target records the index after the advance, and a due time in uptime milliseconds,
      // which is the clock sendMessageAtTime uses.
      this.frameTarget = new FrameTarget(this.handler, decoder.k, targetTime);
      com.bumptech.glide.g_2<Bitmap> builder = this.requestBuilder;
      // A new random value is wrapped into fresh options for each frame, so no two frame requests
      // carry identical options.
      j3.b_2 signature = new j3.b_2(Math.random());
      builder = builder.b((g3.d_2) (new g3.d_2()).n(signature));
      builder.C = decoder;
      builder.E = true;
      builder.v(this.frameTarget, builder, k3.e_2.a);
   }

   public final void onFrameReady(FrameTarget frame) {
      this.loading = false;

      if (this.cleared) {
         this.handler.obtainMessage(2, frame).sendToTarget();
      } else if (this.started) {
         // If the target lost its bitmap, the frame is skipped, but the loop still moves on to the
         // next frame.
         if (frame.resource != null) {
            Bitmap first = this.firstFrame;

            if (first != null) {
               this.bitmapPool.onNext(first);
               this.firstFrame = null;
            }

            FrameTarget previous = this.currentFrame;
            this.currentFrame = frame;
            ArrayList callbacks = this.callbacks;
            int size = callbacks.size();
            int last = size - 1;

            // Walking from the end means a callback that removes itself from the list does not
            // shift entries not yet visited.
            for (int i = last; i >= 0; --i) {
               FrameCallback callback = (FrameCallback) callbacks.get(i);
               callback.onFrameChanged();
            }

            if (previous != null) {
               this.handler.obtainMessage(2, previous).sendToTarget();
            }
         }

         this.loadNextFrame();
      } else {
         // When not started, the frame is kept for loadNextFrame to show later; loading is already
         // false, so a restart can proceed.
         this.pendingFrame = frame;
      }
   }

   /**
    * Replaces the per-frame transformation in requestBuilder and takes width, height and
    * bitmapSize from firstFrame; the constructor calls this last, after requestBuilder is built.
    */
   public final void setFrameTransformation(l_2<Bitmap> transformation, Bitmap firstFrame) {
      k3.j_2.c(transformation, "Argument must not be null");
      this.transformation = transformation;
      k3.j_2.c(firstFrame, "Argument must not be null");
      this.firstFrame = firstFrame;
      this.requestBuilder = this.requestBuilder.b((new g3.d_2()).q(transformation, true));
      this.bitmapSize = k3.k_2.c(firstFrame);
      this.width = firstFrame.getWidth();
      this.height = firstFrame.getHeight();
   }

   public interface FrameCallback {
      void onFrameChanged();
   }

   public final class FrameHandlerCallback implements android.os.Handler.Callback {
      // 1: a frame is ready to show, 2: a frame target can be cleared
      @Override
      public final boolean handleMessage(Message message) {
         int what;
         if ((what = message.what) != 1) {
            if (what == 2) {
               com.bumptech.glide.h_2 manager = FrameLoader.this.requestManager;
               FrameTarget target = (FrameLoader.FrameTarget) message.obj;
               manager.i(target);
            }

            return false;
         } else {
            FrameLoader.this.onFrameReady((FrameLoader.FrameTarget) message.obj);
            return true;
         }
      }
   }

   public static final class FrameTarget extends h3.c_2<Bitmap> {
      public final int index;
      public final Handler handler;
      public final long targetTimeMs;
      public Bitmap resource;

      public FrameTarget(Handler handler, int index, long targetTimeMs) {
         this.handler = handler;
         this.index = index;
         this.targetTimeMs = targetTimeMs;
      }

      @Override
      public final void b(@NonNull Object resource) {
         this.resource = (Bitmap) resource;
         Handler handler = this.handler;
         Message message = handler.obtainMessage(1, this);
         // Delivery waits until targetTimeMs even when decoding finishes earlier, which paces the
         // animation.
         handler.sendMessageAtTime(message, this.targetTimeMs);
      }

      @Override
      public final void h(Drawable placeholder) {
         this.resource = null;
      }
   }
}

/*
 * Wraps a bitmap resource, together with the Resources given at construction, in a new s_2
 * drawable resource; a null input resource yields null.
 */
package app.transcode;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import androidx.annotation.NonNull;

import n2.h_2;

import q2.u_2;

import x2.s_2;

public final class BitmapDrawableTranscoder implements ResourceTranscoder<Bitmap, BitmapDrawable> {

    public final Resources resources;

    public BitmapDrawableTranscoder(@NonNull Resources resources) {
        this.resources = resources;
    }

    @Override
    public u_2<BitmapDrawable> transcode(@NonNull u_2<Bitmap> resource, @NonNull h_2 options) {
        if (resource == null) {
            return null;
        }
        return new s_2(resources, resource);
    }
}

/*
 * Extends BoundsProvider with display operations: reset, detach, setting an image or progress with
 * an immediate flag, and attaching a ControllerListener.
 */
package app.image.hierarchy;

import android.graphics.drawable.Drawable;

import listeners.ControllerListener;

public interface Hierarchy extends BoundsProvider {
    void reset();

    void onDetach();

    void setImage(Drawable drawable, float progress, boolean immediate);

    void setProgress(float progress, boolean immediate);

    void setControllerListener(ControllerListener listener);
}

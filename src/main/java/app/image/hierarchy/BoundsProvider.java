/*
 * Exposes a Rect of bounds together with an ImageController.
 */
package app.image.hierarchy;

import android.graphics.Rect;

import controller.ImageController;

public interface BoundsProvider {
    Rect getBounds();

    ImageController getConfig();
}

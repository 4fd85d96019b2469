/*
 * Groups an image cache, a redirect handler, resources, analytics and controller config as public
 * mutable fields with no checks; each field starts out null until assigned.
 */
package app.auth.idp;

import android.content.res.Resources;

import analytics.Analytics;
import cache.ImageCache;
import controller.ControllerConfig;
import image.DecodedImage;
import keys.ImageCacheKey;

public final class AuthComponents {

    public ImageCache<ImageCacheKey, DecodedImage> cache;
    public IdpRedirectHandler handler;
    public Resources resources;
    public Analytics analytics;
    public ControllerConfig config;

}

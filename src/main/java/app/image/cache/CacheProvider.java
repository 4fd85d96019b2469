/*
 * Declares two ways to get a CacheResource for a CacheKey, one also taking an ObserverHandler.
 */
package app.image.cache;

import binary.CacheResource;
import cachecommon.CacheKey;

import app.ui.ObserverHandler;

public interface CacheProvider {
    CacheResource getWithPriority(CacheKey requestConfig, ObserverHandler listener);

    CacheResource getFromRequest(CacheKey priority);
}

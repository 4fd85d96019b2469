/*
 * Turns a Builder into fixed image-cache settings: it checks that a directory source exists, falls
 * back to the application cache directory when only a Context is given, fixes the version,
 * directory name and three size limits, and takes process-wide ViewFinder and AffiliateGroupInput
 * instances as error logger and evictor. The Builder supplies only the context, an optional
 * directory supplier and a fresh event listener.
 */
package app.image.cache;

import android.content.Context;

import java.io.File;
import java.util.Objects;

import common.Supplier;

import cachecommon.AffiliateGroupInput;
import cachecommon.ViewFinder;

import decoding.ImageDecodeOptions;

public class ImageCacheConfig {

    public final String directoryName;
    public final Supplier directorySupplier;
    public final long defaultSizeLimit;
    public final long lowDiskSizeLimit;
    public final long minSizeLimit;
    public final AffiliateGroupInput cacheEventListener;
    public final ViewFinder cacheErrorLogger;
    public final AffiliateGroupInput cacheEvictor;
    public final Context context;
    public final int version;

    public ImageCacheConfig(ImageCacheConfig.Builder builder) {
        Context builderContext = builder.context;
        this.context = builderContext;
        boolean hasDirectorySource;
        if (builder.directorySupplier == null && builderContext == null) {
            hasDirectorySource = false;
        } else {
            hasDirectorySource = true;
        }

        if (!hasDirectorySource) {
            throw new IllegalStateException("Either a non-null context or a base directory path or supplier must be provided.");
        }
        // Writes the fallback back into the builder, so a reused builder keeps it; the supplier
        // looks up the cache directory on each get call, not here.
        if (builder.directorySupplier == null && this.context != null) {
            builder.directorySupplier = new Supplier<File>() {
                @Override
                public File get() {
                    ImageCacheConfig.this.context.getClass();
                    return ImageCacheConfig.this.context.getApplicationContext().getCacheDir();
                }
            };
        }

        this.version = 1;
        this.directoryName = "image_cache";
        // Cannot throw: the check and fallback above leave the supplier non-null.
        this.directorySupplier = Objects.requireNonNull(builder.directorySupplier);
        // 41943040 is 40 × 1024 × 1024; the limits below are 10 × 1024 × 1024 and 2 × 1024 × 1024.
        this.defaultSizeLimit = 41943040L;
        this.lowDiskSizeLimit = 10485760L;
        this.minSizeLimit = 2097152L;
        this.cacheEventListener = builder.cacheEventListener;

        // Shared singletons, created lazily on first use
        ViewFinder errorLogger;
        // Locking on the class object makes check and creation one step, so concurrent
        // constructors share one instance.
        synchronized (ViewFinder.class) {
            if (ViewFinder.instance == null) {
                ViewFinder.instance = new ViewFinder();
            }
            errorLogger = ViewFinder.instance;
        }
        this.cacheErrorLogger = errorLogger;

        AffiliateGroupInput evictor;
        synchronized (AffiliateGroupInput.class) {
            if (AffiliateGroupInput.instance == null) {
                AffiliateGroupInput.instance = new AffiliateGroupInput();
            }
            evictor = AffiliateGroupInput.instance;
        }
        this.cacheEvictor = evictor;

        // Only ensures an ImageDecodeOptions instance exists; this config keeps no reference to
        // it.
        synchronized (ImageDecodeOptions.class) {
            if (ImageDecodeOptions.instance == null) {
                ImageDecodeOptions.instance = new ImageDecodeOptions();
            }
        }
    }

    public static final class Builder {
        public final Context context;
        public Supplier directorySupplier;
        public final AffiliateGroupInput cacheEventListener = new AffiliateGroupInput();

        public Builder(Context context) {
            this.context = context;
        }
    }
}

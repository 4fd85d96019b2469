/*
 * Forwards every CacheStorage call to a FileCacheStorage built on demand in a named subdirectory
 * of the supplied root. getDelegate is the single gate: under the object's lock it rebuilds the
 * delegate when none exists or its directory has disappeared. Directory and storage live together
 * in one immutable StorageHolder held in a volatile field, so a reader never pairs a new directory
 * with an old storage. purge and isExternal absorb IOException; other failures propagate.
 */
package app.image.cache;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Objects;

import common.Supplier;

import binary.CacheResource;
import cachecommon.ViewFinder;
import logging.LogWriter;
import logging.Logger;
import storage.FileTree;

import app.intentextras.FileUtils;

public class DynamicDiskStorage implements CacheStorage {
    public final ViewFinder cacheErrorLogger;
    public final String directoryName;
    public final Supplier<File> rootDirectorySupplier;
    public final int version;
    public volatile DynamicDiskStorage.StorageHolder storageHolder;

    public DynamicDiskStorage(int version, Supplier<File> rootDirectorySupplier, String directoryName, ViewFinder cacheErrorLogger) {
        this.version = version;
        this.cacheErrorLogger = cacheErrorLogger;
        this.rootDirectorySupplier = rootDirectorySupplier;
        this.directoryName = directoryName;
        // An empty holder makes the first getDelegate call create the directory and storage, so
        // the constructor touches no files.
        this.storageHolder = new DynamicDiskStorage.StorageHolder(null, null);
    }

    public CacheResource getResource(Object key, String resourceId) {
        return this.getDelegate().getResource(key, resourceId);
    }

    public void purge() {
        try {
            this.getDelegate().purge();
        } catch (Exception e) {
            // A failed purge, including an IOException while rebuilding the delegate, is logged
            // and ignored; any other exception still reaches the caller.
            if (!(e instanceof IOException)) {
                throw e;
            }
            if (Logger.instance.isLoggable(6)) {
                LogWriter.logThrowable(6, DynamicDiskStorage.class.getSimpleName(), "purgeUnexpectedResources", e);
            }
        }

    }

    public long getEntrySize(Entry entry) {
        return this.getDelegate().getEntrySize(entry);
    }

    public Collection<Entry> getEntries() {
        return this.getDelegate().getEntries();
    }

    public Inserter insert(Object key, String resourceId) {
        return this.getDelegate().insert(key, resourceId);
    }

    public void createStorage() {
        try {
            File directory = new File((File) this.rootDirectorySupplier.get(), this.directoryName);

            FileUtils.mkdirs(directory);

            String path = directory.getAbsolutePath();
            if (Logger.instance.isLoggable(3)) {
                LogWriter.log(3, DynamicDiskStorage.class.getSimpleName(), "Created cache directory " + path);
            }

            FileCacheStorage storage = new FileCacheStorage(directory, this.version, this.cacheErrorLogger);
            this.storageHolder = new DynamicDiskStorage.StorageHolder(directory, storage);
        } catch (Throwable t) {
            // rethrow throws t unchanged, so any checked exception from the steps above leaves
            // this method unwrapped; the throw only ends the method's control flow.
            throw rethrow(t);
        }
    }

    public synchronized CacheStorage getDelegate() {
        // Rebuilds when storage is null, directory is null, or the directory no longer exists on
        // disk.
        if (this.storageHolder.storage == null || this.storageHolder.directory == null || !this.storageHolder.directory.exists()) {
            // Reached only when a storage was built but its directory is gone; the old tree is
            // removed before createStorage makes a new one.
            if (this.storageHolder.storage != null && this.storageHolder.directory != null) {
                FileTree.deleteRecursively(this.storageHolder.directory);
            }

            this.createStorage();
        }

        // Cannot be null here, because createStorage either stores a holder with a new storage or
        // throws.
        return Objects.requireNonNull(this.storageHolder.storage);
    }

    public boolean isExternal() {
        try {
            return this.getDelegate().isExternal();
        } catch (Exception e) {
            if (!(e instanceof IOException)) {
                throw e;
            }
            // Also reached when rebuilding the delegate fails with IOException.
            return false;
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class StorageHolder {
        public final CacheStorage storage;
        public final File directory;

        /**
         * Pairs one directory with its storage; both are null only in the holder made by the
         * constructor.
         */
        public StorageHolder(File directory, FileCacheStorage storage) {
            this.storage = storage;
            this.directory = directory;
        }
    }
}

/*
 * Keeps a list of transcoder entries and answers which resource classes a data class can reach
 * through them. The lookup is synchronized and only reads the list.
 */
package app.transcode;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public final class TranscoderRegistry
{

    public final ArrayList entries = new ArrayList();

    // Returns the resource class once for every registered entry that can produce it from the data class.
    @NonNull
    public final synchronized ArrayList getResourceClasses(@NonNull Class dataClass, @NonNull Class resourceClass) {
        ArrayList result = new ArrayList();
        // Data already of the wanted class needs no transcoding, so a one-element list is returned
        // without scanning entries.
        if (resourceClass.isAssignableFrom(dataClass)) {
            result.add(resourceClass);
            return result;
        }

        for (TranscoderEntry entry: (ArrayList<TranscoderEntry>) entries) {
            // Both checks must hold: for a Bitmap dataClass and byte[] resourceClass, an entry
            // from Bitmap to byte[] matches, while one from Drawable to byte[] does not.
            if (entry.sourceClass.isAssignableFrom(dataClass) && resourceClass.isAssignableFrom(entry.resourceClass)) {
                result.add(resourceClass);
            }
        }

        return result;
    }

    /**
     * Pairs a transcoder with the classes it reads and writes; its fields are final.
     */
    public static final class TranscoderEntry<Z, R> {
        public final Class<Z> sourceClass;
        public final Class<R> resourceClass;
        public final ResourceTranscoder<Z, R> transcoder;

        public TranscoderEntry(@NonNull Class<Z> sourceClass, @NonNull Class<R> resourceClass,
                         @NonNull ResourceTranscoder<Z, R> transcoder) {
            this.sourceClass = sourceClass;
            this.resourceClass = resourceClass;
            this.transcoder = transcoder;
        }
    }
}

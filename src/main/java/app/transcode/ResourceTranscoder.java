package app.transcode;

import androidx.annotation.NonNull;

import n2.h_2;

import q2.u_2;

/**
 * An interface for classes that can transform loaded resources.
 *
 * @param <Z> The type of the data.
 * @param <R> The type of resource that the data will be transcoded to.
 */
public interface ResourceTranscoder<Z, R> {
    /**
     * Transcodes the given resource.
     *
     * @param resource The resource to transcode.
     * @return A new resource containing the transcoded data, or null if the given resource
     * should not be transcoded or if transcoding fails.
     */
    u_2<R> transcode(@NonNull u_2<Z> resource, @NonNull h_2 options);
}

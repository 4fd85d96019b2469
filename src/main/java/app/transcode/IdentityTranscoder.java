package app.transcode;

import androidx.annotation.NonNull;

import n2.h_2;

import q2.u_2;

/**
 * A transcoder that returns the same resource for a call to
 * {@link #transcode(u_2, h_2)}.
 *
 * @param <Z> The type of the resource to "transcode".
 */
public final class IdentityTranscoder<Z> implements ResourceTranscoder<Z, Z> {

    /**
     * A single shared instance serves every type, since transcode never touches the resource and
     * returns it unchanged.
     */
    public static final IdentityTranscoder<?> IDENTITY = new IdentityTranscoder<>();

    /**
     * Returns the given resource without any changes.
     *
     * @param resource The resource to "transcode".
     * @return The given resource.
     */
    @Override
    public u_2<Z> transcode(@NonNull u_2<Z> resource, @NonNull h_2 options) {
        return resource;
    }
}

/*
 * Holds two MaterialToolbar references, the root and a second toolbar.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.MaterialToolbar;

import androidx.viewbinding.ViewBinding;

public final class DualToolbarBinding implements ViewBinding {
    @NonNull
    public final MaterialToolbar rootView;
    @NonNull
    public final MaterialToolbar secondToolbar;

    public DualToolbarBinding(@NonNull MaterialToolbar materialToolbar, @NonNull MaterialToolbar materialToolbar2) {
        this.rootView = materialToolbar;
        this.secondToolbar = materialToolbar2;
    }

    /**
     * Returns MaterialToolbar rather than View as a covariant override, so callers get toolbar
     * methods from getRoot without a cast.
     */
    @Override
    @NonNull
    public final MaterialToolbar getRoot() {
        return this.rootView;
    }
}

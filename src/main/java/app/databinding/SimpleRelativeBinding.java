/*
 * Binds a layout whose only bound view is a RelativeLayout root, which the constructor stores and
 * getRoot returns for the caller to attach.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class SimpleRelativeBinding implements ViewBinding {

    @NonNull
    public final RelativeLayout rootLayout;

    public SimpleRelativeBinding(@NonNull RelativeLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

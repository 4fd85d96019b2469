/*
 * Binds a layout whose only bound view is its LinearLayout root. The constructor stores that view
 * and getRoot returns it unchanged.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EmptyLinearBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    public EmptyLinearBinding(@NonNull LinearLayout rootLayout) {
        this.rootLayout = rootLayout;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

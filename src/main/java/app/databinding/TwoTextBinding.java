/*
 * Binds two text views under a LinearLayout root. Both text parameters share the MaterialTextView
 * type, so argument order alone decides which one becomes firstTextView; getRoot returns the root
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

public final class TwoTextBinding implements ViewBinding {

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final MaterialTextView firstTextView;

    @NonNull
    public final MaterialTextView secondTextView;

    public TwoTextBinding(
        @NonNull LinearLayout rootLayout,
        @NonNull MaterialTextView firstTextView,
        @NonNull MaterialTextView secondTextView
    ) {
        this.rootLayout = rootLayout;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }

}

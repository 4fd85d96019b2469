/*
 * Binding for the change_display_font_size layout, whose LinearLayout root must contain a
 * MaterialTextView with id previewView. bind confirms the view exists and wraps both, and inflate
 * builds the views and then calls bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class ChangeDisplayFontSizeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final MaterialTextView previewView;

    public ChangeDisplayFontSizeBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView previewView) {
        this.rootView = rootView;
        this.previewView = previewView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChangeDisplayFontSizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChangeDisplayFontSizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Never attaches during inflation, so bind receives this layout's root; attachToParent
        // true with a null parent then throws at addView.
        View root = inflater.inflate(R.layout.change_display_font_size, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChangeDisplayFontSizeBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        missingId: {
            id = R.id.previewView;
            // A view of another class under this id throws ClassCastException at this assignment
            // instead of reaching the null check.
            MaterialTextView previewView = ViewBindings.findChildViewById(rootView, id);
            if (previewView == null) {
                break missingId;
            }

            // The root must be a LinearLayout for this cast to succeed.
            return new ChangeDisplayFontSizeBinding((LinearLayout) rootView, previewView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

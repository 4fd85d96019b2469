/*
 * Holds the item_live_chat layout, whose root is a MaterialCardView containing a Fresco image and
 * a label text. bind finds the image and then the label by id, and throws naming the first one
 * absent. Both inflate overloads end in bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import com.evneren.master4d.R;

public final class LiveChatItemBinding implements ViewBinding {

    @NonNull
    private final MaterialCardView rootView;

    @NonNull
    public final SimpleDraweeView channelImageView;

    @NonNull
    public final MaterialTextView channelLabelTextView;

    public LiveChatItemBinding(@NonNull MaterialCardView rootView, @NonNull SimpleDraweeView channelImageView, @NonNull MaterialTextView channelLabelTextView) {
        this.rootView = rootView;
        this.channelImageView = channelImageView;
        this.channelLabelTextView = channelLabelTextView;
    }

    @Override
    @NonNull
    public MaterialCardView getRoot() {
        // Typed MaterialCardView rather than View, so callers can use card methods on the root
        // without a cast.
        return rootView;
    }

    @NonNull
    public static LiveChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LiveChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the card itself, which bind casts. The
        // parent, if any, supplies layout params, and the card is added only when asked.
        View root = inflater.inflate(R.layout.item_live_chat, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LiveChatItemBinding bind(@NonNull View rootView) {
        // The id of the view being looked up, so the message below names the first one missing.
        int id;
        // id keeps the lookup in progress. A missing image reports channelImageView, and the label
        // is not searched in that case.
        missingId: {
            id = R.id.channelImageView;
            SimpleDraweeView channelImageView = ViewBindings.findChildViewById(rootView, id);
            if (channelImageView == null) {
                break missingId;
            }

            id = R.id.channelLabelTextView;
            MaterialTextView channelLabelTextView = ViewBindings.findChildViewById(rootView, id);
            if (channelLabelTextView == null) {
                break missingId;
            }

            // The root must be a MaterialCardView, unlike the other holders here whose roots are
            // LinearLayouts or an ImageView. Another root type throws ClassCastException.
            return new LiveChatItemBinding((MaterialCardView) rootView, channelImageView, channelLabelTextView);
        }
        // getResourceName turns the failing id into its package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Holds the views of a LinearLayout screen: a title, two MaterialCardViews each with a
 * MaterialTextView, four inner LinearLayouts, an ImageView, a RecyclerView and four more
 * CustomTextViews. The constructor only stores references, and getRoot returns the outer
 * LinearLayout.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.evneren.master4d.common.view.CustomTextView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final MaterialCardView firstCard;
    @NonNull
    public final MaterialTextView firstTextView;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final CustomTextView fifthTextView;
    @NonNull
    public final CustomTextView fourthTextView;
    @NonNull
    public final LinearLayout fourthLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final MaterialCardView secondCard;
    @NonNull
    public final MaterialTextView secondTextView;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final CustomTextView sixthTextView;
    @NonNull
    public final CustomTextView thirdTextView;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final CustomTextView titleTextView;

    /**
     * Arguments come grouped by screen position, not in field declaration order: root, title,
     * first card and text, second card and text, two layouts, two text views, recycler, image, two
     * text views, two layouts. Many neighbours share a type, so a misordered call still compiles
     * and binds the wrong view.
     */
    public CardListBinding(@NonNull LinearLayout linearLayout, @NonNull CustomTextView customTextView, @NonNull MaterialCardView materialCardView, @NonNull MaterialTextView materialTextView, @NonNull MaterialCardView materialCardView2, @NonNull MaterialTextView materialTextView2, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull CustomTextView customTextView2, @NonNull CustomTextView customTextView3, @NonNull RecyclerView recyclerView, @NonNull ImageView imageView2, @NonNull CustomTextView customTextView4, @NonNull CustomTextView customTextView5, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5) {
        this.rootView = linearLayout;
        this.titleTextView = customTextView;
        this.firstCard = materialCardView;
        this.firstTextView = materialTextView;
        this.secondCard = materialCardView2;
        this.secondTextView = materialTextView2;
        this.firstLayout = linearLayout2;
        this.secondLayout = linearLayout3;
        // The image and recycler are stored in the reverse of their parameter order. Each line is
        // an independent field store, so this order has no effect.
        this.imageView = imageView2;
        this.recyclerView = recyclerView;
        // The CustomTextView parameters are numbered from 2 but fill third to sixth.
        // customTextView2 and customTextView3 go to thirdTextView and fourthTextView.
        // customTextView4 and customTextView5 go to fifthTextView and sixthTextView.
        this.thirdTextView = customTextView2;
        this.fourthTextView = customTextView3;
        this.fifthTextView = customTextView4;
        this.sixthTextView = customTextView5;
        this.thirdLayout = linearLayout4;
        this.fourthLayout = linearLayout5;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}

/*
 * Holds references to a grid of detail rows: fourteen MaterialTextViews, eleven LinearLayouts and
 * one SimpleDraweeView under a LinearLayout root. The constructor is the only way to build it and
 * copies each argument into the field of the same name. Nothing here inflates or looks up views,
 * so the caller supplies all twenty-seven. getRoot returns the root so it can be attached to a
 * parent.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.textview.MaterialTextView;

import androidx.viewbinding.ViewBinding;

public final class DetailGridBinding implements ViewBinding {

  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final MaterialTextView firstText;

  @NonNull
  public final MaterialTextView secondText;

  @NonNull
  public final LinearLayout firstLayout;

  @NonNull
  public final MaterialTextView thirdText;

  @NonNull
  public final MaterialTextView fourthText;

  /**
   * The only image in the grid. In the constructor's order it sits between fourthText and
   * secondLayout.
   */
  @NonNull
  public final SimpleDraweeView imageView;

  @NonNull
  public final LinearLayout secondLayout;

  @NonNull
  public final LinearLayout thirdLayout;

  @NonNull
  public final MaterialTextView fifthText;

  @NonNull
  public final LinearLayout fourthLayout;

  @NonNull
  public final MaterialTextView sixthText;

  @NonNull
  public final MaterialTextView seventhText;

  @NonNull
  public final LinearLayout fifthLayout;

  @NonNull
  public final MaterialTextView eighthText;

  @NonNull
  public final LinearLayout sixthLayout;

  @NonNull
  public final MaterialTextView ninthText;

  @NonNull
  public final LinearLayout seventhLayout;

  @NonNull
  public final MaterialTextView tenthText;

  @NonNull
  public final LinearLayout eighthLayout;

  @NonNull
  public final MaterialTextView eleventhText;

  @NonNull
  public final LinearLayout ninthLayout;

  @NonNull
  public final MaterialTextView twelfthText;

  @NonNull
  public final LinearLayout tenthLayout;

  @NonNull
  public final MaterialTextView thirteenthText;

  @NonNull
  public final LinearLayout eleventhLayout;

  @NonNull
  public final MaterialTextView fourteenthText;

  /**
   * Parameters interleave texts and layouts in one fixed order rather than grouping them by type:
   * firstText, secondText, firstLayout, thirdText, fourthText, imageView, secondLayout, and so on.
   * The compiler treats the fourteen MaterialTextView arguments as interchangeable, so a call that
   * shifts one by a position still builds. The view meant for eighthText would then land in
   * another field, so callers must match this order exactly.
   */
  public DetailGridBinding(@NonNull LinearLayout rootView, @NonNull MaterialTextView firstText,
      @NonNull MaterialTextView secondText, @NonNull LinearLayout firstLayout,
      @NonNull MaterialTextView thirdText, @NonNull MaterialTextView fourthText,
      @NonNull SimpleDraweeView imageView, @NonNull LinearLayout secondLayout,
      @NonNull LinearLayout thirdLayout, @NonNull MaterialTextView fifthText,
      @NonNull LinearLayout fourthLayout, @NonNull MaterialTextView sixthText,
      @NonNull MaterialTextView seventhText, @NonNull LinearLayout fifthLayout,
      @NonNull MaterialTextView eighthText, @NonNull LinearLayout sixthLayout,
      @NonNull MaterialTextView ninthText, @NonNull LinearLayout seventhLayout,
      @NonNull MaterialTextView tenthText, @NonNull LinearLayout eighthLayout,
      @NonNull MaterialTextView eleventhText, @NonNull LinearLayout ninthLayout,
      @NonNull MaterialTextView twelfthText, @NonNull LinearLayout tenthLayout,
      @NonNull MaterialTextView thirteenthText, @NonNull LinearLayout eleventhLayout,
      @NonNull MaterialTextView fourteenthText) {
    // Each field is final and set once here, so a binding keeps the same views for its whole life.
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
    this.firstLayout = firstLayout;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.imageView = imageView;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.fifthText = fifthText;
    this.fourthLayout = fourthLayout;
    this.sixthText = sixthText;
    this.seventhText = seventhText;
    this.fifthLayout = fifthLayout;
    this.eighthText = eighthText;
    this.sixthLayout = sixthLayout;
    this.ninthText = ninthText;
    this.seventhLayout = seventhLayout;
    this.tenthText = tenthText;
    this.eighthLayout = eighthLayout;
    this.eleventhText = eleventhText;
    this.ninthLayout = ninthLayout;
    this.twelfthText = twelfthText;
    this.tenthLayout = tenthLayout;
    this.thirteenthText = thirteenthText;
    this.eleventhLayout = eleventhLayout;
    this.fourteenthText = fourteenthText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

/*
 * Binds a form row under one LinearLayout. The row holds a Fresco player image, name and found
 * labels, two Material sliders, plus and minus image views, several icon images and a send button.
 * The caller constructs the binding with every view, then reads the public fields to set values
 * and attach listeners. getRoot returns the LinearLayout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.slider.Slider;
import com.google.android.material.textview.MaterialTextView;

public final class ComplexFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView imgIconPlayerFour;

  @NonNull
  public final ImageView imgIconPlayerFourRight;

  /**
   * sliderFound and sliderPoint are independent Material Sliders. Each keeps its own value, range
   * and step, and Slider rejects a value outside its range or off its step.
   */
  @NonNull
  public final Slider sliderFound;

  @NonNull
  public final Slider sliderPoint;

  @NonNull
  public final ImageView imgIconPlayerFourRightItem;

  @NonNull
  public final SimpleDraweeView imgPlayerFour;

  /**
   * imgPlayerPlus and imgPlayerSub are plain ImageViews, so they react to taps only after the
   * caller sets click listeners on them.
   */
  @NonNull
  public final ImageView imgPlayerPlus;

  @NonNull
  public final ImageView imgPlayerSub;

  @NonNull
  public final MaterialTextView txtPlayerFound;

  /**
   * txtPlayerSend is a MaterialButton despite its text-style prefix, so click handling goes here,
   * not on a text view.
   */
  @NonNull
  public final MaterialButton txtPlayerSend;

  @NonNull
  public final MaterialTextView txtPlayerFourName;

  public ComplexFormBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imgIconPlayerFour, @NonNull ImageView imgIconPlayerFourRight,
      @NonNull Slider sliderFound, @NonNull Slider sliderPoint,
      @NonNull ImageView imgIconPlayerFourRightItem, @NonNull SimpleDraweeView imgPlayerFour,
      @NonNull ImageView imgPlayerPlus, @NonNull ImageView imgPlayerSub,
      @NonNull MaterialTextView txtPlayerFound, @NonNull MaterialButton txtPlayerSend,
      @NonNull MaterialTextView txtPlayerFourName) {
    this.rootView = rootView;
    this.imgIconPlayerFour = imgIconPlayerFour;
    this.imgIconPlayerFourRight = imgIconPlayerFourRight;
    this.sliderFound = sliderFound;
    this.sliderPoint = sliderPoint;
    this.imgIconPlayerFourRightItem = imgIconPlayerFourRightItem;
    this.imgPlayerFour = imgPlayerFour;
    this.imgPlayerPlus = imgPlayerPlus;
    this.imgPlayerSub = imgPlayerSub;
    this.txtPlayerFound = txtPlayerFound;
    this.txtPlayerSend = txtPlayerSend;
    this.txtPlayerFourName = txtPlayerFourName;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

}

package com.evneren.master4d.common.view

import android.content.Context
import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.airbnb.lottie.value.LottieValueCallback
import com.evneren.master4d.R
import v5.c_2
import app.ui5.RefreshAnimationFactory
import app.ui5.SwitchableViewFactory

/**
 * Adds one vertical column with the Lottie view above a description line; q reports swipe progress
 * and r the refresh trigger.
 */
class LottieAnimatorSwipeRefreshLayout(context: Context, attr: AttributeSet?) :
    c_2(context, attr, 0) {

    var animationResId: Int = -1

    /**
     * Both views are created on first access, which happens in init when they are added.
     */
    private val lottieAnimationViewLazy: Lazy<LottieAnimationView> = lazy(RefreshAnimationFactory(context, this))

    private val swipeDescriptionTextViewLazy: Lazy<TextView> = lazy(SwitchableViewFactory(context, 0));

    private val lottieAnimationView: LottieAnimationView get() = lottieAnimationViewLazy.value;

    private val swipeDescriptionTextView: TextView get() = swipeDescriptionTextViewLazy.value;

    init {
        animationResId = R.raw.lottie_loader

        addView(
            LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(lottieAnimationView)
                addView(swipeDescriptionTextView)
            }
        )

        // Swipe progress listener
        q.add { swipeProgress: Float ->
            updateSwipeDescription(this, context, swipeProgress);
        }

        // Refresh trigger listener
        r.add { showLoadingDescription(context, this); };
    }

    /**
     * The argument goes straight into PorterDuffColorFilter as an ARGB int, with no resource
     * lookup.
     */
    fun setColorSchemeResources(color: Int) {

        val colorFilter =
            PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)

        val callback: LottieValueCallback<ColorFilter?> = LottieValueCallback<ColorFilter?>(colorFilter)

        // KeyPath("**") matches every layer, and SRC_ATOP keeps each layer's alpha while replacing
        // its color.
        lottieAnimationView.addValueCallback(KeyPath("**"), LottieProperty.COLOR_FILTER, callback);
    }

    /**
     * Animation runs after d() and pauses after e(), with the base handling done first.
     */
    override fun d() {
        super.onNext()
        lottieAnimationView.resumeAnimation()
    }

    override fun e() {
        super.e()
        lottieAnimationView.pauseAnimation()
    }

    companion object {

        fun updateSwipeDescription(layout: LottieAnimatorSwipeRefreshLayout, context: Context, swipeProgress: Float) {
            with(layout) {
                // Every progress update resumes the animation, so a pause from e() does not
                // outlast the next swipe.
                lottieAnimationView.resumeAnimation()
                // Below 1f asks the user to keep pulling; from 1f up asks for release, e.g. 0.6
                // gives pull_down_to_refresh and 1.0 gives release_to_refresh.
                if (swipeProgress < 1f) {
                    swipeDescriptionTextView.text = context.getString(R.string.pull_down_to_refresh)
                } else {
                    swipeDescriptionTextView.text = context.getString(R.string.release_to_refresh)
                }
            }
        }

        private fun showLoadingDescription(context: Context, layout: LottieAnimatorSwipeRefreshLayout) {
            with(layout) {
                lottieAnimationView.resumeAnimation()
                swipeDescriptionTextView.text = context.getString(R.string.loading)
            }
        }

        const val DEFAULT_STATE = 0

    }


}

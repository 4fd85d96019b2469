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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import android.view.View
import app.ui5.RefreshAnimationFactory
import app.ui5.SwitchableViewFactory

/**
 * Adds one vertical column with the Lottie view above a description line; q reports swipe progress
 * and r the refresh trigger.
 */
class LottieAnimatorSwipeRefreshLayout(context: Context, attr: AttributeSet?) :
    SwipeRefreshLayout(context, attr) {

    var animationResId: Int = -1

    /**
     * Both views are created on first access, which happens in init when they are added.
     */
    private val lottieAnimationViewLazy: Lazy<LottieAnimationView> = lazy(RefreshAnimationFactory(context, this))

    private val swipeDescriptionTextViewLazy: Lazy<TextView> = lazy(SwitchableViewFactory(context, 0));

    private val lottieAnimationView: LottieAnimationView get() = lottieAnimationViewLazy.value;

    private val swipeDescriptionTextView: TextView get() = swipeDescriptionTextViewLazy.value;

    /** Swipe progress listeners (1f is the distance that triggers a refresh): the q of the old base class. */
    val q = ArrayList<(Float) -> Unit>()

    /** Refresh trigger listeners: the r of the old base class. */
    val r = ArrayList<() -> Unit>()

    private var lastSwipeProgress = 0f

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
    fun d() {
        super.setRefreshing(true)
        lottieAnimationView.resumeAnimation()
    }

    fun e() {
        super.setRefreshing(false)
        lottieAnimationView.pauseAnimation()
    }

    /** The column holding the animation and the description, added in init. */
    private val headerView: View get() = lottieAnimationView.parent as View

    /** Starting and stopping the refresh runs and pauses the animation, as d() and e() do. */
    override fun setRefreshing(refreshing: Boolean) {
        if (refreshing) d() else e()
    }

    /** Tells the refresh trigger listeners before the caller's own listener. */
    override fun setOnRefreshListener(listener: OnRefreshListener?) {
        super.setOnRefreshListener(OnRefreshListener {
            r.forEach { it() }
            listener?.onRefresh()
        })
    }

    /**
     * SwipeRefreshLayout scrolls the first child that is not its own spinner, so the column added in
     * init moves behind the content that the layout file adds.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        val header = headerView
        removeView(header)
        addView(header)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        headerView.measure(
            MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.AT_MOST),
            MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.AT_MOST)
        )
    }

    /** The column sits at the top centre, above the content, and shows while pulling or refreshing. */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val header = headerView
        val headerLeft = (measuredWidth - header.measuredWidth) / 2
        header.layout(headerLeft, 0, headerLeft + header.measuredWidth, header.measuredHeight)
        header.bringToFront()
    }

    /** Reads the pull distance off the spinner's position and tells the swipe progress listeners. */
    override fun dispatchDraw(canvas: android.graphics.Canvas) {
        val spinner = getChildAt(0)
        val distance = progressViewEndOffset.coerceAtLeast(1)
        val progress = if (spinner == null || spinner === headerView) 0f
            else ((spinner.top - progressViewStartOffset).toFloat() / distance).coerceAtLeast(0f)
        headerView.visibility = if (progress > 0f || isRefreshing) View.VISIBLE else View.INVISIBLE
        if (progress != lastSwipeProgress) {
            lastSwipeProgress = progress
            if (progress > 0f && !isRefreshing) q.forEach { it(progress) }
        }
        super.dispatchDraw(canvas)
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

/** The description label factory (type 0) always builds a TextView. */
private fun lazy(factory: SwitchableViewFactory): Lazy<TextView> = kotlin.lazy { factory() as TextView }

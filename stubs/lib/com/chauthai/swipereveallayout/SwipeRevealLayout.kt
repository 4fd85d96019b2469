// Stand-in for the unserved swipe-reveal-layout library (com.chauthai.swipereveallayout), which no
// registry here serves. A small working replacement: a FrameLayout whose main view (its second child)
// is dragged sideways to reveal the view behind it (its first child), with the members the app calls.
package com.chauthai.swipereveallayout

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs

/**
 * The first child is the secondary view (the actions), laid out at the drag edge; the second child is
 * the main view, which covers it when closed and slides away by the secondary view's width when open.
 */
open class SwipeRevealLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /** Told of every change of [state]: one of the STATE_ constants. */
    fun interface DragStateChangeListener {
        fun onDragStateChanged(state: Int)
    }

    /** Which edge the main view is dragged from: [DRAG_EDGE_RIGHT] reveals the secondary view on the right. */
    var dragEdge: Int = DRAG_EDGE_RIGHT
        set(value) {
            field = value
            requestLayout()
        }

    var state: Int = STATE_CLOSE
        private set

    private var lockDrag = false
    private var aborted = false
    private var layoutCount = 0
    private var dragStateChangeListener: DragStateChangeListener? = null
    private var mainView: View? = null
    private var secondaryView: View? = null

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            aborted = false
            return !lockDrag && child === mainView
        }

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int = child.top

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int =
            left.coerceIn(minOf(closedLeft(), openLeft()), maxOf(closedLeft(), openLeft()))

        override fun getViewHorizontalDragRange(child: View): Int = revealWidth()

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val towardsOpen = if (dragEdge == DRAG_EDGE_RIGHT) xvel < 0 else xvel > 0
            val fling = abs(xvel) > FLING_VELOCITY * resources.displayMetrics.density
            val pastHalf = abs(releasedChild.left - closedLeft()) > revealWidth() / 2
            val open = if (fling) towardsOpen else pastHalf
            val target = if (open) openLeft() else closedLeft()
            if (dragHelper.settleCapturedViewAt(target, releasedChild.top)) {
                setState(if (open) STATE_OPENING else STATE_CLOSING)
                ViewCompat.postInvalidateOnAnimation(this@SwipeRevealLayout)
            } else {
                setState(if (open) STATE_OPEN else STATE_CLOSE)
            }
        }

        override fun onViewDragStateChanged(dragState: Int) {
            when (dragState) {
                ViewDragHelper.STATE_DRAGGING -> setState(STATE_DRAGGING)
                ViewDragHelper.STATE_IDLE -> {
                    val main = mainView ?: return
                    setState(if (main.left == closedLeft()) STATE_CLOSE else STATE_OPEN)
                }
            }
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            invalidate()
        }
    })

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViews()
    }

    private fun findViews() {
        if (childCount >= 2) {
            secondaryView = getChildAt(0)
            mainView = getChildAt(1)
        } else if (childCount == 1) {
            mainView = getChildAt(0)
        }
    }

    private fun revealWidth(): Int = secondaryView?.width ?: 0

    private fun closedLeft(): Int = paddingLeft

    private fun openLeft(): Int =
        if (dragEdge == DRAG_EDGE_RIGHT) closedLeft() - revealWidth() else closedLeft() + revealWidth()

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (mainView == null) findViews()
        val mainLeftBefore = mainView?.takeIf { layoutCount > 0 }?.left
        super.onLayout(changed, left, top, right, bottom)
        val secondary = secondaryView
        if (secondary != null) {
            val secondaryLeft = if (dragEdge == DRAG_EDGE_RIGHT) width - paddingRight - secondary.measuredWidth else paddingLeft
            secondary.layout(secondaryLeft, secondary.top, secondaryLeft + secondary.measuredWidth, secondary.bottom)
        }
        val main = mainView
        if (main != null) {
            // Keeps the open or closed position across layouts; a drag or slide in progress keeps its own.
            val target = when (state) {
                STATE_OPEN -> openLeft()
                STATE_CLOSE -> closedLeft()
                else -> mainLeftBefore ?: closedLeft()
            }
            main.offsetLeftAndRight(target - main.left)
        }
        layoutCount++
    }

    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (lockDrag) return super.onInterceptTouchEvent(ev)
        val intercept = dragHelper.shouldInterceptTouchEvent(ev)
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return intercept
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (lockDrag) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        if (dragHelper.viewDragState == ViewDragHelper.STATE_DRAGGING) {
            parent?.requestDisallowInterceptTouchEvent(true)
        }
        return true
    }

    private fun setState(newState: Int) {
        if (state == newState) return
        state = newState
        dragStateChangeListener?.onDragStateChanged(newState)
    }

    /** Slides the main view away to show the secondary view. */
    fun open(animation: Boolean) {
        val main = mainView
        aborted = false
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, openLeft(), main.top)) {
            setState(STATE_OPENING)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            setState(STATE_OPEN)
            requestLayout()
        }
    }

    /** Slides the main view back over the secondary view. */
    fun close(animation: Boolean) {
        val main = mainView
        aborted = false
        if (animation && main != null && dragHelper.smoothSlideViewTo(main, closedLeft(), main.top)) {
            setState(STATE_CLOSING)
            ViewCompat.postInvalidateOnAnimation(this)
        } else {
            dragHelper.abort()
            setState(STATE_CLOSE)
            requestLayout()
        }
    }

    fun isOpened(): Boolean = state == STATE_OPEN

    fun isClosed(): Boolean = state == STATE_CLOSE

    /** While locked, the main view cannot be dragged. */
    fun setLockDrag(lock: Boolean) {
        lockDrag = lock
    }

    fun isDragLocked(): Boolean = lockDrag

    fun setDragStateChangeListener(listener: DragStateChangeListener?) {
        dragStateChangeListener = listener
    }

    /** Stops any drag or settling, as a recycled row is bound again. */
    fun abort() {
        aborted = true
        dragHelper.abort()
    }

    /** True until the layout has been laid out twice, so a rebound row asks for a fresh layout. */
    fun shouldRequestLayout(): Boolean = layoutCount < 2

    // The app's row adapter (app/adapter2/BetNumberAdapter) has ViewBinderHelper.bind inlined and reaches
    // these members by the short names of the library's compiled form; they delegate to the ones above.

    /** How many times the layout has been laid out. */
    val B: Int get() = layoutCount

    /** Whether the last drag was stopped by [abort]. */
    var p: Boolean
        get() = aborted
        set(value) { aborted = value }

    /** The drag, whose a() stops it. */
    val y: DragAbort = DragAbort { dragHelper.abort() }

    fun e(animation: Boolean) = close(animation)

    fun f(animation: Boolean) = open(animation)

    fun interface DragAbort {
        fun a()
    }

    companion object {
        const val STATE_CLOSE = 0
        const val STATE_CLOSING = 1
        const val STATE_OPEN = 2
        const val STATE_OPENING = 3
        const val STATE_DRAGGING = 4

        const val DRAG_EDGE_LEFT = 1
        const val DRAG_EDGE_RIGHT = 2

        private const val FLING_VELOCITY = 300
    }
}

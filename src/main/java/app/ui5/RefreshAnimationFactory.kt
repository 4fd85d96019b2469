/*
 * Builds the indicator for a pull-to-refresh layout: a looping Lottie animation taken from the
 * layout's animationResId, sized 36dp square on a white oval with 4dp elevation.
 */
package app.ui5

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.ViewGroup

import com.airbnb.lottie.LottieAnimationView
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout

import androidx.core.view.ViewCompat

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class RefreshAnimationFactory(
    val context: Context,
    val refreshLayout: LottieAnimatorSwipeRefreshLayout
) : Function0<LottieAnimationView> {

    override fun invoke(): LottieAnimationView {
        val animationView = LottieAnimationView(context)

        val animationResId = refreshLayout.animationResId
        // -1 means the layout has no animation resource, so building the indicator fails with
        // IllegalStateException.
        if (animationResId == -1) {
            throw IllegalStateException("Could not resolve an animation for your pull to refresh layout")
        }
        animationView.setAnimation(animationResId)
        // Loop the animation indefinitely.
        animationView.repeatCount = -1

        // 36dp is converted to pixels and truncated; at density 2 this is 72 px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 36f, context.resources.displayMetrics).toInt()

        val layoutParams = ViewGroup.LayoutParams(size, size)

        animationView.layoutParams = ViewGroup.MarginLayoutParams(layoutParams)

        val density = context.resources.displayMetrics.density

        val shapeDrawable = ShapeDrawable(OvalShape()).apply {
            paint.color = Color.WHITE
        }

        // Elevation is given in pixels, so 4dp is multiplied by the screen density.
        ViewCompat.setElevation(animationView, 4 * density)

        animationView.background = shapeDrawable

        return animationView
    }
}

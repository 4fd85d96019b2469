/*
 * Backs the font and display size settings. onReady publishes a FontDisplaySizeModel and seeds the
 * two slider positions from the saved font size and display metrics. Each button or slider event
 * is passed, with this view model and a case number, to a dispatcher class, and saving works the
 * same way. The alias properties expose the underlying streams under the names those dispatchers
 * and the screen read, so two names can point at one stream.
 */
package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.module.main.model.FontDisplaySizeModel
import app.helpers.SessionManager
import app.util.LiveDataFactory
import app.dispatch.ActionCallback
import app.dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.dispatch.CallbackDispatcher
import app.dispatch.ClickDispatcher
import app.dispatch.DispatchConsumer
import io.reactivex.rxjava3.core.Observable

class ChangeDisplayFontSizeViewModel(
    application: Application,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "change_display_font_size"

    // ── State ─────────────────────────────────────────────────────────────
    val displaySize = LiveDataFactory.create<FontDisplaySizeModel>()

    /**
     * The six size pairs are declared here but never set in this class. Only labelSizes is read,
     * through labelTextSize.
     */
    val headingSizes  = LiveDataFactory.create<Pair<Float, Float>>()
    val bodySizes     = LiveDataFactory.create<Pair<Float, Float>>()
    val captionSizes  = LiveDataFactory.create<Pair<Float, Float>>()
    val labelSizes    = LiveDataFactory.create<Pair<Float, Float>>()
    val buttonSizes   = LiveDataFactory.create<Pair<Float, Float>>()
    val subtitleSizes = LiveDataFactory.create<Pair<Float, Float>>()

    val scaleSmall      = LiveDataFactory.create<Float>()
    val scaleMedium     = LiveDataFactory.create<Float>()
    val scaleLarge      = LiveDataFactory.create<Float>()
    val scaleExtraLarge = LiveDataFactory.create<Float>()

    // ── Events ────────────────────────────────────────────────────────────
    val sizeChangedEvent = LiveDataFactory.createEvent<Unit>()

    // The same values under the names the screen and its handlers use: scaleSmall and scaleMedium
    // are the font and display scales that are saved, scaleLarge and scaleExtraLarge the positions
    // the plus and minus buttons give the two sliders.
    val fontSize get() = scaleSmall
    /**
     * fontSize and currentScale share scaleSmall, and newFontSize and fontSliderValue share
     * scaleLarge, so a write through either name changes the same value.
     */
    val currentScale get() = scaleSmall
    val zoomLevel get() = scaleMedium
    val newFontSize get() = scaleLarge
    val fontSliderValue get() = scaleLarge
    val displaySliderValue get() = scaleExtraLarge
    val sizeRange get() = displaySize
    val defaultTextSize get() = headingSizes
    val defaultIconSize get() = bodySizes
    val defaultImageSize get() = captionSizes
    /**
     * Only the first value of each labelSizes pair is exposed, and each read of this getter builds
     * a new mapped Observable.
     */
    val labelTextSize: Observable<Float> get() = labelSizes.map { it.first }
    val iconSize get() = buttonSizes
    val imageSize get() = subtitleSizes
    val saveSuccess get() = sizeChangedEvent

    /** The slider bounds, then the saved scales as the sliders' first positions. */
    fun onReady() {
        displaySize.onNext(FontDisplaySizeModel(0.8f, 1.4f, 1.0f, 2.0f, 0.1f, 1.0f))
        // Each run of onReady re-reads both positions from SessionManager and replaces any slider
        // position set before it.
        scaleLarge.onNext(sessionManager.getFontSize())
        scaleExtraLarge.onNext(sessionManager.getDisplayMetrics())
    }
    /**
     * A case number selects a case only within its own dispatcher class. DispatchConsumer 11 and
     * ActionDispatcher 11 are therefore separate cases.
     */
    fun onDecreaseFontClicked() = DispatchConsumer(this, 11).accept(Unit)
    fun onIncreaseFontClicked() = ActionDispatcher(this, 11).accept(Unit)
    fun onFontSliderChanged(value: Float) = ActionCallback(this, 12).accept(value)
    fun onDecreaseDisplayClicked() = CallbackDispatcher(this, 10).accept(Unit)
    fun onIncreaseDisplayClicked() = ActionDispatcher2(this, 10).accept(Unit)
    fun onDisplaySliderChanged(value: Float) = ClickDispatcher(this, 12).accept(value)
    /**
     * This ActionDispatcher comes from app.callbacks, a different class from the imported
     * app.dispatch.ActionDispatcher used for increasing the font.
     */
    fun onSaveClicked() = app.callbacks.ActionDispatcher(this, 9).accept(Unit)
}

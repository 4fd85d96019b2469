package app.viewmodel

import android.app.Application
import app.ui3.BaseViewModel
import com.evneren.master4d.module.main.model.FontDisplaySizeModel
import app.helpers.SessionManager
import app.util.LiveDataFactory

class ChangeDisplayFontSizeViewModel(
    application: Application,
    val sessionManager: SessionManager
) : BaseViewModel(application) {

    override fun getScreenName(): String = "change_display_font_size"

    // ── State ─────────────────────────────────────────────────────────────
    val displaySize = LiveDataFactory.create<FontDisplaySizeModel>()

    /**
     * Each text style keeps two Float values as a Pair, and all six styles share this shape.
     */
    val headingSizes  = LiveDataFactory.create<Pair<Float, Float>>()
    val bodySizes     = LiveDataFactory.create<Pair<Float, Float>>()
    val captionSizes  = LiveDataFactory.create<Pair<Float, Float>>()
    val labelSizes    = LiveDataFactory.create<Pair<Float, Float>>()
    val buttonSizes   = LiveDataFactory.create<Pair<Float, Float>>()
    val subtitleSizes = LiveDataFactory.create<Pair<Float, Float>>()

    /**
     * The four scale levels are separate LiveData values, so nothing here keeps them ordered or
     * consistent.
     */
    val scaleSmall      = LiveDataFactory.create<Float>()
    val scaleMedium     = LiveDataFactory.create<Float>()
    val scaleLarge      = LiveDataFactory.create<Float>()
    val scaleExtraLarge = LiveDataFactory.create<Float>()

    // ── Events ────────────────────────────────────────────────────────────
    val sizeChangedEvent = LiveDataFactory.createEvent<Unit>()
}

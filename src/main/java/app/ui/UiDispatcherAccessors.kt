package app.ui

import android.view.View
import androidx.appcompat.widget.Toolbar
import app.databinding.BetOneKeyboardBinding
import app.databinding.FragmentLoginBinding
import app.databinding.MainBinding
import app.databinding.ProfileBinding
import app.databinding.SocialLoginBinding
import app.databinding.SpinnerLayoutBinding
import app.databinding.ToolbarBinding
import app.helpers.ResourceResolver
import app.helpers.SessionManager
import app.platform.PlatformInfo
import app.ui3.BaseActivity
import app.ui3.BaseBindingFragment
import app.ui3.BaseListAdapter
import app.util.ClickUtils
import com.evneren.master4d.R
import com.evneren.master4d.server.response.WithdrawalMasterDataCover
import io.reactivex.rxjava3.disposables.DisposableContainer
import io.reactivex.rxjava3.functions.Consumer

// The names the app.ui dispatchers use for members the screens, bindings and helpers hold under
// other names.

// Bottom-bar tabs of MainBinding, in the order the dispatchers restyle them: first Home, second
// Wallet, third Referral; the icon/title/background/selector set is the Setting tab.
internal val MainBinding.firstTabImageView get() = homeImageView
internal val MainBinding.firstTabTextView get() = homeTextView
internal val MainBinding.firstTabBackgroundView get() = homeBackgroundView
internal val MainBinding.firstTabLayout get() = homeLayout
internal val MainBinding.secondTabImageView get() = walletImageView
internal val MainBinding.secondTabTextView get() = walletTextView
internal val MainBinding.secondTabBackgroundView get() = walletBackgroundView
internal val MainBinding.secondTabLayout get() = walletLayout
internal val MainBinding.thirdTabImageView get() = referralImageView
internal val MainBinding.thirdTabTextView get() = referralTextView
internal val MainBinding.thirdTabBackgroundView get() = referralBackgroundView
internal val MainBinding.thirdTabLayout get() = referralLayout
internal val MainBinding.iconImage get() = settingImageView
internal val MainBinding.titleTextView get() = settingTextView
internal val MainBinding.backgroundLayout get() = settingBackgroundView
internal val MainBinding.selectorView get() = settingLayout

// BaseActivity keeps these helpers as properties; the dispatchers call Java-style getters.
internal fun BaseActivity.getVersionChecker() = versionChecker
internal fun BaseActivity.getAppSettings() = appSettings
internal fun SessionManager.getUserCurrency() = getCurrency()
internal fun BaseBindingFragment.dimensions() = appConfig

// ResourceResolver picks one of two resources by a condition.
internal fun ResourceResolver.selectDrawable(drawableId: Int, condition: Boolean, fallbackDrawableId: Int) =
    getDrawableByCondition(drawableId, condition, fallbackDrawableId)
internal fun ResourceResolver.pickDrawable(drawableId: Int, condition: Boolean, fallbackDrawableId: Int) =
    getDrawableByCondition(drawableId, condition, fallbackDrawableId)
internal fun ResourceResolver.pickColor(color: Int, condition: Boolean, fallbackColor: Int) =
    getColorByCondition(color, condition, fallbackColor)

internal fun PlatformInfo.putString(value: String?, key: String) = put(value, key)

/** Marks the row with this id (its position) as the selected one. */
internal fun BaseListAdapter<*>.setSelectedId(id: Int) = updateSelectedId(id)

// BetOne's keypad: while a number set row is selected the save key (right panel) shows, otherwise
// the add key (middle panel).
internal val BetOneKeyboardBinding.rightPanel get() = keypadSaveLinearLayout
internal val BetOneKeyboardBinding.valueOne get() = keypadSave
internal val BetOneKeyboardBinding.middlePanel get() = keypadAddLinearLayout
internal val BetOneKeyboardBinding.valueTwo get() = keypadAdd

/** BetOne's toolbar, which shows the balance. */
internal val ProfileBinding.includedMenu: ToolbarBinding get() = toolbarLayout

// The social login row: the toggle is the WhatsApp card, googleLayout the Google card.
internal val SocialLoginBinding.toggle get() = whatsappCardView
internal val SocialLoginBinding.googleLayout get() = googleCardView
/** The login screen's social login row. */
internal val FragmentLoginBinding.filterSection get() = socialLoginLayout

// The picker's toolbar is looked up inside the layout.
internal val SpinnerLayoutBinding.includedFooter get() = this
internal val SpinnerLayoutBinding.toolbar: Toolbar get() = root.findViewById(R.id.toolbar)

/** The withdrawal master data carries no placeholder text, so the field keeps its own hint. */
internal val WithdrawalMasterDataCover.withdrawalPlaceholder: String? get() = null

// The bank list may be missing from the response; it then reads as empty.
internal fun <T> ArrayList<T>?.isNotEmpty(): Boolean = !isNullOrEmpty()
internal fun <T> ArrayList<T>?.firstOrNull(): T? = if (isNullOrEmpty()) null else this!![0]

/** A click listener written as a function: each throttled click passes the view to it. */
internal fun ClickUtils.singleTapWithDebounce(view: View, bag: DisposableContainer, onClick: (View) -> Unit, mask: Int) =
    singleTapWithDebounce(view, bag, Consumer<Unit> { onClick(view) }, mask)

/*
 * Routes single-bet screen events into the view model, and kind chooses how the input is read.
 * Kind 0 takes a number type index: it sets the length limit and minimum length, then clears the
 * typed number and rebuilds the number set model. Kind 1 opens number entry with bet option A2.
 * Any other kind takes an action string with an optional Intent. It then closes the screen,
 * applies a date or provider spinner pick, removes or edits a round row, or refreshes the balance.
 */
package app.bet

import android.content.Intent
import android.os.Build
import android.os.Parcelable
import app.navigation.ParcelableExtras
import com.evneren.master4d.base.SpinnerOutputModel
import com.evneren.master4d.module.bet.model.NumberSetModel

import io.reactivex.rxjava3.functions.Consumer
import kotlin.reflect.KClass
import model.AffiliateGroupType

class BetOneEventConsumer2(
    private val viewModel: BetOneViewModel,
    private val kind: Int
) : Consumer<Any> {
    override fun accept(input: Any) {
        when (kind) {
            0 -> {
                // Throws ClassCastException if a kind-0 consumer receives anything but an Int; the
                // casts in the other branches behave the same way.
                val index = input as Int
                viewModel.lengthLimit.onNext(index)
                val listNum = viewModel.numberTypeList.value
                if (listNum != null) {
                    // The index is not bounds-checked, so an index past the list throws.
                    val element = listNum[index]
                    if (element != null) {
                        viewModel.minimumLength.onNext(element.toInt())
                    }
                }
                // The input is cleared before the model is built, so the NumberSetModel carries
                // the cleared input along with the new minimum length.
                viewModel.numberInput.onNext("")
                viewModel.numberSetModel.onNext(NumberSetModel(
                    viewModel.numberInput.value,
                    viewModel.minimumLength.value
                ))
                viewModel.updateButtonStates()
            }
            1 -> {
                val u = input as Unit
                viewModel.selectedBetType.onNext(BetOption.A2)
                viewModel.numberSetVisibleEvent.onNext(true)
                viewModel.clearAmounts()
            }
            else -> {
                val (action, intent) = input as Pair<String, Intent?>
                when (action) {
                    "BET_ONE_PLACE_BET" -> viewModel.closeEvent.onNext(Unit)
                    "SPINNER_SELECTION" -> {
                        val spinnerModel = intent?.let {
                            val clazz: KClass<*> = SpinnerOutputModel::class
                            val value: Any? = when (clazz) {
                                String::class -> it.getStringExtra("OBJECT")
                                Int::class -> it.getIntExtra("OBJECT", 0)
                                Double::class -> it.getDoubleExtra("OBJECT", 0.0)
                                Boolean::class -> it.getBooleanExtra("OBJECT", false)
                                else -> if (Parcelable::class.java.isAssignableFrom(SpinnerOutputModel::class.java)) {
                                    // The class-typed getParcelableExtra overload exists from API
                                    // 33; older releases use the deprecated untyped getter with a
                                    // safe cast.
                                    if (Build.VERSION.SDK_INT >= 33) {
                                        ParcelableExtras.getSpinnerModelExtra(it)
                                    } else {
                                        @Suppress("DEPRECATION")
                                        (it.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel)
                                    }
                                } else null
                            }
                            // A missing intent or an extra of another type leaves spinnerModel
                            // null, and then the when below does nothing.
                            value as? SpinnerOutputModel
                        }
                        when (spinnerModel?.dropDownType) {
                            // Both dropdown types store the pool index, pick the draw date at the
                            // selected position, and reload the provider list.
                            AffiliateGroupType.BET_ONE_DATE, AffiliateGroupType.DrawTimeName -> {
                                viewModel.poolIndex.onNext(spinnerModel.positionSelected)
                                viewModel.masterData.value?.dateList
                                    ?.get(spinnerModel.positionSelected)
                                    ?.let { viewModel.selectedDrawDate.onNext(it) }
                                viewModel.loadProviderList()
                            }
                            AffiliateGroupType.LotteryProviderName -> {
                                // The provider is stored before the pool and number type lists are
                                // recomputed, so those updates run after the selection is held.
                                viewModel.providerList.value
                                    ?.get(spinnerModel.positionSelected)
                                    ?.let { viewModel.selectedProvider.onNext(it) }
                                viewModel.updatePoolList()
                                viewModel.updateNumberTypeList()
                            }
                            else -> {}
                        }
                    }
                    "BET_ONE_REMOVE_NUMBER" -> {
                        intent?.let {
                            // Position defaults to 0 when the INT extra is absent, so an intent
                            // without it removes the first row.
                            val position = it.getIntExtra("INT", 0)
                            val data = viewModel.roundDataList.value
                            if (data != null) {
                                // The same mutable list is emitted again after the removal so that
                                // subscribers see the change.
                                data.removeAt(position)
                                viewModel.roundDataList.onNext(data)
                                viewModel.updateSelectedPoolState()
                            }
                            // The balance is recomputed even when no round list is held.
                            viewModel.updateBalance()
                        }
                    }
                    "BO_REFRESH" -> viewModel.fetchBalance()
                    "BET_ONE_EDIT_NUMBER" -> {
                        intent?.let {
                            // As with removal, a missing INT extra loads row 0.
                            val position = it.getIntExtra("INT", 0)
                            viewModel.loadRoundData(position)
                        }
                    }
                }
            }
        }
    }
}

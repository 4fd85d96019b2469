/*
 * Shows a dialog grid of partnerships handed in through the arguments. The list read in onCreate
 * goes into partnershipsState, which onViewCreated forwards into the view model's partnerships
 * subject, and that same subject is submitted to the adapter. Tapped positions go from the adapter
 * to ActionDispatcher2. Each partnershipName value sets the dialog title and starts an ACTION_VIEW
 * intent. The close button sends navigateEvent, which dismisses the dialog.
 */
package app.announcement

import app.ui.adapter2.PartnershipAdapter
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui3.BaseDialogFragment
import com.evneren.master4d.server.response.Partnership
import app.databinding.DialogFragmentHomePartnershipBinding
import app.ui5.GridSpacingItemDecoration
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createSubject
import util.createSubjectWithDefault
import util.setWidthPercent
import util.tapWithDebounce
import app.dispatch.PartnershipViewModel
import kotlin.reflect.KClass

@Suppress("DEPRECATION")
class PartnershipFragment : BaseDialogFragment() {

    val viewModel: PartnershipViewModel by viewModel()

    /**
     * Receives the argument list in onCreate but is only subscribed in onViewCreated.
     */
    private val partnershipsState = createSubject<ArrayList<Partnership>>()
    /**
     * Starts with one PartnershipAdapter as its default value, which each binding reuses and the
     * !! reads below rely on.
     */
    val adapterHolder = createSubjectWithDefault(PartnershipAdapter())

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding =
        inflateBinding(inflater, container)
    /** The base dialog's bag, under the name this screen hands to its view model. */
    val fragmentLifecycle get() = disposeBag

    fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        return DialogFragmentHomePartnershipBinding.inflate(inflater, container, false).apply {
            // The spacing 38 is passed as a raw number, with no dp conversion.
            partnershipRecyclerView.addItemDecoration(
                GridSpacingItemDecoration(
                    3,
                    38
                )
            )

            partnershipRecyclerView.adapter = adapterHolder.value
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        if (bundle != null) {
            var list: ArrayList<Partnership>? = null
            // Plain values are read directly, Parcelable lists through the typed getters
            val listClass: KClass<*> = Partnership::class
            if (listClass != String::class && listClass != Int::class && listClass != CharSequence::class) {
                if (Parcelable::class.java.isAssignableFrom(Partnership::class.java)) {
                    // API 33 and later use BundleCompat's class-checked getter. Older levels use
                    // the deprecated untyped getter, which the class-level DEPRECATION suppression
                    // covers, and cast its result.
                    if (Build.VERSION.SDK_INT >= 33) {
                        @Suppress("UNCHECKED_CAST")
                        list = androidx.core.os.BundleCompat.getParcelableArrayList(bundle, "LIST", Partnership::class.java)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        val parcelableList = bundle.getParcelableArrayList<Parcelable>("LIST") as ArrayList<Partnership>?
                        if (parcelableList != null) {
                            list = parcelableList
                        }
                    }
                }
            } else {
                val value = bundle.get("LIST")
                if (value is ArrayList<*>) {
                    @Suppress("UNCHECKED_CAST")
                    list = value as ArrayList<Partnership>
                }
            }
            // A missing LIST key, or a list that cannot be read, leaves list null, so nothing is
            // emitted.
            if (list != null) {
                partnershipsState.onNext(list)
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, once the dialog and its window exist, and again on every later start.
        setWidthPercent(70)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)

        val dialogBinding = binding!! as DialogFragmentHomePartnershipBinding

        viewModel.apply {

            lifecycleSubject.onNext(fragmentLifecycle)

            // The list goes into the view model's partnerships subject. The itemInfoList
            // subscription below reads that same subject to fill the adapter.
            bind(partnershipsState) {
                updatePartnerships(it)
            }

            // When selectedPosition is a BehaviorSubject<Int?>, Kotlin picks the more specific
            // bindPosition overload at the bottom, which keeps only Integer values.
            bind(adapterHolder.value!!.selectedPosition) {
                updateSelection(it)
            }

            bind(dialogBinding.closeImageView.tapWithDebounce(500L)) {
                // Sent on navigateEvent, which the navigate subscription below answers with
                // dismiss.
                emitCloseEvent()
            }

        }

        viewModel.apply {
            filterTo(itemInfoList) { adapterHolder.value!!.submitList(it) }
            // Two subscriptions share partnershipName, so each value both sets the dialog title
            // and starts the view intent below.
            filterTo(partnershipName) {
                dialog?.setTitle(it)
            }
            // The tapped partner's link (ActionDispatcher2 case 0) opens in the browser.
            filterTo(partnershipName) { startActivity(android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(it))) }
            filterTo(navigate) {
                dismiss()
            }
        }
    }
}

// The screen's names for the partnership view model: the passed list, a tapped partner
// (ActionDispatcher2 case 0 turns it into its link) and the close button.
private val PartnershipViewModel.lifecycleSubject get() = uiState
/**
 * Generic forward to subscribeLight for any non-null element type.
 */
private fun <T : Any> PartnershipViewModel.bind(source: io.reactivex.rxjava3.core.Observable<T>, consumer: io.reactivex.rxjava3.functions.Consumer<in T>) = subscribeLight(source, consumer)
private fun PartnershipViewModel.updatePartnerships(list: ArrayList<Partnership>) = partnerships.onNext(list)
private fun PartnershipViewModel.updateSelection(position: Int) = app.dispatch.ActionDispatcher2(this, 0).accept(position)
private fun PartnershipViewModel.emitCloseEvent() = navigateEvent.onNext(Unit)
private val PartnershipViewModel.itemInfoList get() = partnerships
private val PartnershipViewModel.navigate get() = navigateEvent
/**
 * Filters the position stream to Integer instances before handing it to a consumer typed for Int.
 */
@JvmName("bindPosition")
private fun PartnershipViewModel.bind(source: io.reactivex.rxjava3.subjects.BehaviorSubject<Int?>, consumer: io.reactivex.rxjava3.functions.Consumer<Int>) =
    subscribeLight(source.ofType(Int::class.javaObjectType), consumer)
/**
 * Copies into a new list with a nullable element type, so the adapter never holds the caller's
 * list.
 */
private fun PartnershipAdapter.submitList(list: ArrayList<Partnership>) = replaceItems(ArrayList<Partnership?>(list))

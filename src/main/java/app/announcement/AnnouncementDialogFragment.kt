/*
 * Shows a bottom-anchored dialog that pages through the announcements passed as the "LIST"
 * argument. onCreate pushes the list into announcementList. onViewCreated binds that list, tab
 * clicks, checkbox changes and the close action as inputs of HomeAnnouncementViewModel. It binds
 * the view model's outputs back to tab building, the pager position and dismissal. The checkbox
 * state reaches the view model as it changes and again through dontShowAgain when the dialog is
 * closed.
 */
package app.announcement

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.evneren.master4d.server.response.Announcements
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.adapter.ActionHandler
import app.databinding.ListFilterBinding
import app.dispatch.HomeAnnouncementViewModel
import app.rx.CheckedChangeObservable
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import app.util.LiveDataFactory.click
import app.util.ViewUtils
import app.ui.adapter2.AnnouncementTabAdapter

class AnnouncementDialogFragment :
    BaseDialogFragment() {
    private val viewModel: HomeAnnouncementViewModel by viewModel()

    /**
     * Filled once in onCreate; the view model receives it as an input in onViewCreated.
     */
    private val announcementList = LiveDataFactory.create<ArrayList<Announcements>>()
    val tabAdapter =
        LiveDataFactory.createWithValue<AnnouncementTabAdapter>(AnnouncementTabAdapter())
    /**
     * Empty until a callback is stored; onDestroyView unregisters one only if present.
     */
    val pageChangeListener =
        LiveDataFactory.create<ViewPager2.OnPageChangeCallback?>()
    val currentPage = LiveDataFactory.createWithValue(0)
    val dontShowAgain = LiveDataFactory.createEvent<Boolean>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ListFilterBinding =
        ListFilterBinding.inflate(inflater, container, false)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Only the else branch can match, because the class tested is fixed. A Parcelable list
            // is read from "LIST" when Announcements implements Parcelable, and otherwise nothing
            // is read.
            val item = (when (Announcements::class) {
                String::class, Int::class, CharSequence::class -> it.get("LIST") as? ArrayList<Announcements>
                else -> {
                    if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getParcelableArrayList(
                            "LIST", Announcements::class.java
                        ) else it.getParcelableArrayList<Announcements>("LIST")
                    } else {
                        null
                    }
                }
            })

            item?.let { list -> announcementList.onNext(list) }
        }
    }

    override fun onDestroyView() {
        // Runs before super, while the pager in the binding can still be reached.
        pageChangeListener.value?.let { (binding!! as ListFilterBinding).viewPager.unregisterOnPageChangeCallback(it) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, when the dialog window exists, so the dialog sits at the bottom of the
        // screen.
        ViewUtils.setWindowGravity(this, Gravity.BOTTOM)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!! as ListFilterBinding

        binding.recyclerView.adapter = tabAdapter.value

        // Closing sends the "don't show again" state; dismissWithDialog saves it, then dismisses.
        binding.iconImageView.click(disposeBag()) { ActionHandler(4, this, binding)(binding.iconImageView) }

        bindViewModel(viewModel)

        with(viewModel) {
            // The dispose bag is handed to the view model before any input is bound.
            disposeBagSubject.value = disposeBag()
            bindInput(announcementList) { setList(it) }
            // tabAdapter was created with an initial adapter, so its value is present here; a
            // tapped tab position asks the view model to move the page.
            bindInput(tabAdapter.value!!.positionClicks) { movePage(it) }
            bindInput(CheckedChangeObservable(binding.checkBox)) { checkDontShow(it) }
            bindInput(dontShowAgain) { dismissWithDialog(it) }
        }

        // The announcement list builds the tabs and pages, pageIndex moves the pager, and
        // refreshEvent closes the dialog.
        bindOutput(viewModel.announcements) { setTab(it) }
        bindOutput(viewModel.pageIndex) { binding.viewPager.currentItem = it }
        bindOutput(viewModel.refreshEvent) { dismiss() }
    }

    /** Builds the tabs and one content page per announcement (ConfigAndDialogHandler case 12). */
    private fun setTab(list: ArrayList<Announcements>) = app.events.ConfigAndDialogHandler(this, 12).accept(list)

    /** The "don't show again" state sent on close; dismissWithDialog reads it. */
    val checkedSubject get() = dontShowAgain
}

/*
 * Shows live chat links in a recycler view and opens a tapped link in an external viewer.
 * onViewCreated connects the load trigger and adapter taps to LiveChatViewModel through the
 * private extensions at the bottom. It renders liveChatLinks into the adapter and turns each
 * chatUrlEvent into an ACTION_VIEW intent. A load is requested once each time the view is created.
 */
package app.intentextras

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.ui3.BaseBindingFragment
import app.databinding.RecyclerPairBinding
import app.util.LiveDataFactory
import app.viewmodel.LiveChatViewModel
import adapter.LiveChatAdapter
import com.evneren.master4d.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class LiveChatFragment : BaseBindingFragment() {

    private val viewModel: LiveChatViewModel by viewModel()

    private val chatAdapter = LiveDataFactory.createDefault(LiveChatAdapter())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_live_chat, container, false)
        // The binding is built by hand, so a layout without recyclerView fails here with the
        // resource name in the message.
        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.recyclerView)
        if (recyclerView == null) {
            val resourceName = view.resources.getResourceName(R.id.recyclerView)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        // The root view must be a LinearLayout, or this cast throws.
        return RecyclerPairBinding(view as LinearLayout, recyclerView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        binding!!

        viewModel.hostLifecycle.onNext(lifecycleProvider())
        viewModel.subscribeInput(loadTrigger, viewModel::onLoad)
        viewModel.subscribeInput(chatAdapter.value!!.itemClicked, viewModel::onChatClick)

        binding!!
        subscribeOutput(viewModel.liveChatList) {
            chatAdapter.value?.submitList(it)
        }

        subscribeOutput(viewModel.openLiveChat) {
            // Each URL is parsed and handed to any app that can view it; startActivity throws
            // ActivityNotFoundException if none can.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
        }

        with((binding!! as RecyclerPairBinding).recyclerView) {
            adapter = chatAdapter.value
            // Touch events are not split between rows, so two rows cannot be tapped at the same
            // time.
            isMotionEventSplittingEnabled = false
            layoutManager = LinearLayoutManager(packageContext)
        }
        // Load chat
        loadTrigger.onNext(Unit)
    }

}

// The screen's names for the live chat view model: a load fetches the CMS data (ActionConsumer2
// case 12 keeps the active live chat links), and a tapped row opens its link.
private val LiveChatViewModel.hostLifecycle get() = uiState
/**
 * Each load builds a new consumer and passes it Unit.
 */
private fun LiveChatViewModel.onLoad(unit: Unit) = app.callback.ActionConsumer2(this, 12).accept(Unit)
private fun LiveChatViewModel.onChatClick(position: Int) {
    // The position is looked up in the current list: with 2 links, position 2 gives nothing, and a
    // link with a null value is skipped.
    liveChatLinks.value?.getOrNull(position)?.value?.let { chatUrlEvent.onNext(it) }
}
private val LiveChatViewModel.liveChatList get() = liveChatLinks
private val LiveChatViewModel.openLiveChat get() = chatUrlEvent
private val LiveChatAdapter.itemClicked get() = positionClicks
private fun LiveChatAdapter.submitList(list: java.util.ArrayList<com.evneren.master4d.server.response.ContactUs>) = replaceItems(list)
// The adapter's itemClicked delivers the tapped row itself; its link is opened.
private fun LiveChatViewModel.onChatClick(item: com.evneren.master4d.server.response.ContactUs) {
    // A row whose value is null opens nothing.
    item.value?.let { chatUrlEvent.onNext(it) }
}

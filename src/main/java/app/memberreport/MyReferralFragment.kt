/*
 * Shows a searchable list of referral users that loads more on scroll and supports
 * pull-to-refresh, and connects it to MyReferralUserViewModel in both directions. inflateBinding
 * builds a SearchHeaderBinding, and onViewCreated casts binding back to that type. onViewCreated
 * attaches the adapter and scroll listener, binds the view model, and routes visibility, scroll,
 * search, item-click and signal streams to view-model actions. The view model's outputs set the
 * adapter's load-more flag and data, stop the refresh spinner, and open ReferralUserDetailFragment
 * for a selected user.
 */
package app.memberreport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSearchEditText
import com.evneren.master4d.server.response.ReferralUser
import app.affiliate.CommissionPlanAdapter
import app.referral2.MyReferralUserViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseBindingFragment
import app.ui3.BaseListAdapter
import app.util.LiveDataFactory
import app.ui5.EndlessScrollListener
import app.databinding.SearchHeaderBinding
import app.databinding.SwipeListBinding

class MyReferralFragment : BaseBindingFragment() {

    val viewModel: MyReferralUserViewModel by viewModel<MyReferralUserViewModel>()
    /**
     * onViewCreated reads the adapter through value with !! and casts, so it assumes a
     * CommissionPlanAdapter is already held here.
     */
    val adapter: io.reactivex.rxjava3.subjects.BehaviorSubject<CommissionPlanAdapter> = LiveDataFactory.createDefault(CommissionPlanAdapter())

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.fragment_my_referral_user, container, false)
        // missingId always holds the id of the next required view to check, so the exception names
        // the first one absent. For example, if the swipe layout is found but searchEditText is
        // not, the message names searchEditText.
        var missingId = R.id.lottieSwipeRefreshLayout
        val swipeView = androidx.viewbinding.ViewBindings.findChildViewById<View>(root, R.id.lottieSwipeRefreshLayout)
        if (swipeView != null) {
            val listBinding = SwipeListBinding.bind(swipeView)
            val searchEditText = androidx.viewbinding.ViewBindings.findChildViewById<CustomSearchEditText>(root, R.id.searchEditText)
            if (searchEditText != null) {
                return SearchHeaderBinding(root as LinearLayout, listBinding, searchEditText)
            }
            missingId = R.id.searchEditText
        }
        val resourceName = root.resources.getResourceName(missingId)
        // Inflation fails at once with the resource name rather than returning a partial binding.
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        super.setMenuVisibility(menuVisible)
        if (menuVisible) {
            // Emits once each time the fragment becomes visible, not when it is hidden.
            errorSubject.onNext(Unit)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // binding must already be set by the base class at this point, or !! throws.
        val recyclerView = (binding!! as SearchHeaderBinding).listBinding.recyclerView
        recyclerView.adapter = adapter.value
        @Suppress("UNCHECKED_CAST")
        val listAdapter = adapter.value as BaseListAdapter<ReferralUser?>
        // The listener receives dismissSubject, whose emissions are routed below to the view
        // model's fetch.
        recyclerView.addOnScrollListener(EndlessScrollListener(listAdapter, dismissSubject))

        bindViewModel(viewModel)

        val headerBinding = binding!! as SearchHeaderBinding

        with(viewModel) {
            // Gives the view model this fragment's disposeBag.
            uiState.onNext(disposeBag)

            errorSubject subscribeLight { onResume() }

            successSubject subscribeLight { onStart() }

            retrySubject subscribeLight { onRetry() }

            refreshSubject subscribeLight { onRefresh() }

            this@MyReferralFragment.adapter.value!!.itemClickSubject subscribeLight { action(it) }

            dismissSubject subscribeLight { fetch() }

            val searchEditText = headerBinding.searchEditText
            val editText = searchEditText.binding.searchEditText
            // Each emitted text restarts the list as a refresh, with the current text as
            // searchValue.
            app.widget.TextChangeObservable(editText) subscribeLight {
                loadMore(
                    isRefresh = true,
                    searchValue = it.toString(),
                )
            }

            // The search button also reloads as a refresh but passes no searchValue, so loadMore's
            // default for it applies.
            searchEditText.throttleClick subscribeLight { loadMore(true) }

            signalManager.signal subscribeLight { onRefresh() }
        }

        // The user is passed under "OBJECT", the key that ReferralUserDetailFragment.onCreate
        // reads.
        viewModel.selectedUser subscribeWithErrorLog {
            val detailFragment = ReferralUserDetailFragment()
            detailFragment.arguments = Bundle().apply { putParcelable("OBJECT", it) }
            detailFragment.show(childFragmentManager, detailFragment.javaClass.simpleName)
        }

        with(viewModel) {
            isLoadingMore subscribeWithErrorLog {
                this@MyReferralFragment.adapter.value?.isLoadMore = it
            }

            referralUsers subscribeWithErrorLog {
                this@MyReferralFragment.adapter.value?.setData(it)
            }

            // Turns off the pull-to-refresh spinner once the view model reports the reload
            // finished.
            refreshDone subscribeWithErrorLog {
                (binding!! as SearchHeaderBinding).listBinding.swipeRefreshLayout.isRefreshing = false
            }
        }
    }
}

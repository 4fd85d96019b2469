/*
 * Shows the member's profile (personal details, bank rows and package rank) and passes the
 * screen's taps and lifecycle signals to ProfileViewModel. onCreate inflates the layout, checks
 * every required view, builds the binding, and wires inputs (ready, resume, refresh, retry,
 * throttled clicks, back signal, app events) to view-model handlers. It then subscribes to the
 * view model's states and events. The extension properties read the view model's current userState
 * and bankListState, so the bank and rank rows reflect whichever of those arrived last. The cached
 * packageInfo is shared by the member subscription, both package subscriptions and the rank row's
 * click.
 */
package com.evneren.master4d.module.account.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import app.callbacks.ProfileViewModel
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import androidx.viewbinding.ViewBindings as ViewFinder
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.util.LiveDataFactory
import app.databinding.ActivityProfileBinding
import app.ui2.AddBankDialogFragment
import app.util.ViewUtils
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.Rank
import com.evneren.master4d.server.response.User
import com.evneren.master4d.server.response.UserBank

class ProfileActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any subscription reads it; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityProfileBinding

    /**
     * The title string is fetched from resources on every call through the titleText getter.
     */
    override fun getToolbarTitle(): String = titleText
    private val titleText: String
        get() = getString(R.string.profile)
    override fun shouldShowBackButton(): Boolean = showBackButton
    private val showBackButton: Boolean
        get() = true

    val viewModel: ProfileViewModel by viewModel()
    val messageSubject = LiveDataFactory.createValueSubject<String>()
    /**
     * Anything pushed here reaches viewModel.onBackSignal through the input wired in onCreate.
     */
    val backSignal = LiveDataFactory.createEventSubject<Unit>()

    companion object {
        const val DEFAULT_FLAG = 0
    }

    // The member's fields under the names this screen shows them by. The banks come from the
    // profile's bank list, which is posted in the same response as the member.
    private val User.bank: List<UserBank>? get() = viewModel.bankListState.value
    /**
     * Only the first bank's holder name is used: with banks holding X and Y, the row shows X. It
     * is null when the list is null or empty.
     */
    private val User.accountName: String? get() = viewModel.bankListState.value?.firstOrNull()?.bankHolderName
    private val User.phoneNumber: String? get() = mobile
    private val UserBank.accountNo: String? get() = bankAccNo

    // The member's own rank among the package ranks; null when the member or the rank is unknown.
    private val GetPackageInfoCover.currentLevel: Rank?
        get() = viewModel.userState.value?.rank?.let { rank -> rankList?.firstOrNull { it?.rankId == rank } }
    private val Rank.levelName: String? get() = rankName

    // The value line of a labelled row, as this screen writes it.
    private var CustomTextView.text: String?
        get() = findViewById<android.widget.TextView>(R.id.labelTextView)?.text?.toString()
        set(value) = setTextViewValue(value)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent; the view tree is attached later through setContentBinding.
        val view = layoutInflater.inflate(R.layout.activity_profile, null, false)
        // Every required view must exist; the first missing one aborts with its resource name
        val missingView = { id: Int ->
            NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))
        }
        // Each lookup casts with as T?, so a view that exists but has another type throws
        // ClassCastException rather than the missing-view error.
        val addBankLinearLayout = ViewFinder.findChildViewById(view, R.id.addBankLinearLayout) as LinearLayout?
            ?: throw missingView(R.id.addBankLinearLayout)
        val bankAccountCustomTextView =
            ViewFinder.findChildViewById(view, R.id.bankAccountCustomTextView) as CustomTextView?
                ?: throw missingView(R.id.bankAccountCustomTextView)
        val bankCustomTextView = ViewFinder.findChildViewById(view, R.id.bankCustomTextView) as CustomTextView?
            ?: throw missingView(R.id.bankCustomTextView)
        val bankHolderNameCustomTextView =
            ViewFinder.findChildViewById(view, R.id.bankHolderNameCustomTextView) as CustomTextView?
                ?: throw missingView(R.id.bankHolderNameCustomTextView)
        val bankInfoLayout = ViewFinder.findChildViewById(view, R.id.bankInfoLayout) as LinearLayout?
            ?: throw missingView(R.id.bankInfoLayout)
        val dobCustomTextView = ViewFinder.findChildViewById(view, R.id.dobCustomTextView) as CustomTextView?
            ?: throw missingView(R.id.dobCustomTextView)
        val editProfileLayout = ViewFinder.findChildViewById(view, R.id.editProfileLayout) as LinearLayout?
            ?: throw missingView(R.id.editProfileLayout)
        val emailCustomTextView = ViewFinder.findChildViewById(view, R.id.emailCustomTextView) as CustomTextView?
            ?: throw missingView(R.id.emailCustomTextView)
        val emptyBankLayout = ViewFinder.findChildViewById(view, R.id.emptyBankLayout) as LinearLayout?
            ?: throw missingView(R.id.emptyBankLayout)
        val fullNameCustomTextView =
            ViewFinder.findChildViewById(view, R.id.fullNameCustomTextView) as CustomTextView?
                ?: throw missingView(R.id.fullNameCustomTextView)
        val genderCustomTextView = ViewFinder.findChildViewById(view, R.id.genderCustomTextView) as CustomTextView?
            ?: throw missingView(R.id.genderCustomTextView)
        // These three views are only checked for presence; none of them is passed to the binding.
        ViewFinder.findChildViewById(view, R.id.imageConstraintLayout) as ConstraintLayout?
            ?: throw missingView(R.id.imageConstraintLayout)
        ViewFinder.findChildViewById(view, R.id.lottieSwipeRefreshLayout) as LottieAnimatorSwipeRefreshLayout?
            ?: throw missingView(R.id.lottieSwipeRefreshLayout)
        val packageRankTextView = ViewFinder.findChildViewById(view, R.id.packageRankTextView) as MaterialTextView?
            ?: throw missingView(R.id.packageRankTextView)
        ViewFinder.findChildViewById(view, R.id.personalInfoMaterialCardView) as MaterialCardView?
            ?: throw missingView(R.id.personalInfoMaterialCardView)
        val phoneCustomTextView = ViewFinder.findChildViewById(view, R.id.phoneCustomTextView) as CustomTextView?
            ?: throw missingView(R.id.phoneCustomTextView)
        val profileImageView = ViewFinder.findChildViewById(view, R.id.profileImageView) as ImageView?
            ?: throw missingView(R.id.profileImageView)
        val removeBankLayout = ViewFinder.findChildViewById(view, R.id.removeBankLayout) as LinearLayout?
            ?: throw missingView(R.id.removeBankLayout)
        val rootLayout = ViewFinder.findChildViewById(view, R.id.rootLayout) as NestedScrollView?
            ?: throw missingView(R.id.rootLayout)
        val topLayout = ViewFinder.findChildViewById(view, R.id.topLayout) as LinearLayout?
            ?: throw missingView(R.id.topLayout)
        val usernameLinearLayout = ViewFinder.findChildViewById(view, R.id.usernameLinearLayout) as LinearLayout?
            ?: throw missingView(R.id.usernameLinearLayout)
        val usernameTextView = ViewFinder.findChildViewById(view, R.id.usernameTextView) as MaterialTextView?
            ?: throw missingView(R.id.usernameTextView)
        // All arguments are positional and must follow the binding constructor's order. Swapping
        // two views of the same type, such as two CustomTextViews, would still compile but fill
        // the wrong rows.
        binding = ActivityProfileBinding(
            view as LinearLayout,
            addBankLinearLayout,
            bankAccountCustomTextView,
            bankCustomTextView,
            bankHolderNameCustomTextView,
            bankInfoLayout,
            dobCustomTextView,
            editProfileLayout,
            emailCustomTextView,
            emptyBankLayout,
            fullNameCustomTextView,
            genderCustomTextView,
            packageRankTextView,
            phoneCustomTextView,
            profileImageView,
            removeBankLayout,
            rootLayout,
            topLayout,
            usernameLinearLayout,
            usernameTextView,
        )
        // The binding becomes the content and the view model is registered before any input or
        // subscription is wired.
        setContentBinding(binding)
        registerViewModel(viewModel)

        viewModel.lifecycleSubject.onNext(lifecycleCancelObserver())
        viewModel.observeInput(readySubject) { viewModel.onReady() }
        viewModel.observeInput(resumeSubject) { viewModel.onResume() }
        viewModel.observeInput(refreshSubject) { viewModel.onRefresh() }
        viewModel.observeInput(retrySubject) { viewModel.onRetry() }
        // Every tappable area goes through throttleClicks with the same 500L argument.
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.editProfileLayout, 500L)) {
            viewModel.onEditProfileClick()
        }
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.addBankLinearLayout, 500L)) {
            viewModel.onAddBankClick()
        }
        // The whole top layout, not only the image view, triggers onProfileImageClick.
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.topLayout, 500L)) {
            viewModel.onProfileImageClick()
        }
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.removeBankLayout, 500L)) {
            viewModel.onRemoveBankClick()
        }
        viewModel.observeInput(backSignal) { viewModel.onBackSignal() }
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.usernameLinearLayout, 500L)) {
            viewModel.onUsernameClick()
        }
        // App-wide events from the view model's event manager are routed back into onAppEvent.
        viewModel.observeInput(viewModel.eventManager.eventSubject) { event -> viewModel.onAppEvent(event) }

        // The three bank rows come from bankListState, not from the member. If the member emits
        // first they are written as null, and the bankListState subscription below re-emits the
        // member to fill them. Gender and date of birth have no n_a fallback, unlike the other
        // rows.
        subscribeTo(viewModel.userState) { member ->
            binding.apply {
                binding.bankHolderNameCustomTextView.text = member.accountName
                // Null names are dropped before joining: banks named A, null and B give "A,B".
                binding.bankCustomTextView.text =
                    member.bank?.mapNotNull { bank -> bank.bankName }?.joinToString(",")
                binding.bankAccountCustomTextView.text =
                    member.bank?.mapNotNull { bank -> bank.accountNo }?.joinToString(",")

                genderCustomTextView.text = member.gender
                dobCustomTextView.text = member.dob
                fullNameCustomTextView.text = member.name ?: getString(R.string.n_a)
                usernameTextView.text = member.username ?: getString(R.string.n_a)
                emailCustomTextView.text = member.email ?: getString(R.string.n_a)
                phoneCustomTextView.text = member.phoneNumber ?: getString(R.string.n_a)
                // The package list may have come first: its rank is read again with the member.
                packageInfo?.let { packageRankTextView.text = it.currentLevel?.levelName ?: getString(R.string.n_a) }
            }
        }

        // This also writes the username row, so whichever of stringState and userState emits last
        // decides what it shows.
        subscribeTo(viewModel.stringState) { value ->
            binding.usernameTextView.text = value ?: getString(R.string.n_a)
        }

        // The two branches are exact opposites. True shows the bank info, account row and remove
        // button and hides the empty note; false reverses all four.
        subscribeTo(viewModel.hasBankState) { value ->
            when (value) {
                true -> {
                    binding.bankAccountCustomTextView.visibility = View.VISIBLE
                    binding.removeBankLayout.visibility = View.VISIBLE
                    binding.emptyBankLayout.visibility = View.GONE
                    binding.bankInfoLayout.visibility = View.VISIBLE
                }

                false -> {
                    binding.bankAccountCustomTextView.visibility = View.GONE
                    binding.removeBankLayout.visibility = View.GONE
                    binding.emptyBankLayout.visibility = View.VISIBLE
                    binding.bankInfoLayout.visibility = View.GONE
                }
            }
        }
        // The emitted string becomes the label of the image-select sheet.
        subscribeTo(viewModel.stringEvent, ::toImageSelectDialog)
        // The emitted member is handed to EditProfileActivity.
        subscribeTo(viewModel.userEvent) { member ->
            startActivity(
                EditProfileActivity.createIntent(
                    this@ProfileActivity,
                    member
                )
            )
        }
        subscribeTo(viewModel.unitEvent, ::reloadPage)
        // This subscription only writes the rank row; the one registered further down caches the
        // same value. A null event shows n_a.
        subscribeTo(viewModel.packageInfoEvent) { packageInfo ->
            binding.packageRankTextView.text = packageInfo?.currentLevel?.levelName ?: getString(R.string.n_a)
        }
        // Each refreshEvent opens the add-bank dialog.
        subscribeTo(viewModel.refreshEvent, ::toAddBank)
        // The username is copied; the package rank row opens the ranks with the member's packages.
        subscribeTo(viewModel.copyEvent) { copyToClipboard(getString(R.string.username), it) }
        // A null event clears the cache, after which the rank row's taps do nothing and member
        // updates leave the rank row as it is.
        subscribeTo(viewModel.packageInfoEvent) { packageInfo = it }
        // The bank rows read the bank list, which arrives after the member: show the member again with it.
        subscribeTo(viewModel.bankListState) { viewModel.userState.value?.let { viewModel.userState.onNext(it) } }
        // With no bank yet, the empty-bank note links to the withdraw screen, where a bank is added.
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.emptyBankLayout, 500L)) { app.callback.DispatchListener(this, 0).accept(it) }
        // Taps do nothing until a package event has been cached. The title goes under "STRING" and
        // the package info under "OBJECT".
        viewModel.observeInput(LiveDataFactory.throttleClicks(binding.packageRankTextView, 500L)) {
            packageInfo?.let { info ->
                val args = android.os.Bundle().apply { putString("STRING", getString(R.string.package_rank)); putParcelable("OBJECT", info) }
                ViewUtils.showDialog(app.navigation.PackageRankFragment().apply { arguments = args }, supportFragmentManager)
            }
        }
        // Emitted last, so viewModel.onReady runs only after every input and subscription above is
        // in place.
        readySubject.onNext(Unit)
    }

    /**
     * Null until the first packageInfoEvent. It is initialised at construction like any property,
     * even though it is declared after onCreate.
     */
    private var packageInfo: GetPackageInfoCover? = null

    private fun reloadPage(unit: Unit) {
    }

    private fun toAddBank(unit: Unit) {
        // A new AddBankDialogFragment is built for each event.
        ViewUtils.showDialog(AddBankDialogFragment(), supportFragmentManager)
    }

    /**
     * editLabel is passed through unchanged as the sheet's label.
     */
    private fun toImageSelectDialog(editLabel: String) {
        startActivity(
            ImageSelectBottomSheet.createIntent(
                this@ProfileActivity,
                editLabel
            )
        )
    }
}

/*
 * Shows one referral user in a bottom sheet with buttons to rename the user, start a transfer or
 * change the affiliate group. onCreate reads the user from the "OBJECT" argument into userInput.
 * onViewCreated then passes it to ReferralUserDetailViewModel.onUserLoaded and turns throttled
 * button clicks into view-model calls. It also renders the view model's referralUser into the four
 * text views. The view model's output streams close the sheet, start TransferActivity, or open the
 * rename and affiliate-group dialogs.
 */
package app.memberreport

import android.content.Intent
import android.os.Build
import com.evneren.master4d.module.wallet.ui.activity.TransferActivity
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.server.response.ReferralUser
import com.google.android.material.button.MaterialButton
import app.referral2.ReferralUserDetailViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseBottomSheetDialogFragment
import app.util.LiveDataFactory
import app.databinding.ButtonGridBinding

class ReferralUserDetailFragment : BaseBottomSheetDialogFragment() {

    val viewModel: ReferralUserDetailViewModel by viewModel<ReferralUserDetailViewModel>()
    /**
     * userInput is a BehaviorSubject, so the user pushed in onCreate is replayed when
     * onViewCreated subscribes later.
     */
    val userInput: io.reactivex.rxjava3.subjects.BehaviorSubject<ReferralUser> = LiveDataFactory.create()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): androidx.viewbinding.ViewBinding {
        val root = inflater.inflate(R.layout.fragment_referral_user_detail, parent, false)
        // missingId is advanced before each lookup, so the exception names the first view not
        // found. For example, if only renameButton is absent, the message names renameButton.
        var missingId = R.id.affiliateGroupTextView
        val affiliateGroupTextView = androidx.viewbinding.ViewBindings.findChildViewById<CustomTextView>(root, R.id.affiliateGroupTextView)
        if (affiliateGroupTextView != null) {
            missingId = R.id.changeAffiliateGroupButton
            val changeAffiliateGroupButton = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.changeAffiliateGroupButton)
            if (changeAffiliateGroupButton != null) {
                missingId = R.id.createdAtTextView
                val createdAtTextView = androidx.viewbinding.ViewBindings.findChildViewById<CustomTextView>(root, R.id.createdAtTextView)
                if (createdAtTextView != null) {
                    missingId = R.id.lastLoginTextView
                    val lastLoginTextView = androidx.viewbinding.ViewBindings.findChildViewById<CustomTextView>(root, R.id.lastLoginTextView)
                    if (lastLoginTextView != null) {
                        missingId = R.id.renameButton
                        val renameButton = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.renameButton)
                        if (renameButton != null) {
                            missingId = R.id.transferButton
                            val transferButton = androidx.viewbinding.ViewBindings.findChildViewById<MaterialButton>(root, R.id.transferButton)
                            if (transferButton != null) {
                                missingId = R.id.usernameTextView
                                val usernameTextView = androidx.viewbinding.ViewBindings.findChildViewById<CustomTextView>(root, R.id.usernameTextView)
                                if (usernameTextView != null) {
                                    // Only reached when all seven views are found. The root must
                                    // be a LinearLayout, or the cast throws.
                                    return ButtonGridBinding(
                                        root as LinearLayout,
                                        affiliateGroupTextView,
                                        changeAffiliateGroupButton,
                                        createdAtTextView,
                                        lastLoginTextView,
                                        renameButton,
                                        transferButton,
                                        usernameTextView
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = root.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because a DialogFragment's style must be in place before its dialog is
        // created.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        // Reads the user passed under the "OBJECT" argument, picking the getter by type
        val arguments = arguments
        if (arguments != null) {
            // With the type fixed to ReferralUser, value comes from the Parcelable branch when
            // ReferralUser implements Parcelable and is null otherwise.
            val type = ReferralUser::class
            val value: Any? = if (type == String::class) {
                arguments.getString("OBJECT")
            } else if (type == Int::class) {
                arguments.getInt("OBJECT", 0)
            } else if (type == Double::class) {
                arguments.getDouble("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                arguments.getBoolean("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(ReferralUser::class.java)) {
                // From API 33, the typed getParcelable overload is used. Older versions use the
                // untyped one with a safe cast, which gives null for a value of another type.
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("OBJECT", ReferralUser::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("OBJECT") as? ReferralUser
                }
            } else {
                null
            }
            // If the argument is missing or of another type, nothing is emitted, so onUserLoaded
            // is never called and the text views stay unset.
            val user = value as? ReferralUser
            if (user != null) {
                userInput.onNext(user)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view model is bound before any of the subscriptions below are made.
        bindViewModel(viewModel)

        val detailBinding = binding!! as ButtonGridBinding

        with(viewModel) {
            // Gives the view model this fragment's disposeBag.
            uiState.onNext(disposeBag)

            userInput subscribeLight { onUserLoaded(it) }

            // Each button is throttled to 500 ms so that a quick double tap does not fire its
            // action twice.
            LiveDataFactory.throttleClicks(detailBinding.renameButton, 500L) subscribeLight { renameClick() }

            LiveDataFactory.throttleClicks(detailBinding.transferButton, 500L) subscribeLight { transferClick() }

            LiveDataFactory.throttleClicks(detailBinding.changeAffiliateGroupButton, 500L) subscribeLight {
                changeAffiliateGroupClick()
            }
        }

        val resultBinding = binding!! as ButtonGridBinding

        with(viewModel) {
            referralUser subscribeWithErrorLog {
                // Null fields are shown as empty text rather than the string "null".
                resultBinding.usernameTextView.text = it.username.orEmpty()
                resultBinding.affiliateGroupTextView.text = it.affiliateGroupName.orEmpty()
                resultBinding.createdAtTextView.text = it.createdAt.orEmpty()
                resultBinding.lastLoginTextView.text = it.lastLoginTime.orEmpty()
            }

            // This subscriber ignores the value. The rename dialog is opened by the second
            // errorMessage5 subscription below.
            errorMessage5 subscribeWithErrorLog { }

            // A success from the view model closes the sheet.
            successMessage subscribeWithErrorLog { dismiss() }

            // The same affiliateGroup emission also opens the group dialog, subscribed further
            // below.
            affiliateGroup subscribeWithErrorLog { dismiss() }

            transferEvent subscribeWithErrorLog {
                // The target user's username goes to TransferActivity under its STRING extra.
                startActivity(
                    Intent(requireContext(), TransferActivity::class.java).putExtra(TransferActivity.STRING, it.username)
                )
            }

            // Rename opens the rename dialog for this member (ActionConsumer2 case 10).
            errorMessage5 subscribeWithErrorLog app.callback.ActionConsumer2(this@ReferralUserDetailFragment, 10)

            // The loaded groups open the change-affiliate-group dialog for this member.
            affiliateGroup subscribeWithErrorLog {
                // This sheet is dismissed by the same emission, so the dialog is shown through
                // parentFragmentManager; fragments in this sheet's childFragmentManager would be
                // removed along with it.
                AffiliateGroupDialogFragment().apply { arguments = Bundle().apply { putParcelable("OBJECT", it) } }
                    .show(parentFragmentManager, AffiliateGroupDialogFragment::class.java.simpleName)
            }
        }
    }

}

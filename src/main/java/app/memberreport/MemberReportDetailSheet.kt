/*
 * Shows one referral member's details in a bottom sheet. The member arrives as a Parcelable under
 * the "OBJECT" argument. onCreate reads it and pushes it into userSubject, and onViewCreated reads
 * userSubject's value back and fills eight text views. createBinding only checks that the layout
 * has those views and wraps its root, so each text view is looked up again by id when it is
 * filled. Three of the eight fields are always shown as "-".
 */
package app.memberreport

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.databinding.RootOnlyBinding
import app.util.LiveDataFactory
import com.evneren.master4d.R
import app.ui3.BaseBottomSheetDialogFragment
import com.evneren.master4d.common.view.CustomTextView
import com.evneren.master4d.server.response.ReferralUser
import kotlin.reflect.KClass

class MemberReportDetailSheet : BaseBottomSheetDialogFragment() {

    /**
     * Holds the member read in onCreate; onViewCreated reads it back, which relies on the fragment
     * lifecycle running onCreate first.
     */
    val userSubject = LiveDataFactory.create<ReferralUser>()

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?,
    ): ViewBinding {
        val view = inflater.inflate(R.layout.bottom_fragment_member_report_detail, container, false)
        // missingId is moved forward before each lookup, so a failed lookup leaves it naming the
        // first absent view; for example, if createdAtTextView is missing, the chain stops there
        // and the exception names that id.
        var missingId = R.id.affiliateGroupTextView
        if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.affiliateGroupTextView) != null) {
            missingId = R.id.createdAtTextView
            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.createdAtTextView) != null) {
                missingId = R.id.firstDepositDateTextView
                if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.firstDepositDateTextView) != null) {
                    missingId = R.id.lastDepositDateTextView
                    if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.lastDepositDateTextView) != null) {
                        missingId = R.id.lastLoginTextView
                        if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.lastLoginTextView) != null) {
                            missingId = R.id.turnoverTextView
                            if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.turnoverTextView) != null) {
                                missingId = R.id.usernameTextView
                                if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.usernameTextView) != null) {
                                    missingId = R.id.winlossTextView
                                    if (ViewBindings.findChildViewById<CustomTextView>(view, R.id.winlossTextView) != null) {
                                        // All eight views exist, but only the root is kept and
                                        // cast to LinearLayout, so the layout's root must be one.
                                        return RootOnlyBinding(view as LinearLayout)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it runs here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)

        arguments?.let {
            // Reads the "OBJECT" argument according to the expected type
            val type: KClass<*> = ReferralUser::class
            // With type fixed to ReferralUser::class, none of the String, Int, Double or Boolean
            // branches match, and the value comes from the else branch.
            val value: Any? = when (type) {
                String::class -> it.getString("OBJECT")
                Int::class -> it.getInt("OBJECT", 0)
                Double::class -> it.getDouble("OBJECT", 0.0)
                Boolean::class -> it.getBoolean("OBJECT", false)
                else -> if (Parcelable::class.java.isAssignableFrom(ReferralUser::class.java)) {
                    // From API 33 the typed getParcelable is used; older releases read an untyped
                    // Parcelable, and the safe cast yields null if it is another class.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        it.getParcelable("OBJECT", ReferralUser::class.java)
                    } else {
                        it.getParcelable<Parcelable>("OBJECT") as? ReferralUser
                    }
                } else {
                    null
                }
            }
            val user = value as? ReferralUser

            // If no member was read, nothing is pushed into userSubject.
            if (user != null) {
                userSubject.onNext(user)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // createBinding either returns a RootOnlyBinding or throws, so this cast holds once
        // binding is set.
        val binding = this.binding!! as RootOnlyBinding
        val user = userSubject.value
        // Any null text is shown as "-", which covers every field when user is null; for example,
        // a member with no lastLoginTime shows "-" in lastLoginTextView.
        fun show(id: Int, text: String?) { binding.root.findViewById<CustomTextView>(id).text = text ?: "-" }
        show(R.id.usernameTextView, user?.username)
        show(R.id.affiliateGroupTextView, user?.affiliateGroupName)
        show(R.id.createdAtTextView, user?.createdAt)
        show(R.id.lastDepositDateTextView, user?.lastDepositDate)
        show(R.id.lastLoginTextView, user?.lastLoginTime)
        // The downline list carries no first deposit, turnover or win/loss for a member.
        show(R.id.firstDepositDateTextView, null)
        show(R.id.turnoverTextView, null)
        show(R.id.winlossTextView, null)
    }

}

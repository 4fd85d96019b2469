/*
 * Shows one bonus commission, read-only, in a bottom sheet. onCreate applies the transparent sheet
 * style and moves the BonusCommission from the "OBJECT" argument into commissionSubject.
 * onViewCreated then reads that subject's current value once to fill the four text views.
 */
package app.memberreport

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.util.LiveDataFactory
import app.util.formatDecimal
import com.evneren.master4d.R
import app.ui3.BaseBottomSheetDialogFragment
import app.databinding.FragmentBonusCommissionDetailBinding
import com.evneren.master4d.server.response.BonusCommission

class BonusCommissionDetailFragment : BaseBottomSheetDialogFragment() {

    private val commissionSubject = LiveDataFactory.createSubject<BonusCommission>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        return FragmentBonusCommissionDetailBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it sits in onCreate
        // rather than onViewCreated.
        setStyle(STYLE_NORMAL, R.style.TransparentBottomSheetDialog)
        // The commission to show is passed under the "OBJECT" argument
        arguments?.let {
            val obj =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable("OBJECT", BonusCommission::class.java)
                } else {
                    @Suppress("DEPRECATION") it.getParcelable<Parcelable>("OBJECT") as? BonusCommission
                }
            obj?.let { commissionSubject.onNext(it) }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no usable argument the value is null and every field gets null text. The amount
        // goes through formatDecimal only when it is present.
        with(binding!! as FragmentBonusCommissionDetailBinding) {
            transactionTextView.text = commissionSubject.value?.transactionType
            dateTextView.text = commissionSubject.value?.createdAt
            statusTextView.text = commissionSubject.value?.status
            amountTextView.text = commissionSubject.value?.amount?.formatDecimal()
        }
    }
}

/*
 * Shows a dialog that lists the non-empty text fields of an AData passed in its arguments, one row
 * per field, with an OK button that closes it. onCreate reads the parcelled AData under the
 * "OBJECT" key and pushes it into aDataSubject. onViewCreated runs later in the fragment lifecycle
 * and builds the rows from the subject's current value. If no AData arrives, every field check
 * fails and only the OK button shows.
 */
package app.ui.howtobet

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui3.BaseDialogFragment
import app.util.LiveDataFactory
import app.util.setClickWithDebounce
import com.evneren.master4d.R
import app.databinding.DialogFragmentBetOneADataBinding
import com.evneren.master4d.server.response.AData
import kotlin.reflect.KClass

class ADataDialogFragment : BaseDialogFragment() {

    /**
     * Holds the AData read in onCreate; onViewCreated reads its value once and does not observe
     * later updates.
     */
    val aDataSubject = LiveDataFactory.create<AData>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        DialogFragmentBetOneADataBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(binding!! as DialogFragmentBetOneADataBinding) {

            // Clears existing children so the list holds only the rows added below. Rows come in
            // this order: A (from a6), ABC, then A1 to A5. A null or empty field adds no row, so
            // an AData with only a1 = "1234" yields the single row "A1 - 1234".
            aDataParentLayout.removeAllViews()
            if (!aDataSubject.value?.a6.isNullOrEmpty()) addTextRow("A - ${aDataSubject.value?.a6}")
            if (!aDataSubject.value?.abc.isNullOrEmpty()) addTextRow("ABC - ${aDataSubject.value?.abc}")
            if (!aDataSubject.value?.a1.isNullOrEmpty()) addTextRow("A1 - ${aDataSubject.value?.a1}")
            if (!aDataSubject.value?.a2.isNullOrEmpty()) addTextRow("A2 - ${aDataSubject.value?.a2}")
            if (!aDataSubject.value?.a3.isNullOrEmpty()) addTextRow("A3 - ${aDataSubject.value?.a3}")
            if (!aDataSubject.value?.a4.isNullOrEmpty()) addTextRow("A4 - ${aDataSubject.value?.a4}")
            if (!aDataSubject.value?.a5.isNullOrEmpty()) addTextRow("A5 - ${aDataSubject.value?.a5}")


            okButton.setClickWithDebounce(disposeBag) {
                dismissWithAnimation()
            }
        }
    }

    // Adds a bold, centred label row to the data list
    private fun addTextRow(text: String) {
        // Each row gets a bottom padding of 4 converted through dpToPx, 14sp text and the label
        // colour.
        val tv = TextView(requireContext()).apply {
            setPadding(0, 0, 0, lazyLottoService.value.dpToPx(4f))
            setTextColor(ContextCompat.getColor(lazyAccountService.value.context, R.color.color_label))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            setTypeface(null, android.graphics.Typeface.BOLD)
            gravity = android.view.Gravity.CENTER
            setText(text)
        }
        (binding!! as DialogFragmentBetOneADataBinding).aDataParentLayout.addView(tv)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            // Reads the "OBJECT" argument according to its type
            val type: KClass<*> = AData::class
            val extra: Any? = when {
                type == String::class -> bundle.getString("OBJECT")
                type == Int::class -> bundle.getInt("OBJECT", 0)
                type == Double::class -> bundle.getDouble("OBJECT", 0.0)
                type == Boolean::class -> bundle.getBoolean("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(AData::class.java) -> {
                    // API 33 and later use the typed getParcelable. Older versions read an untyped
                    // Parcelable, and the safe cast turns a value of another type into null
                    // instead of throwing.
                    if (Build.VERSION.SDK_INT >= 33) {
                        bundle.getParcelable("OBJECT", AData::class.java)
                    } else {
                        bundle.getParcelable<Parcelable>("OBJECT") as? AData
                    }
                }
                else -> null
            }
            (extra as? AData)?.let {
                aDataSubject.onNext(it)
            }
        }
    }

    /** Closes the dialog; the window's own exit animation plays. */
    fun dismissWithAnimation() {
        // Allowing state loss means this call does not throw when the host has already saved its
        // instance state.
        dismissAllowingStateLoss()
    }
}

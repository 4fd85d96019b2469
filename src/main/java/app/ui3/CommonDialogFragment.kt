/*
 * Shows a configurable dialog built from a CommonDialogModel passed in the fragment arguments
 * under "OBJECT". onCreate parses the model and pushes it into modelSubject, and onViewCreated
 * then reads modelSubject.value to fill two buttons, a title, a subtitle and an icon, so the model
 * must be in place before the view is created. Each text view's visibility follows whether its
 * text is non-empty, and the icon is shown only when a drawable resource is set. Either button
 * calls the matching method on callbacks, if one is set, and then dismisses the dialog.
 */
package app.ui3

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import app.databinding.ItemRowBinding
import app.util.DialogCallback
import app.util.LiveDataFactory
import app.util.ViewUtils
import com.evneren.master4d.R
import com.evneren.master4d.common.model.CommonDialogModel

class CommonDialogFragment : BaseDialogFragment() {

    val modelSubject = LiveDataFactory.createSubject<CommonDialogModel>()
    /**
     * Set by the caller before a button is tapped; when it is null, a tap only dismisses the
     * dialog.
     */
    var callbacks: DialogCallback? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 33 and later use the typed lookup; older releases use the untyped, deprecated call
        // plus a safe cast, so a value of another type yields null and nothing is pushed.
        arguments?.let { arguments ->
            val model = if (Build.VERSION.SDK_INT >= 33) {
                arguments.getParcelable("OBJECT", CommonDialogModel::class.java)
            } else {
                @Suppress("DEPRECATION")
                arguments.getParcelable<Parcelable>("OBJECT") as? CommonDialogModel
            }
            model?.let { modelSubject.onNext(it) }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        ItemRowBinding.bind(inflater.inflate(R.layout.dialog_fragment_common, container, false))

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (binding!! as ItemRowBinding).apply {
            firstButton.apply {
                text = modelSubject.value?.negativeBtnTitle
                visibility = ViewUtils.toVisibility(!modelSubject.value?.negativeBtnTitle.isNullOrEmpty())
                // Clicks are throttled and tied to disposeBag; dismissAllowingStateLoss lets the
                // dismissal go ahead even after the fragment's state has been saved.
                LiveDataFactory.throttleClick(this, disposeBag) { callbacks?.onNegativeClick(); dismissAllowingStateLoss() }
            }


            secondButton.apply {
                text = modelSubject.value?.positiveBtnTitle
                visibility = ViewUtils.toVisibility(!modelSubject.value?.positiveBtnTitle.isNullOrEmpty())
                LiveDataFactory.throttleClick(this, disposeBag) { callbacks?.onPositiveClick(); dismissAllowingStateLoss() }
            }

            titleTextView.apply {
                text = modelSubject.value?.title
                visibility = ViewUtils.toVisibility(!modelSubject.value?.title.isNullOrEmpty())
            }

            subtitleTextView.apply {
                text = modelSubject.value?.subTitle
                visibility = ViewUtils.toVisibility(!modelSubject.value?.subTitle.isNullOrEmpty())
            }

            iconImageView.apply {
                // icon holds a drawable resource id, which is resolved through the fragment's
                // context.
                if (modelSubject.value?.icon != null) {
                    this.setImageDrawable(modelSubject.value?.icon?.let { ContextCompat.getDrawable(requireContext(), it) })
                    this.visibility = View.VISIBLE
                } else {
                    this.visibility = View.GONE
                }
            }
        }
    }
}

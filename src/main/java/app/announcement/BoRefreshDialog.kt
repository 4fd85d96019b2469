package app.announcement

import android.view.LayoutInflater
import android.view.View
import android.os.Bundle
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.callbacks.ResponseCallback
import app.databinding.EmptyRootBinding
import app.helpers.IntentEventBus
import app.ui3.BaseDialogFragment
import com.evneren.master4d.R
import com.google.android.material.button.MaterialButton
import org.koin.android.ext.android.inject

/**
 * Tells the user the balance changed on the back office. Closing it emits "BO_REFRESH"
 * (ResponseCallback's last branch), so the bet screens reload the wallet.
 */
class BoRefreshDialog : BaseDialogFragment() {

    val intentEventBus: Lazy<IntentEventBus> = inject()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding =
        EmptyRootBinding(inflater.inflate(R.layout.dialog_fragment_bo_refresh, container, false) as LinearLayout)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<MaterialButton>(R.id.closeButton).setOnClickListener { ResponseCallback(this, 3)(it) }
    }
}

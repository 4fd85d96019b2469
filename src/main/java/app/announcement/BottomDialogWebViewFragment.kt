package app.announcement

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.viewbinding.ViewBinding
import app.databinding.WebViewBinding2
import app.dispatch.CallbackDispatcher2
import app.dispatch.DailyCheckInDialogViewModel
import app.ui3.BaseBottomSheetDialogFragment
import com.evneren.master4d.R
import com.evneren.master4d.base.BottomDialogWebViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Bottom sheet that shows a web page (the daily check-in) opened from Home. Its arguments hold
 * the BottomDialogWebViewModel under "OBJECT": the url to load and whether the "do not show again
 * today" box is offered. Ticking the box marks today's check-in as shown, so Home does not offer
 * it again today.
 */
class BottomDialogWebViewFragment : BaseBottomSheetDialogFragment() {

    private val viewModel: DailyCheckInDialogViewModel by viewModel()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val root = inflater.inflate(R.layout.bottom_dialog_web_view, container, false) as LinearLayout
        return WebViewBinding2(
            root,
            root.findViewById(R.id.img),
            root.findViewById<AppCompatCheckBox>(R.id.imgCheckBox),
            root.findViewById(R.id.progressBar),
            root.findViewById(R.id.webViewGame),
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViewModel(viewModel)
        val binding = binding as WebViewBinding2
        val model = arguments?.let {
            if (Build.VERSION.SDK_INT >= 33) it.getParcelable("OBJECT", BottomDialogWebViewModel::class.java)
            else @Suppress("DEPRECATION") it.getParcelable("OBJECT")
        }
        binding.img.setOnClickListener { CallbackDispatcher2(this, 10).invoke(Unit) }
        binding.imgCheckBox.visibility = if (model?.showCheckBox == true) View.VISIBLE else View.GONE
        binding.imgCheckBox.setOnCheckedChangeListener { _, checked ->
            sessionPrefs.preferences.put(checked, "SHOWN_DAILY_CHECK_IN")
        }
        binding.webViewGame.settings.javaScriptEnabled = true
        binding.webViewGame.settings.domStorageEnabled = true
        binding.webViewGame.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                this@BottomDialogWebViewFragment.binding?.let { (it as WebViewBinding2).progressBar.visibility = View.GONE }
            }
        }
        model?.url?.let { binding.webViewGame.loadUrl(it) }
        // Opening the check-in counts as claiming it for the AppsFlyer event.
        app.callback.ActionConsumer2(viewModel, 1).accept(Unit)
    }
}

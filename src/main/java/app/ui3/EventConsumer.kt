/*
 * Routes Rx emissions to one action per kind, casting target and value to the types that kind
 * expects, and also passes IME content commits to a View target. The actions show a message
 * dialog, set toolbar or empty-list text, publish a stored currency, open a help screen, and start
 * social registration once a messaging token is available.
 */
package app.ui3

import android.content.ClipData
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.View
import androidx.core.view.ContentInfoCompat
import androidx.core.view.ViewCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import app.auth.LoginViewModel
import app.auth.ResetPasswordViewModel
import app.databinding.NestedContainerBinding
import app.databinding.RefreshListBinding
import app.ui.ActionHandler
import com.evneren.master4d.base.DialogMessageModel
import com.evneren.master4d.common.activity.SpinnerPickerActivity
import com.evneren.master4d.module.authenticate.model.SocialRegisterModel
import com.evneren.master4d.module.bet.ui.activity.BetThreeActivity
import com.evneren.master4d.module.bet.ui.activity.HowToBetThreeActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.rxjava3.functions.Consumer

class EventConsumer(private val target: Any?, private val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            // The dialog is shown only while the host activity is not finishing; its positive
            // action triggers back navigation.
            0 -> (target as BaseBottomSheetDialogFragment).run { (value as DialogMessageModel).let { value -> if (!requireActivity().isFinishing) { requireActivity().runOnUiThread {
                dialog(
                    title = value.message,
                    positiveText = value.positiveText
                ) { activity?.onBackPressed() }
            } } } }
            1 -> (target as NestedContainerBinding).run { (value as String).let { value -> includedFooter.toolbar.title = value } }
            // Emits SUCCESS first. If no FCM token is stored yet, it emits DISPLAY_LOADING and
            // requests a token from Firebase, leaving completion to ActionHandler kind 6 with the
            // registration model; with a stored token, registration starts at once.
            2 -> (target as LoginViewModel).run { (value as SocialRegisterModel).let { value -> displayState.onNext(DisplayState.SUCCESS); if (sessionManager.getFcmToken().isNullOrEmpty()) { displayState.onNext(DisplayState.DISPLAY_LOADING); FirebaseMessaging.getInstance().getToken().addOnCompleteListener { @Suppress("UNCHECKED_CAST") ActionHandler(6, this, value).onComplete(it as com.google.android.gms.tasks.Task<Any?>) } } else { registerSocial(value) } } }
            // Publishes the stored currency only when the session has one.
            3 -> (target as ResetPasswordViewModel).run { (value as Unit).let { value -> sessionManager.getCurrency()?.let { currency.onNext(it) } } }
            // Opens the how-to screen without finishing the current one, with no transition
            // animation.
            4 -> (target as BetThreeActivity).run { (value as Unit).let { value -> Intent(getContext(), HowToBetThreeActivity::class.java).apply {
                startActivity(this)
                overridePendingTransition(0, 0)
            } } }
            else -> (target as RefreshListBinding).run { (value as String).let { value -> emptyText.text = value } }
        }
    }

    // Hands content committed by the IME to the view's receive-content pipeline.
    fun onCommitContent(inputContentInfo: InputContentInfoCompat, flags: Int, opts: Bundle?): Boolean {
        // Valid only when this consumer was built with a View target. Any other target throws here.
        val thiz = target as View
        var extras = opts
        // Read permission is requested only on API 25 and later, and only when the IME set the
        // grant flag; a failed request returns false, so the commit is reported as unhandled.
        if (Build.VERSION.SDK_INT >= 25 && (flags and InputConnectionCompat.INPUT_CONTENT_GRANT_READ_URI_PERMISSION) != 0) {
            try {
                inputContentInfo.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // The platform content info goes into a new Bundle copied from opts, so the caller's
            // bundle is left unchanged, under the key that the androidx receive-content path
            // reads.
            val contentInfo = inputContentInfo.unwrap() as Parcelable?
            extras = if (opts == null) Bundle() else Bundle(opts)
            extras.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", contentInfo)
        }
        val clip = ClipData(
            inputContentInfo.description, ClipData.Item(inputContentInfo.contentUri)
        )
        // performReceiveContent returns whatever the view did not consume, so true means the whole
        // clip was taken.
        return ViewCompat.performReceiveContent(
            thiz,
            ContentInfoCompat.Builder(clip, ContentInfoCompat.SOURCE_INPUT_METHOD)
                .setLinkUri(inputContentInfo.linkUri)
                .setExtras(extras)
                .build()
        ) == null
    }
}

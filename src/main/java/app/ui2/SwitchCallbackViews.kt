package app.ui2

import android.content.Context
import android.view.View
import app.databinding.BetListBinding
import app.databinding.SocialLoginBinding
import app.util.ValidationUtils
import com.evneren.master4d.module.bet.ui.activity.BetOneConfirmationActivity
import com.evneren.master4d.util.ValidateModel

// The names SwitchCallback gives views and helpers that exist under another name.

/** The total of the bet list, which shows the amount of the confirmed bets. */
internal val BetListBinding.amountTextView get() = totalBetsTextView

/** The social sign-in block as a whole. */
internal val SocialLoginBinding.socialLoginLayout: View get() = root

/** The session settings (selected currency and so on) of the confirmation screen. */
internal fun BetOneConfirmationActivity.getAppSettings() = appSettings

/** The label a check result gives its field. */
internal fun ValidationUtils.validate(context: Context, validateModel: ValidateModel) =
    toValidateLabel(context, validateModel)

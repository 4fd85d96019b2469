package app.callback

import app.ui3.BaseViewModel
import app.util.ValidationUtils
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * The dispatchers hand each request to a numbered success handler and error handler; this runs it
 * through BaseViewModel's subscribeWithCallback under the request's tag.
 */
internal fun <T : Any> BaseViewModel.callApi(
    source: Observable<T>,
    onSuccess: (Any?) -> Any?,
    onError: (Any?) -> Any?,
    swallowAppError: Boolean,
    tag: String,
) = source.subscribeWithCallback({ onSuccess(it) }, { onError(it) }, swallowAppError, tag)

/** True when none of the validations holds an error, as ValidationUtils.allValid. */
internal fun ValidationUtils.isAllValid(validations: List<BehaviorSubject<ValidateModel>>): Boolean =
    allValid(ArrayList(validations))

/** The loading state under the name the dispatchers use. */
internal val BaseViewModel.displayState get() = loadStatus

// The names EventCallback's validation and plan cases use for the members of their targets.
internal val app.events.PaymentGatewayViewModel.amount get() = validateModel
internal val app.events.PaymentGatewayViewModel.amountValidation get() = validateData
internal val app.events.TransferViewModel.mobileValidation get() = phoneValidation
internal val app.referral2.AffiliateGroupViewModel2.affiliateGroupValidation get() = selectedGroupError
internal val app.referral2.MyReferralViewModel.commPlanClick get() = addPlanClick

/** The plan request under the name the commission-plan case uses. */
internal fun api.AffiliateApi.addCommPlan(param: com.evneren.master4d.server.body.AddCommPlanParam) = submitCommPlan(param)

/** The gender's code, as sent with the profile. */
internal val com.evneren.master4d.base.GenderData.code get() = id

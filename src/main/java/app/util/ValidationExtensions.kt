package app.util

import android.content.Context
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel
import app.model.ValidateStatus

fun Context.toValidateLabel(validateModel: ValidateModel): ValidateLabel =
    with(ValidationUtils) { this@toValidateLabel.toValidateLabel(validateModel) }

fun createValidateModel(condition: Boolean, message: String?): ValidateModel =
    ValidationUtils.createValidateModel(condition, message, null, 4)

fun allValid(models: List<io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel>>): Boolean =
    ValidationUtils.allValid(ArrayList(models))

/**
 * True when none of the holders holds a failed check. Holders that are null, empty or hold
 * something other than a ValidateModel count as valid, like allValid.
 */
fun ValidationUtils.isAllValid(holders: List<io.reactivex.rxjava3.subjects.BehaviorSubject<*>?>): Boolean =
    holders.none { (it?.value as? ValidateModel)?.status == ValidateStatus.ERROR }

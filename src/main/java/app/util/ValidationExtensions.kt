package app.util

import android.content.Context
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel

fun Context.toValidateLabel(validateModel: ValidateModel): ValidateLabel =
    with(ValidationUtils) { this@toValidateLabel.toValidateLabel(validateModel) }

fun createValidateModel(condition: Boolean, message: String?): ValidateModel =
    ValidationUtils.createValidateModel(condition, message, null, 4)

fun allValid(models: List<io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel>>): Boolean =
    ValidationUtils.allValid(ArrayList(models))

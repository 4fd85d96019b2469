package app.account

import app.util.ValidationUtils
import com.evneren.master4d.util.ValidateModel
import io.reactivex.rxjava3.subjects.BehaviorSubject

/**
 * Writes one field's check result into its validation holder. flags are those of
 * ValidationUtils.createValidateModel (2 drops the message, 4 the message resource).
 */
object ValidationHelper {
    @JvmStatic
    fun validate(messageRes: Int?, isValid: Boolean, message: String?, flags: Int, validation: BehaviorSubject<ValidateModel>) {
        validation.onNext(ValidationUtils.createValidateModel(isValid, message, messageRes, flags))
    }
}

package app.auth

import app.util.ValidationUtils
import com.evneren.master4d.util.ValidateModel

/**
 * Posts the result of a field check to its error subject: success when isValid, otherwise an
 * error carrying messageRes.
 */
object ValidateHelper {
    fun validate(
        messageRes: Int,
        isValid: Boolean,
        message: String?,
        flags: Int,
        target: io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel>
    ) {
        target.onNext(ValidationUtils.createValidateModel(isValid, message, messageRes, flags))
    }
}

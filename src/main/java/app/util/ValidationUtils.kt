/*
 * Validation helpers built around ValidateModel. createValidateModel maps a boolean check to
 * SUCCESS or ERROR, and its flag bits clear the message or its resource. validate and its three
 * aliases, which share its signature, push that model into an RxJava Observer, while allValid
 * reads the latest values of a list of BehaviorSubjects. toValidateLabel turns a model into what a
 * field shows: either an error label with a color, or nothing.
 */
package app.util

import android.content.Context
import app.model.ValidateStatus
import com.evneren.master4d.R
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel

object ValidationUtils {
    @JvmStatic
    fun Context.toValidateLabel(validateModel: ValidateModel): ValidateLabel {
        var text: String? = validateModel.message
        // The error color is set up front but used only in the ERROR branch; the other branch
        // returns a null color.
        val textResColor: Int? = R.color.color_error_field_text_color

        return when (validateModel.status) {
            ValidateStatus.ERROR -> {
                // A non-empty message wins over messageRes. If both are missing, the label is null
                // while showError stays true.
                if (text.isNullOrEmpty()) {
                    text = validateModel.messageRes?.let { getString(it) }
                }
                ValidateLabel(label = text, color = textResColor, showError = true)
            }
            // SUCCESS and NOT_MEASURED both hide the error, so a field that has not been checked
            // yet shows nothing.
            ValidateStatus.SUCCESS,
            ValidateStatus.NOT_MEASURED -> {
                ValidateLabel(label = null, color = null, showError = false)
            }
        }
    }

    // Bits 2 and 4 of flags drop the message and the message resource.
    @JvmStatic
    fun createValidateModel(
        condition: Boolean,
        message: String?,
        messageRes: Int?,
        flags: Int
    ): ValidateModel = ValidateModel(
        status = if (condition) ValidateStatus.SUCCESS else ValidateStatus.ERROR,
        message = if (flags and 2 != 0) null else message,
        messageRes = if (flags and 4 != 0) null else messageRes
    )
    @JvmStatic
    fun allValid(arrayListOf: ArrayList<io.reactivex.rxjava3.subjects.BehaviorSubject<ValidateModel>>): Boolean {
        // A subject with no value yet has a null status, which is not ERROR, so an empty list or
        // unchecked fields count as valid.
        return arrayListOf.none { live -> live.value?.status == ValidateStatus.ERROR }
    }

    /** The (context, model) form of toValidateLabel. */
    @JvmStatic
    @JvmName("toValidateLabelOf")
    fun toValidateLabel(context: Context, validateModel: ValidateModel): ValidateLabel = context.toValidateLabel(validateModel)

    /**
     * Pushes createValidateModel(condition, message, messageRes, flags) into target: a failed
     * check shows messageRes (or message) on the field, a passed one clears it. The callers know
     * it as ValidationHelper and ValidateHelper under the names below.
     */
    @JvmStatic
    fun validate(
        messageRes: Int?,
        condition: Boolean,
        message: String?,
        flags: Int,
        target: io.reactivex.rxjava3.core.Observer<ValidateModel>
    ) = target.onNext(createValidateModel(condition, message, messageRes, flags))

    /**
     * Takes the same arguments as validate and gives the same result.
     */
    @JvmStatic
    fun emitRequired(messageRes: Int?, condition: Boolean, message: String?, flags: Int, target: io.reactivex.rxjava3.core.Observer<ValidateModel>) =
        validate(messageRes, condition, message, flags, target)

    /**
     * Forwards unchanged to validate.
     */
    @JvmStatic
    fun alternate(messageRes: Int?, condition: Boolean, message: String?, flags: Int, target: io.reactivex.rxjava3.core.Observer<ValidateModel>) =
        validate(messageRes, condition, message, flags, target)

    /**
     * Forwards unchanged to validate.
     */
    @JvmStatic
    fun updateValidation(messageRes: Int?, condition: Boolean, message: String?, flags: Int, target: io.reactivex.rxjava3.core.Observer<ValidateModel>) =
        validate(messageRes, condition, message, flags, target)
}

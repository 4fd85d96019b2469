package com.evneren.master4d.common.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.util.ValidationUtils
import com.evneren.master4d.util.ValidateLabel
import com.evneren.master4d.util.ValidateModel
import com.google.android.material.button.MaterialButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit

/**
 * The form field of the app: a text input with its hint, error and an optional prefix (a dial
 * code, a currency or an OTP prefix). Used as a dropdown, taps arrive on throttleClick and the
 * screen opens the picker; typing is then off. An optional extra button (such as "Verify") sits
 * under the field and shows once it has a label.
 */
class CustomSpinnerEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextInputLayout(context, attrs) {

    private val input = TextInputEditText(getContext())
    private val extraButton = MaterialButton(getContext()).apply { visibility = View.GONE }

    init {
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(extraButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    override fun getEditText(): EditText = input

    /**
     * Taps on the field, 500 ms apart at least. Reading it turns the field into a dropdown: the
     * text can then only be set through setEditTextText.
     */
    val throttleClick: Observable<Unit> by lazy {
        input.isFocusable = false
        input.isCursorVisible = false
        clicks(input)
    }

    /** Taps on the extra button, 500 ms apart at least. */
    val extraButtonThrottle: Observable<Unit> by lazy { clicks(extraButton) }

    /** The extra button's text; an empty label hides the button. */
    var extraButtonLabel: CharSequence
        get() = extraButton.text
        set(value) {
            extraButton.text = value
            extraButton.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        }

    fun setExtraButtonEnable(enabled: Boolean) {
        extraButton.isEnabled = enabled
    }

    /** The current text first, then the text after every change. */
    fun textChanges(): Observable<String> = Observable.create { emitter ->
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                emitter.onNext(s?.toString().orEmpty())
            }
            override fun afterTextChanged(s: Editable?) {}
        }
        emitter.onNext(input.text?.toString().orEmpty())
        input.addTextChangedListener(watcher)
        emitter.setCancellable { input.removeTextChangedListener(watcher) }
    }

    fun setEditTextText(text: CharSequence?) {
        input.setText(text)
    }

    /** Shows the label's text as the error, in its colour, or clears the error. */
    fun setValidateLabel(label: ValidateLabel?) {
        label?.color?.let { setErrorTextColor(ColorStateList.valueOf(ContextCompat.getColor(context, it))) }
        error = if (label?.showError == true) label.label else null
    }

    fun setError(label: ValidateLabel?) = setValidateLabel(label)

    fun setValidateError(context: Context, model: ValidateModel) =
        setValidateLabel(with(ValidationUtils) { context.toValidateLabel(model) })

    fun setValidateError(model: ValidateModel) = setValidateError(context, model)

    fun updateEtError(model: ValidateModel) = setValidateError(context, model)

    /**
     * Shows the dial code or currency before the text. The flag is an image address the field
     * does not load.
     */
    fun setCurrency(code: String?, flag: String?) {
        prefixText = code
    }

    /** Shows the OTP prefix that the server sent before the code the user types. */
    fun setOtpPrefixLabel(prefix: String?) {
        prefixText = prefix
    }

    /** Makes the field an amount input: digits with a decimal point. */
    fun setup() {
        input.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
    }

    fun setViewEnable(enabled: Boolean) {
        isEnabled = enabled
        input.isEnabled = enabled
    }

    /** Shows or hides the field; a hidden field keeps its space only when keepSpace is true. */
    fun toggleVisibility(show: Boolean, keepSpace: Boolean) {
        visibility = if (show) View.VISIBLE else if (keepSpace) View.INVISIBLE else View.GONE
    }

    private fun clicks(view: View): Observable<Unit> = Observable.create<Unit> { emitter ->
        view.setOnClickListener { emitter.onNext(Unit) }
        emitter.setCancellable { view.setOnClickListener(null) }
    }.throttleFirst(500L, TimeUnit.MILLISECONDS)
}

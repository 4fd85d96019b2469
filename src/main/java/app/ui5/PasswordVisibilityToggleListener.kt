/*
 * Click listener that switches the amount field between masked and plain text, swaps the eye icon
 * to match, then puts the cursor back at the end.
 */
package app.ui5

import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import com.evneren.master4d.R

import app.databinding.DetailCardBinding

class PasswordVisibilityToggleListener(val binding: DetailCardBinding) : View.OnClickListener {
    override fun onClick(view: View) {
        val passwordEditText = binding.edtItemAmount
        val eyeIcon = binding.imgIconBet

        // getInstance returns a shared instance, so this tells whether masking is applied; any
        // other transformation falls to the else branch and gets masked.
        if (passwordEditText.transformationMethod == PasswordTransformationMethod.getInstance()) {
            eyeIcon.setImageResource(R.drawable.ic_eye_visible_24dp)
            passwordEditText.transformationMethod = HideReturnsTransformationMethod.getInstance()
        } else {
            eyeIcon.setImageResource(R.drawable.ic_eye_invisible_24dp)
            passwordEditText.transformationMethod = PasswordTransformationMethod.getInstance()
        }

        val editable = passwordEditText.text
        if (editable != null) {
            passwordEditText.setSelection(editable.length)
        }
    }
}

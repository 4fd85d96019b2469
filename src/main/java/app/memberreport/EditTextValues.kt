package app.memberreport

import android.widget.EditText

/** The dialog's form fields are plain EditTexts; this sets the shown text as the custom fields do. */
fun EditText.setEditTextText(value: CharSequence?) = setText(value)

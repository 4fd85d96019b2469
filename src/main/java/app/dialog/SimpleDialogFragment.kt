package app.dialog

/** The dispatchers' name for a plain dialog screen, which they only dismiss. */
typealias SimpleDialogFragment = androidx.fragment.app.DialogFragment

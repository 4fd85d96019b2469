package app.base

import app.ui3.BaseViewModel

/** A fresh request tag, the one BaseViewModel gives each request. */
object TagUtils {
    @JvmStatic
    fun newUniqueTag(): String = BaseViewModel.generateRandomTag()
}

package app.base

/** The dispatchers' name for the base class of the fragment screens. */
typealias BaseFragment = app.ui3.BaseBindingFragment

package app.ui3

import app.auth.LoginViewModel
import app.databinding.DualToolbarBinding

// Names the ui3 dispatchers give members that exist under another name.

/** The screen state of the login view model. */
internal val LoginViewModel.displayState get() = loadStatus

/** The main toolbar of the two-toolbar header. */
internal val DualToolbarBinding.toolbar get() = rootView

/** The title of the bet screens' toolbar. */
internal val app.databinding.ToolbarBinding.titleText get() = titleTextView

package app.databinding

import android.view.View
import com.evneren.master4d.R

/**
 * The loading indicator of the main screen: the shared loading layout when the screen holds
 * one, otherwise a detached view, so that showing or hiding it changes nothing on screen.
 */
val MainBinding.loadingView: View
    get() = root.findViewById(R.id.loadingLayout) ?: View(root.context)

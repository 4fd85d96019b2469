package app.navigation

import android.view.View
import app.databinding.MainBinding
import app.databinding.NumberListBinding
import app.databinding.ProfileBinding
import com.evneren.master4d.R
import com.evneren.master4d.server.response.RoundData

// The names ResultConsumer uses for members the bindings hold under other names.

/** A number set row of BetOne's list, as BetNumberAdapter holds it. */
typealias BetNumber = RoundData?

// MainBinding's Login tab.
internal val MainBinding.iconImageView get() = loginImageView
internal val MainBinding.titleTextView get() = loginTextView
internal val MainBinding.backgroundView get() = loginBackgroundView
internal val MainBinding.rootView get() = loginLayout

// BetOne: the bet button (actionButton) and the clear button go with a non-empty number set
// list, the list's empty label with an empty one.
internal val ProfileBinding.primaryButton get() = clearButton
internal val ProfileBinding.includedMenu: NumberListBinding get() = numberListLayout
internal val NumberListBinding.emptyLayout: View get() = root.findViewById(R.id.emptyLayout)

package app.bet.listener

import android.view.View
import app.databinding.ProfileBinding
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView

// The names BetOneNumberTypeConsumer gives the Bet 1 option cells of ProfileBinding
val ProfileBinding.card3: MaterialCardView get() = numberSetCardView
val ProfileBinding.footerTextView: MaterialTextView get() = bigAmountTextView
val ProfileBinding.summaryTextView: MaterialTextView get() = smallAmountTextView
val ProfileBinding.value5TextView: MaterialTextView get() = a6AmountTextView
// The provider strip, which is clickable only while the lists take input
val ProfileBinding.divider3: View get() = providerView

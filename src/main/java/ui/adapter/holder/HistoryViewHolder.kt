package ui.adapter.holder

import app.databinding.ResultSummaryBinding
import app.ui3.BaseViewHolder

/** A history row of HistoryAdapter. */
class HistoryViewHolder(val binding: ResultSummaryBinding) : BaseViewHolder(binding)

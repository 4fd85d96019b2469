package app.adapter

import app.affiliate.TextRowAdapter

/** The referral screen's commission plans, one row per plan. */
class ReferralAdapter : TextRowAdapter<Any?>() {

    override fun label(item: Any?): String = item?.toString().orEmpty()
}

package app.bet.listener

import app.helpers.AffiliateLinkStore

/** The store's affiliate link subject, under the name the Branch callback publishes to. */
val AffiliateLinkStore.affiliateLinkRelay get() = affiliateLinks

package app.referral2

/**
 * The Koin modules' name for the affiliate group view model (application, config repository,
 * session and event bus), which they also offer as a plain factory.
 */
typealias ManagerG = AffiliateGroupViewModel

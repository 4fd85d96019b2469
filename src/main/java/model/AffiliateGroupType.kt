package model

/**
 * The dropdown a spinner picker was opened for. It travels in SpinnerModel and comes back in
 * SpinnerOutputModel, so the caller knows which field the picked position belongs to.
 */
enum class AffiliateGroupType {
    AFFILIATE_GROUP,
    BANK,
    COMM_PLAN,
    GENDER,
    BET_ONE_DATE,
    DrawTimeName,
    LotteryProviderName
}

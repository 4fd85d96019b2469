package app.dispatch

import app.helpers.SessionManager
import app.util.FormatUtils
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.UserCover

// The names the dispatchers give SessionManager's user and currency accessors.

/** The signed-in user, or null. */
fun SessionManager.currentUser(): UserCover? = getUserInfo()

/** Stores [user] as the signed-in user. */
fun SessionManager.saveUser(user: UserCover?) = saveUserInfo(user)

/** The user's currency, or null. */
fun SessionManager.currentCurrency(): Currency? = getCurrency()

/** An amount with its currency, as FormatUtils.formatDecimal gives it. */
fun FormatUtils.formatAmount(currency: String?, flags: Int, amount: Any): String = formatDecimal(currency, flags, amount)

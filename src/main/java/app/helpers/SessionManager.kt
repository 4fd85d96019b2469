/*
 * Reads and writes session data in the key-value store behind PlatformInfo, where get takes a
 * default then a key and put takes a value then a key. Objects are kept as Gson JSON strings, and
 * an empty stored string counts as absent, giving null or an empty list. Getters read the store on
 * each call. pushNotificationFlow holds a value, which refresh updates.
 */
package app.helpers

import app.gson.GsonProvider
import app.platform.PlatformInfo
import com.evneren.master4d.server.response.CmsDataCover
import com.evneren.master4d.server.response.Currency
import com.evneren.master4d.server.response.MasterDataCover
import com.evneren.master4d.server.response.Other
import com.evneren.master4d.server.response.UserCover
import io.reactivex.rxjava3.subjects.BehaviorSubject

class SessionManager(val sharedPreference: PlatformInfo) {

    /**
     * Starts at false whatever is stored, though isReceivePushNotification defaults to true, so
     * subscribers see false until refresh is called.
     */
    val pushNotificationFlow: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)

    // Property forms of the getters below, as many callers read them.
    val preferences: PlatformInfo get() = sharedPreference
    val currency: Currency? @JvmName("currencyValue") get() = getCurrency()
    val userInfo: UserCover? @JvmName("userInfoValue") get() = getUserInfo()
    val fcmToken: String? @JvmName("fcmTokenValue") get() = getFcmToken()
    val language: String @JvmName("languageValue") get() = getLanguage()

    fun getCmsData(): CmsDataCover? {
        // The cast to non-null String throws if the store returns null, and malformed JSON makes
        // Gson throw.
        val cmsData = sharedPreference.get("", "CMS") as String
        return if (cmsData.isNotEmpty()) {
            GsonProvider.getGson().fromJson(cmsData, CmsDataCover::class.java)
        } else {
            null
        }
    }

    fun getCurrency(): Currency? {
        val data = sharedPreference.get("", "CURRENCY") as String
        return if (data.isNotEmpty()) {
            GsonProvider.getGson().fromJson(data, Currency::class.java)
        } else {
            null
        }
    }

    fun getDisplayMetrics(): Float {
        return sharedPreference.get(1.0f, "DISPLAY_METRICS") as Float
    }

    fun getFcmToken(): String? {
        return sharedPreference.get("", "FCM_TOKEN") as String?
    }

    fun getFontSize(): Float {
        return sharedPreference.get(1.0f, "FONT_SIZE") as Float
    }

    fun getMasterDataCover(): MasterDataCover? {
        val data = sharedPreference.get("", "MASTER_DATA_COVER") as String
        return if (data.isNotEmpty()) {
            GsonProvider.getGson().fromJson(data, MasterDataCover::class.java)
        } else {
            null
        }
    }

    fun getOtherUrls(): ArrayList<Other> {
        val json = sharedPreference.get("", "OTHER_URL") as String
        return if (json.isNotEmpty()){
            val gson = GsonProvider.getGson()
            // The JSON is an array; its elements are copied into a new mutable list, so callers
            // may change it without touching the store.
            val otherData = gson.fromJson(json,
                Array<Other>::class.java)
            val data: ArrayList<Other> = ArrayList()
            data.addAll(otherData)
            data
        }else{
            ArrayList()
        }
    }

    fun getLanguage(): String {
        return sharedPreference.get("en", "LANGUAGE") as String
    }

    fun getUserInfo(): UserCover? {
        val data = sharedPreference.get("", "USER_INFO") as String
        return if (data.isNotEmpty()) {
            val gson = GsonProvider.getGson()
            gson.fromJson(data, UserCover::class.java)
        } else {
            null
        }
    }

    fun isReceivePushNotification(): Boolean {
        return sharedPreference.get(true, "IS_RECEIVE_PUSH_NOTIFICATION") as Boolean
    }

    fun clearPreferences() {
        // Keys absent from this list, such as FCM_TOKEN, FONT_SIZE, DISPLAY_METRICS and OTHER_URL,
        // survive. Cleared LANGUAGE and IS_RECEIVE_PUSH_NOTIFICATION read back as "en" and true.
        // pushNotificationFlow keeps its old value until refresh.
        val arrayOfKeys: List<String> = listOf(
            "MASTER_DATA_COVER",
            "CURRENCY",
            "APP_PREFERENCE_SHOWN_ANNOUNCEMENT",
            "APP_PREFERENCE_DATE_FOR_ANNOUNCEMENT",
            "CMS",
            "USER_INFO",
            "LANGUAGE",
            "SHOWN_HOW_TO_BET",
            "DATE_FOR_DAILY_CHECK_IN",
            "COPY_BET_TWO_INPUT",
            "APP_CUSTOM_NAME_AND_ICON",
            "IS_RECEIVE_PUSH_NOTIFICATION"
        )

        for (key in arrayOfKeys) {
            // Edits the underlying SharedPreferences directly rather than through put; each
            // removal is committed separately with apply(), which writes asynchronously.
            sharedPreference.sharedPreferences.edit().remove(key).apply()
        }
    }

    fun saveUserInfo(userInfo: UserCover?) {
        // Gson writes a null user as the text "null", which is not empty, so getUserInfo parses it
        // and returns null again.
        sharedPreference.put(GsonProvider.getGson().toJson(userInfo), "USER_INFO")
    }

    // Other names the dispatchers call the getters above by.
    fun getCmsDataCover(): CmsDataCover? = getCmsData()
    fun getMasterData(): MasterDataCover? = getMasterDataCover()
    fun getSelectedCurrency(): Currency? = getCurrency()
    fun getUserCover(): UserCover? = getUserInfo()

    /**
     * Everything else is read from the preferences on each call; only the push notification flag
     * is held, so it is read again.
     */
    fun refresh() = pushNotificationFlow.onNext(isReceivePushNotification())
}

// The names the dispatchers give saveUserInfo: the signed-in user is stored for the session.
fun SessionManager.setUserCover(userInfo: UserCover?) = saveUserInfo(userInfo)
fun SessionManager.saveUser(userInfo: UserCover?) = saveUserInfo(userInfo)

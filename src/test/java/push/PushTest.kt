/*
 * Sends RemoteMessages straight into a new FcmService's onMessageReceived. The tests check the
 * notifications the NotificationManager shadow records and the events posted on IntentEventBus. A
 * status push must produce one notification and one BO_STATUS_UPDATE event carrying the
 * FCMMessage. A tracking-only push, or a push after the user opts out, must produce no
 * notification.
 */
package push

import android.app.NotificationManager
import android.content.Context
import app.helpers.IntentEventBus
import app.platform.PlatformInfo
import app.start.AppTest
import com.evneren.master4d.common.data.FCMMessage
import com.evneren.master4d.common.notification.FcmService
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** N1: a push shows a notification, and a deposit/withdrawal status push also goes out on the app's event bus. */
@RunWith(RobolectricTestRunner::class)
class PushTest : AppTest() {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read returns the notifications posted so far.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * Builds a data-only message from the given key/value pairs and delivers it to a service set
     * up for that call alone.
     */
    private fun push(vararg data: Pair<String, String>) =
        Robolectric.setupService(FcmService::class.java).onMessageReceived(RemoteMessage.Builder("app@fcm").setData(mapOf(*data)).build())

    @Test
    fun statusPushShowsANotificationAndPostsTheStatusUpdate() {
        // The test observer subscribes before the push, so the event posted during
        // onMessageReceived is captured.
        val events = get<IntentEventBus>(IntentEventBus::class.java).events.test()
        push("type" to "deposit_approved", "title" to "Deposit", "body" to "Approved")
        assertEquals(1, notifications.size)
        assertEquals("Deposit", notifications[0].extras.getCharSequence(android.app.Notification.EXTRA_TITLE)?.toString())
        assertEquals("Approved", notifications[0].extras.getCharSequence(android.app.Notification.EXTRA_TEXT)?.toString())
        // single() fails if the push posted no event or more than one.
        val (name, intent) = events.values().single()
        assertEquals("BO_STATUS_UPDATE", name)
        @Suppress("DEPRECATION")
        assertEquals("deposit_approved", (intent!!.getParcelableExtra<FCMMessage>("OBJECT"))!!.type)
    }

    @Test
    fun noNotificationWhenTheUserOptedOutOrForUninstallTracking() {
        // This push carries only the uninstall-tracking key and must post nothing, while the
        // opt-out set next covers the news push.
        push("af-uinstall-tracking" to "1")
        PlatformInfo(app).put(false, "IS_RECEIVE_PUSH_NOTIFICATION")
        push("type" to "news", "title" to "News", "body" to "Hello")
        assertEquals(0, notifications.size)
    }
}

/*
 * Receives Firebase Cloud Messaging deliveries and turns them into a system notification that
 * opens the splash screen. handleIntent rebuilds each incoming intent that has extras as a
 * RemoteMessage and hands it to onMessageReceived. That method skips uninstall-tracking pings,
 * parses the data map into an FCMMessage, broadcasts deposit and withdrawal status changes on the
 * event bus and then posts the notification. onNewToken stores the refreshed token and passes it
 * to AppsFlyer. Dependencies are fetched from Koin lazily, on first use.
 */
package com.evneren.master4d.common.notification

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils

import com.appsflyer.AppsFlyerLib
import com.evneren.master4d.R
import com.evneren.master4d.common.data.FCMMessage
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import androidx.core.app.NotificationCompat.BigTextStyle
import androidx.core.app.NotificationCompat.Builder
import androidx.core.content.ContextCompat

import android.app.NotificationChannel

import app.platform.PlatformInfo

import org.koin.android.ext.android.getKoinScope

import app.gson.GsonProvider

import app.banner.BannerRepository

import app.util.DebugUtils

import app.helpers.IntentEventBus
import app.helpers.SessionManager

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class FcmService : FirebaseMessagingService() {

    /**
     * Each lazy resolves its dependency from the Koin scope on first access, and the synchronized
     * mode ensures concurrent first reads resolve a single instance.
     */
    private val registryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<BannerRepository>(
            BannerRepository::class,
            null,
            null
        )
    }
    private val preferencesLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<SessionManager>(
            SessionManager::class,
            null,
            null
        )
    }
    private val sessionLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<PlatformInfo>(
            PlatformInfo::class,
            null,
            null
        )
    }
    private val eventBusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoinScope().get<IntentEventBus>(
            IntentEventBus::class,
            null,
            null
        )
    }

    /**
     * These delegates read through the lazies above, so Koin is queried only when a property is
     * first used.
     */
    private val registry by registryLazy
    private val preferences by preferencesLazy
    private val session by sessionLazy
    private val eventBus by eventBusLazy

    /**
     * Any intent with extras, other than a token refresh, is rebuilt as a RemoteMessage and passed
     * straight to onMessageReceived. If anything throws, the default handling runs instead.
     */
    override fun handleIntent(intent: Intent) {
        try {
            // Token-refresh intents and intents without extras keep the default handling, so
            // onNewToken still fires.
            if (intent.extras != null && intent.action != "com.google.firebase.messaging.NEW_TOKEN") {
                val b = Bundle()
                val data = androidx.collection.ArrayMap<String, String>()
                val name = "MyFirebaseMessagingService"
                require(!TextUtils.isEmpty(name)) { "Invalid to: $name" }

                b.putString("google.to", name)

                // Every extra is stored in its toString form, so a null value becomes the string
                // "null" and non-string values lose their type.
                for (key in intent.extras!!.keySet()) {
                    data.put(key, intent.extras!![key].toString())
                }

                val extras = Bundle()
                for ((key, value) in data) {
                    extras.putString(key, value)
                }
                // Added after the copied extras, so the "google.to" entry overrides an extra with
                // the same key.
                extras.putAll(b)
                b.remove("from")
                // The intent extras become the message's data keys, so the title, type and body
                // fields parsed later come straight from them.
                val remoteMessage = RemoteMessage(extras)
                onMessageReceived(remoteMessage)
            } else {
                super.handleIntent(intent)
            }
        } catch (e: Exception) {
            super.handleIntent(intent)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)

        // Messages carrying this key are the uninstall-tracking pings that go with the token
        // handed to AppsFlyer in onNewToken, and they show nothing.
        if (remoteMessage.data.containsKey("af-uinstall-tracking")) {
            return
        }

        // Nothing is shown unless the value stored under this key is 0 and the user has push
        // notifications enabled.
        val iconSession = preferences.sharedPreference.get(0, "APP_CUSTOM_NAME_AND_ICON") as Int
        val isReceivePushNotification = preferences.isReceivePushNotification()
        if (iconSession == 0 && isReceivePushNotification) {

            DebugUtils.logWithCaller("data: ", remoteMessage.data)

            // The data map is round-tripped through JSON so Gson can fill FCMMessage by its
            // serialized names, e.g. {type=deposit_approved, title=T} yields type and title set
            // and body null, and any other keys are dropped.
            val json = GsonProvider.getGson().toJson(remoteMessage.data)
            DebugUtils.logWithCaller("json string: ", json)
            val message = GsonProvider.getGson().fromJson(json, FCMMessage::class.java)

            DebugUtils.logWithCaller("object: ", message)

            // These four types are broadcast to in-app listeners before the notification is built,
            // with the parcelable message attached under "OBJECT". Any other type, or none, only
            // produces the notification.
            when (message.type) {
                "deposit_approved", "deposit_rejected", "withdrawal_approved", "withdrawal_rejected" -> {
                    eventBus.events.onNext("BO_STATUS_UPDATE" to Intent().apply {
                        putExtra("OBJECT", message)
                    })
                }
            }

            val channelId = "master4d"
            val builder = Builder(this, channelId)

            val intent = Intent(
                this,
                SplashScreenActivity::class.java
            )
            // A request code taken from the current time keeps each PendingIntent distinct, and a
            // mutability flag is required when targeting Android 12 and later.
            val pending = PendingIntent.getActivity(
                applicationContext,
                System.currentTimeMillis().toInt(),
                intent, PendingIntent.FLAG_IMMUTABLE
            )

            // Title and body come from the notification payload, or for a data-only message from
            // the data fields parsed above.
            val title = remoteMessage.notification?.title ?: message.title
            val body = remoteMessage.notification?.body ?: message.body
            val bigTextStyle = BigTextStyle()
            bigTextStyle.bigText(body)
            bigTextStyle.setBigContentTitle(title)
            builder.setContentIntent(pending)
            builder.setSmallIcon(R.drawable.ic_notification)
            builder.setColor(ContextCompat.getColor(this, R.color.color_accent))
            builder.setContentTitle(title)
            builder.setContentText(body)
            // 2 is the maximum priority, which devices before Android 8.0 use in place of channel
            // importance.
            builder.setPriority(2)
            builder.setStyle(bigTextStyle)
            builder.setAutoCancel(true)

            val notificationManager =
                applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Channels exist only from Android 8.0, and creating one with an id that already
                // exists does not add a second channel. The channel name comes from this message's
                // notification title, falling back to the id.
                val channel = NotificationChannel(channelId, remoteMessage.notification?.title ?: channelId, NotificationManager.IMPORTANCE_HIGH)
                notificationManager.createNotificationChannel(channel)
                builder.setChannelId(channelId)
            }

            // A fixed id of 0 means each new notification replaces the previous one instead of
            // stacking.
            notificationManager.notify(0, builder.build())
        }
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The token is saved under "FCM_TOKEN" before it is registered with AppsFlyer for
        // uninstall tracking.
        preferences.sharedPreference.put(token, "FCM_TOKEN")

        AppsFlyerLib.getInstance().updateServerUninstallToken(applicationContext, token)
    }
}

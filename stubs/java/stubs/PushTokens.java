/*
 * Stand-in for Firebase Cloud Messaging's token hand-out; not Firebase.
 *
 * Firebase cannot hand out a push token here (no Google services), so this plays its part: it makes the app's
 * FirebaseMessagingService (FcmService, as the manifest declares it) and calls its onNewToken with a new token, as
 * Firebase does at the app's first start. From there on the app's own code runs (FcmService stores "FCM_TOKEN",
 * login and register send it).
 */
package stubs;

import com.evneren.master4d.common.notification.FcmService;
import org.robolectric.Robolectric;

import java.util.UUID;

public final class PushTokens {
    private PushTokens() { }

    /** Hands the app a new push token through FcmService.onNewToken and returns it. */
    public static String deliver() {
        String token = "stub-fcm-" + UUID.randomUUID();
        Robolectric.buildService(FcmService.class).create().get().onNewToken(token);
        return token;
    }
}

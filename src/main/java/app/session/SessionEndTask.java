/*
 * Records one activity event at the given timestamp against the shared session in SessionTracker.
 * When no activity is active, it also schedules a delayed task that ends the session: that task
 * logs the end, removes the stored session and source-application preferences, and clears the
 * current session. Both run bodies return early when CrashShield flags them and pass any throwable
 * to it. The scheduled future is written only while holding SessionTracker.lock.
 */
package app.session;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import appinfo.AppInfoProvider;
import crashshield.CrashShield;
import settings.AppSettings;
import settings.AppSettingsManager;

public final class SessionEndTask implements Runnable {
    public final String appId;
    public final long timestamp;

    public SessionEndTask(String appId, long timestamp) {
        this.timestamp = timestamp;
        this.appId = appId;
    }

    @Override public final void run() {
        if (CrashShield.isCrashing(this)) {
            return;
        }
        try {
            final long eventTime = this.timestamp;
            final String id = this.appId;
            // Starts a session at the event time when none exists, so the code below always has
            // one to update.
            if (SessionTracker.currentSession == null) {
                SessionTracker.currentSession = new Session(eventTime, null);
            }
            Session currentSession = SessionTracker.currentSession;
            if (currentSession != null) {
                currentSession.lastEventTime = eventTime;
            }
            // Schedules the end only when the active count is zero or below; while something is
            // active, the session is left open.
            if (SessionTracker.activeCount.get() <= 0) {
                Runnable end = new Runnable() {
                    @Override
                    public final void run() {
                        if (CrashShield.isCrashing(this)) {
                            return;
                        }
                        try {
                            String tag = SessionTracker.tag;
                            // The session may have been cleared during the delay, so one is
                            // recreated here to give logSessionEnd a non-null value.
                            if (SessionTracker.currentSession == null) {
                                SessionTracker.currentSession = new Session(eventTime, null);
                            }
                            // Checks again after the delay, because an activity may have become
                            // active meanwhile; in that case the session and the preferences stay
                            // intact.
                            if (SessionTracker.activeCount.get() <= 0) {
                                SessionLogger.logSessionEnd(id, SessionTracker.currentSession, SessionTracker.sourceInfo);
                                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(AppInfoProvider.getContext()).edit();
                                editor.remove("com.facebook.appevents.SessionInfo.sessionStartTime");
                                editor.remove("com.facebook.appevents.SessionInfo.sessionEndTime");
                                editor.remove("com.facebook.appevents.SessionInfo.interruptionCount");
                                editor.remove("com.facebook.appevents.SessionInfo.sessionId");
                                editor.apply();
                                SharedPreferences.Editor sourceEditor = PreferenceManager.getDefaultSharedPreferences(AppInfoProvider.getContext()).edit();
                                sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.callingApplicationPackage");
                                sourceEditor.remove("com.facebook.appevents.SourceApplicationInfo.openedByApplink");
                                sourceEditor.apply();
                                SessionTracker.currentSession = null;
                            }
                            // Clears the future in both outcomes, so the tracker sees no end as
                            // pending.
                            synchronized (SessionTracker.lock) {
                                SessionTracker.scheduledFuture = null;
                            }
                        } catch (Throwable t) {
                            CrashShield.handleThrowable(t, this);
                        }
                    }
                };
                // End the session once the configured timeout passes without new activity.
                synchronized (SessionTracker.lock) {
                    ScheduledExecutorService executor = SessionTracker.executor;
                    AppSettings settings = AppSettingsManager.getCachedSettings(AppInfoProvider.getAppId());
                    // Falls back to 60 seconds when no cached settings exist; cached settings with
                    // 300 would delay the end by five minutes instead.
                    long timeoutSeconds = 60;
                    if (settings != null) {
                        timeoutSeconds = settings.sessionTimeoutSeconds;
                    }
                    SessionTracker.scheduledFuture = executor.schedule(end, timeoutSeconds, TimeUnit.SECONDS);
                }
            }
            long lastTime = SessionTracker.lastActivityTime;
            long elapsedSeconds = 0;
            // Timestamps are treated as milliseconds; for example, lastTime 10000 and eventTime
            // 25500 give 15 seconds, because integer division truncates, and a non-positive
            // lastTime gives 0.
            if (lastTime > 0) {
                elapsedSeconds = (eventTime - lastTime) / 1000;
            }
            UsageLogger.logElapsed(id, elapsedSeconds);
            // Reads the field again rather than reusing the earlier local value, so it records
            // against whatever session is current at this point.
            Session activeSession = SessionTracker.currentSession;
            if (activeSession != null) {
                activeSession.recordActivity();
            }
        } catch (Throwable t) {
            CrashShield.handleThrowable(t, this);
        }
    }
}

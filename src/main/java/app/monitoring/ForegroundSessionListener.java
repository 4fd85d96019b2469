/*
 * Reacts to the app coming to the foreground by starting EventFlusher at most once per process and
 * scheduling AppSessionTracker's task every 500 milliseconds with no initial delay. Background
 * transitions do nothing. The work runs under the EventFlusher class lock, with failures handed to
 * CrashShield.
 */
package app.monitoring;

import java.util.concurrent.TimeUnit;

import lifecycle.ForegroundMonitor;

import platform.FeatureGate;

import analytics.AppSessionTracker;
import analytics.EventFlusher;

import safety.CrashShield;

public class ForegroundSessionListener implements ForegroundMonitor.ForegroundListener {

    public static final ForegroundSessionListener instance = new ForegroundSessionListener();

    @Override
    public void onForegroundChanged(boolean isForeground) {
        if (isForeground) {
            Class<EventFlusher> flusherClass = EventFlusher.class;
            synchronized (flusherClass) {
                if (CrashShield.isCrashing(flusherClass)) {
                    return;
                }
                try {
                    // Only start once
                    if (EventFlusher.started.getAndSet(true)) {
                        return;
                    }
                    // The started flag is already set, so if FeatureGate is off now, a later
                    // foreground event will not start the flusher.
                    if (FeatureGate.isEnabled()) {
                        EventFlusher.start();
                    }
                    // Returning here skips scheduling for good, since later calls stop at the
                    // started check.
                    if (CrashShield.isCrashing(AppSessionTracker.class)) {
                        return;
                    }
                } catch (Throwable e) {
                    CrashShield.handleThrowable(e, flusherClass);
                    return;
                }
                try {
                    AppSessionTracker.executor.scheduleAtFixedRate(AppSessionTracker.task, 0L, 500, TimeUnit.MILLISECONDS);
                } catch (Throwable e) {
                    // If reporting under AppSessionTracker itself fails, that error is reported
                    // under EventFlusher.
                    try {
                        CrashShield.handleThrowable(e, AppSessionTracker.class);
                    } catch (Throwable handlerError) {
                        CrashShield.handleThrowable(handlerError, flusherClass);
                    }
                }
            }
        }
    }

}

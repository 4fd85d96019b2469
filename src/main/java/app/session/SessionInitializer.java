/*
 * A shared singleton task that loads the stored session into SessionTracker.currentSession only
 * when none is set, so an existing session is never replaced; CrashShield skips the task or
 * absorbs its failures.
 */
package app.session;

import crashshield.CrashShield;

public final class SessionInitializer implements Runnable {
    public static final SessionInitializer instance = new SessionInitializer();

    @Override public final void run() {
        if (CrashShield.isCrashing(this)) {
            return;
        }
        try {
            String tag = SessionTracker.tag;
            if (SessionTracker.currentSession == null) {
                SessionTracker.currentSession = Session.Loader.load();
            }
        } catch (Throwable t) {
            CrashShield.handleThrowable(t, this);
        }
    }
}

package app.authenticate;

import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity;

import app.auth.SplashViewModel;
import app.util.LifecycleCancelObserver;
import reactive.EventSubject;

/**
 * Same mapping as CustomSplashScreenBindings, for SplashScreenActivity; both expose the same five
 * SplashInput values.
 */
public final class SplashScreenBindings implements SplashViewModel.SplashInput {
    public final SplashScreenActivity activity;

    public SplashScreenBindings(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public EventSubject getRetryEvent() {
        return activity.retryEvent;
    }

    @Override
    public EventSubject getTimeoutEvent() {
        return activity.timeoutEvent;
    }

    @Override
    public LifecycleCancelObserver getUserData() {
        return activity.getUserData();
    }

    @Override
    public EventSubject getSuccessEvent() {
        return activity.successEvent;
    }

    @Override
    public EventSubject getFailureEvent() {
        return activity.failureEvent;
    }
}

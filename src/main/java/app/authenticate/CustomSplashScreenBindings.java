package app.authenticate;

import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity;

import app.auth.SplashViewModel;
import app.util.LifecycleCancelObserver;
import reactive.EventSubject;

/**
 * Maps the custom splash activity onto SplashInput, so the view model reads its events and user
 * data without knowing the activity type.
 */
public final class CustomSplashScreenBindings implements SplashViewModel.SplashInput {
    public final CustomSplashScreenActivity activity;

    public CustomSplashScreenBindings(CustomSplashScreenActivity activity) {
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
        // Read through on each call rather than cached, so the current value is returned.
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

/*
 * Adapts a CustomSplashScreenActivity to SplashViewModel.SplashInput, handing the view model the
 * activity's retry, timeout, success and failure subjects and its user-data observer; the class
 * keeps no state except the activity reference.
 */
package app.authenticate;

import com.evneren.master4d.module.authenticate.ui.activity.CustomSplashScreenActivity;

import app.auth.SplashViewModel;
import app.util.LifecycleCancelObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class CustomSplashScreenBindings implements SplashViewModel.SplashInput {
    public final CustomSplashScreenActivity activity;

    public CustomSplashScreenBindings(CustomSplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Each getter reads the activity's field on every call rather than caching it, so the view
     * model gets whichever subject the activity holds at that moment.
     */
    @Override
    public PublishSubject<kotlin.Unit> getRetryEvent() {
        return activity.retryEvent;
    }

    @Override
    public PublishSubject<kotlin.Unit> getTimeoutEvent() {
        return activity.timeoutEvent;
    }

    @Override
    public LifecycleCancelObserver getUserData() {
        return activity.getUserData();
    }

    @Override
    public PublishSubject<kotlin.Unit> getSuccessEvent() {
        return activity.successEvent;
    }

    @Override
    public PublishSubject<kotlin.Unit> getFailureEvent() {
        return activity.failureEvent;
    }
}

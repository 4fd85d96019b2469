/*
 * Lets SplashViewModel read its inputs from a SplashScreenActivity by forwarding each SplashInput
 * getter to the activity's public subjects and its getUserData, holding nothing but the activity.
 */
package app.authenticate;

import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity;

import app.auth.SplashViewModel;
import app.util.LifecycleCancelObserver;
import io.reactivex.rxjava3.subjects.PublishSubject;

public final class SplashScreenBindings implements SplashViewModel.SplashInput {
    public final SplashScreenActivity activity;

    public SplashScreenBindings(SplashScreenActivity activity) {
        this.activity = activity;
    }

    /**
     * Returns the activity's current field value at call time; nothing is copied when the bindings
     * are built.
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

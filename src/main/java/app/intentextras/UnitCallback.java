package app.intentextras;

import app.util.DialogCallback;

import kotlin.Unit;

/** Emits the given result on the host's logout signal when the dialog succeeds. */
public final class UnitCallback implements DialogCallback {
    public final SettingFragment host;
    /**
     * Stored at construction and emitted unchanged on every success.
     */
    public final Unit result;

    public UnitCallback(SettingFragment host, Unit result) {
        this.host = host;
        this.result = result;
    }

    /**
     * Failure emits nothing, so logoutSignal fires only on success.
     */
    @Override public final void onFailure() {
    }

    @Override public final void onSuccess() {
        host.getLogoutSignal().onNext(result);
    }
}

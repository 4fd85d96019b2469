package app.intentextras;

import app.util.DialogCallback;

import kotlin.Unit;

/** Emits on the host's clear-cache signal when the dialog succeeds. */
public final class StartCallback implements DialogCallback {
    public final SettingFragment host;

    public StartCallback(SettingFragment host) {
        this.host = host;
    }

    /**
     * A failed dialog emits nothing; only success reaches clearCacheSignal.
     */
    @Override public final void onFailure() {
    }

    @Override public final void onSuccess() {
        ClearCache.clearCache(host);
    }
}

/*
 * Holds the suspended state of RegisterActivity.callGoogleFirebaseAuthentication: when resumed, it
 * stores the incoming result and re-enters that call with itself as the continuation.
 */
package app.authenticate;

import com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity;

import org.jetbrains.annotations.NotNull;

import coroutines.ContinuationImpl;
import coroutines.DebugMetadata;

@DebugMetadata(c = "com.evneren.master4d.module.authenticate.ui.activity.RegisterActivity", f = "RegisterActivity.kt", l = {346}, m = "googleFirebaseAuthentication")
public final class RegisterGoogleAuthContinuation extends ContinuationImpl {
    public final RegisterActivity activity;
    public Object result;
    public int label;
    public RegisterActivity owner;

    public RegisterGoogleAuthContinuation(RegisterActivity activity, ContinuationImpl continuation) {
        super(continuation);
        this.activity = activity;
    }

    @Override
    public Object invokeSuspend(@NotNull Object obj) {
        this.result = obj;
        // The OR sets only the sign bit and keeps the low bits, so a label of 1 becomes
        // -2147483647; this flagged object and its stored result go back into the call.
        this.label = this.label | Integer.MIN_VALUE;
        return RegisterActivity.callGoogleFirebaseAuthentication(activity, null, this);
    }
}

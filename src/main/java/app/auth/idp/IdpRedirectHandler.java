/*
 * Serves three unrelated roles through one class, and the two untyped fields are cast differently
 * by each method. createDrawable reads context as Resources and provider as another
 * IdpRedirectHandler to delegate to, get reads both fields as LazyProvider values, and onComplete
 * reads context as a GenericIdpActivity and provider as a package-name String. An instance must
 * therefore be filled with values that match the one method it is used for, or the casts throw
 * ClassCastException.
 */
package app.auth.idp;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.internal.firebase_auth_api.zzadk;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.internal.GenericIdpActivity;

import java.util.List;
import java.util.Objects;

import clock.DefaultClock;
import compat.ContextHelper;
import drawable.RotatedDrawable;
import events.EventRepository;
import events.EventStore;
import events.RequestSettings;
import image.BitmapImage;
import image.DecodedImage;
import lazy.LazyProvider;
import provider.ValueProvider;
import timing.ElapsedClock;
import tracing.TraceHelper;

public final class IdpRedirectHandler implements OnCompleteListener, ValueProvider {

    public Object context;
    public Object provider;

    public IdpRedirectHandler(Object context, LazyProvider provider) {
        this.context = context;
        this.provider = provider;
    }

    /**
     * Wraps bitmap images directly and passes every other image down the delegate chain, returning
     * null once the chain ends.
     */
    public Drawable createDrawable(DecodedImage image) {
        // The cast runs before the type check, so a provider that is not a handler fails even for
        // bitmap images; a null provider casts without error.
        IdpRedirectHandler delegate = (IdpRedirectHandler) provider;
        try {
            TraceHelper.isTracing();
            if (image instanceof BitmapImage) {
                BitmapImage bitmapImage = (BitmapImage) image;
                BitmapDrawable bitmapDrawable = new BitmapDrawable(
                        (Resources) context, bitmapImage.getBitmap());

                // Rotation 0 or -1 together with EXIF orientation 0 or 1 means no transform is
                // needed; for example, rotation 90 or orientation 6 yields a RotatedDrawable
                // instead.
                if (((bitmapImage.getRotationAngle() == 0 || bitmapImage.getRotationAngle() == -1)
                        && (bitmapImage.getExifOrientation() == 1 || bitmapImage.getExifOrientation() == 0))) {
                    return bitmapDrawable;
                } else {
                    return new RotatedDrawable(bitmapDrawable, bitmapImage.getRotationAngle(),
                            bitmapImage.getExifOrientation());
                }
            }
            if (delegate == null) {
                return null;
            }
            // Recurses through linked handlers until one of them sees a bitmap or reaches a null
            // delegate.
            return delegate.createDrawable(image);
        } finally {
            TraceHelper.isTracing();
        }
    }

    /**
     * Builds a new EventRepository on every call, taking the EventStore from the context provider
     * and passing the provider itself as the dispatcher source; a null RequestSettings.instance
     * throws NullPointerException with the given message.
     */
    @Override
    public Object get() {
        LazyProvider dispatcherProvider =
                (LazyProvider) provider;
        return new EventRepository(
                new DefaultClock(), new ElapsedClock(),
                Objects.requireNonNull(RequestSettings.instance,
                        "Cannot return null from a non-@Nullable @Provides method"),
                (EventStore) ((LazyProvider) context).get(), dispatcherProvider);
    }

    /**
     * Opens the sign-in Uri carried by the task result. If no activity resolves a bare VIEW
     * intent, it logs and hands the package name to zzadk.zzb; otherwise it uses a custom tab when
     * any custom-tabs service exists and a plain browser window when none does.
     */
    @Override
    public void onComplete(Task task) {
        GenericIdpActivity context = (GenericIdpActivity) this.context;
        String packageName = (String) provider;
        String tag;
        Uri signInLink;
        Intent intent;
        if (context.getPackageManager().resolveActivity(
                new Intent("android.intent.action.VIEW"), 0) == null) {
            Log.e("GenericIdpActivity", String.format(
                    "Device cannot resolve intent for: %s",
                    "android.intent.action.VIEW"));
            zzadk.zzb(context, packageName);
        } else {
            List<ResolveInfo> resolveInfo =
                    context.getPackageManager().queryIntentServices(
                            new Intent("android.support.customtabs.action.CustomTabsService"),
                            0);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                intent = new Intent("android.intent.action.VIEW");
                // A freshly built intent carries no extras, so this branch runs every time and
                // stores a null session binder.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION",
                            null);
                    intent.putExtras(extras);
                }
                intent.putExtra(
                        "android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS",
                        true);
                intent.putExtras(new Bundle());
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE",
                        0);
                tag = "GenericIdpActivity";
                Log.i(tag, "Opening IDP Sign In link in a custom chrome tab.");
                // getResult rethrows when the task did not succeed, so no activity is started in
                // that case.
                intent.setData((Uri) task.getResult());
                ContextHelper.startActivity(context, intent, null);
            } else {
                signInLink = (Uri) task.getResult();
                intent = new Intent("android.intent.action.VIEW", signInLink);
                intent.putExtra("com.android.browser.application_id", packageName);
                tag = "GenericIdpActivity";
                Log.i(tag, "Opening IDP Sign In link in a browser window.");
                // NO_HISTORY keeps the browser activity off the back stack, and NEW_TASK starts it
                // in its own task.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        }
    }

    /**
     * Leaves both fields null, so callers must assign them before any of the three methods can do
     * useful work.
     */
    public IdpRedirectHandler() {
    }

}

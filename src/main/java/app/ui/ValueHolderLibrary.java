// Library code (Dagger provider of the package name, an obfuscated value holder and its setter) that was merged into ValueHolder; nothing in the app reaches it; stays out of the build.
package app.ui;

import android.content.Context;

final class ValueHolderLibrary implements h9.b_2, io.reactivex.rxjava3.functions.Consumer, sa.i_2 {
    public Object value;

    @Override
    public final Object get() {
        Object obj = this.value;
        String packageName = ((Context) ((ze.a_2) obj).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }

        // A null package name throws instead of being returned, as the message states.
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final Object a() {
        return this.value;
    }

    @Override
    public final void accept(Object obj) {
        ((md.a_2) this.value).b = obj;
    }

}

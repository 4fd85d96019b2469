package app.ui;

import android.content.Context;

import app.util.DialogCallback;

import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Each method casts value to the type it expects, so a holder built for one role throws
 * ClassCastException if used in another.
 */
public final class ValueHolder
        implements DialogCallback, h9.b_2, io.reactivex.rxjava3.functions.Consumer, sa.i_2
{
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(int type) {
        // Type 5 starts with a HashMap, and any other type with an ArrayList.
        switch (type) {
            case 5:
                this.value = new HashMap();
                new HashMap();
                return;
            default:
                this.value = new ArrayList();
                return;
        }
    }

    public ValueHolder(Object obj) {
        this.value = obj;
    }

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
    @Override
    public final void d() {
        CustomAppNameAndIconActivity customAppNameAndIconActivity = (CustomAppNameAndIconActivity) this.value;
        int initialValue = CustomAppNameAndIconActivity.INITIAL_VALUE;
        // Logs the icon change event with no extra data.
        customAppNameAndIconActivity.getEventLogger().a("CHANGE_CUSTOM_ICON", null);
    }

    @Override
    public void f() {
        // do nothing
    }
}

/*
 * Holds one untyped value and also serves as a dialog callback. The int constructor starts value
 * as an empty HashMap for type 5 and an empty ArrayList otherwise; a positive click treats value
 * as a CustomAppNameAndIconActivity and logs a CHANGE_CUSTOM_ICON event, while a negative click
 * does nothing.
 */
package app.ui;

import android.content.Context;

import app.util.DialogCallback;

import com.evneren.master4d.module.main.ui.activity.CustomAppNameAndIconActivity;

import java.util.ArrayList;
import java.util.HashMap;

public final class ValueHolder
        implements DialogCallback
{
    public Object value;

    public ValueHolder() {
    }

    public ValueHolder(int type) {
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
    public final void onPositiveClick() {
        // The value must hold that activity, as set through the Object constructor; a list or map
        // from the int constructor makes this cast throw ClassCastException.
        CustomAppNameAndIconActivity customAppNameAndIconActivity = (CustomAppNameAndIconActivity) this.value;
        int initialValue = CustomAppNameAndIconActivity.INITIAL_VALUE;
        customAppNameAndIconActivity.getEventLogger().emitEvent("CHANGE_CUSTOM_ICON", null);
    }

    @Override
    public void onNegativeClick() {
        // do nothing
    }
}

// Stand-in for the unserved swipe-reveal-layout library (com.chauthai.swipereveallayout): its
// ViewBinderHelper, which keeps each row's open or closed state by id across RecyclerView rebinding.
package com.chauthai.swipereveallayout;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    public static final String BUNDLE_MAP_KEY = "ViewBinderHelper_Bundle_Map_Key";

    /** The last state (SwipeRevealLayout.STATE_) of each row id. */
    public Map<String, Integer> a = Collections.synchronizedMap(new HashMap<>());

    /** The layout currently bound to each row id. */
    public Map<String, SwipeRevealLayout> b = Collections.synchronizedMap(new HashMap<>());

    /** Row ids whose drag is locked. */
    public Set<String> c = Collections.synchronizedSet(new HashSet<>());

    /** When true, opening one row closes the others. */
    public volatile boolean d = false;

    // The fields keep the one-letter names of the library's compiled form: the app's row adapter
    // (app/adapter2/BetNumberAdapter) has bind() inlined and reads and writes them by those names.

    /** Binds a (possibly recycled) layout to the row id and applies that row's saved state without animation. */
    public void bind(SwipeRevealLayout swipeLayout, String id) {
        if (swipeLayout.shouldRequestLayout()) {
            swipeLayout.requestLayout();
        }
        b.values().remove(swipeLayout);
        b.put(id, swipeLayout);
        swipeLayout.abort();
        swipeLayout.setDragStateChangeListener(new a_2(this, id, swipeLayout));
        Integer state = a.get(id);
        if (state == null) {
            a.put(id, SwipeRevealLayout.STATE_CLOSE);
            swipeLayout.close(false);
        } else if (state == SwipeRevealLayout.STATE_CLOSE || state == SwipeRevealLayout.STATE_CLOSING
            || state == SwipeRevealLayout.STATE_DRAGGING) {
            swipeLayout.close(false);
        } else {
            swipeLayout.open(false);
        }
        swipeLayout.setLockDrag(c.contains(id));
    }

    /** Records a row's new state and, when only one row may be open, closes the others. */
    public void onDragStateChanged(String id, SwipeRevealLayout swipeLayout, int state) {
        a.put(id, state);
        if (d) {
            closeOthers(id, swipeLayout);
        }
    }

    private void closeOthers(String id, SwipeRevealLayout swipeLayout) {
        synchronized (this) {
            for (Map.Entry<String, Integer> entry : a.entrySet()) {
                if (entry.getKey() == null ? id != null : !entry.getKey().equals(id)) {
                    entry.setValue(SwipeRevealLayout.STATE_CLOSE);
                }
            }
            for (SwipeRevealLayout layout : b.values()) {
                if (layout != swipeLayout) {
                    layout.close(true);
                }
            }
        }
    }

    public void setOpenOnlyOne(boolean openOnlyOne) {
        d = openOnlyOne;
    }

    public void openLayout(String id) {
        a.put(id, SwipeRevealLayout.STATE_OPEN);
        SwipeRevealLayout layout = b.get(id);
        if (layout != null) {
            layout.open(true);
            if (d) {
                closeOthers(id, layout);
            }
        }
    }

    public void closeLayout(String id) {
        a.put(id, SwipeRevealLayout.STATE_CLOSE);
        SwipeRevealLayout layout = b.get(id);
        if (layout != null) {
            layout.close(true);
        }
    }

    public void lockSwipe(String... ids) {
        for (String id : ids) {
            c.add(id);
            SwipeRevealLayout layout = b.get(id);
            if (layout != null) {
                layout.setLockDrag(true);
            }
        }
    }

    public void unlockSwipe(String... ids) {
        for (String id : ids) {
            c.remove(id);
            SwipeRevealLayout layout = b.get(id);
            if (layout != null) {
                layout.setLockDrag(false);
            }
        }
    }

    public void saveStates(Bundle outState) {
        if (outState == null) {
            return;
        }
        Bundle states = new Bundle();
        for (Map.Entry<String, Integer> entry : a.entrySet()) {
            states.putInt(entry.getKey(), entry.getValue());
        }
        outState.putBundle(BUNDLE_MAP_KEY, states);
    }

    public void restoreStates(Bundle inState) {
        if (inState == null || !inState.containsKey(BUNDLE_MAP_KEY)) {
            return;
        }
        Bundle states = inState.getBundle(BUNDLE_MAP_KEY);
        Map<String, Integer> restored = new HashMap<>();
        if (states != null) {
            for (String key : states.keySet()) {
                restored.put(key, states.getInt(key));
            }
        }
        a = restored;
    }
}

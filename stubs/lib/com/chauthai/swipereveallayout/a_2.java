// Stand-in for the unserved swipe-reveal-layout library (com.chauthai.swipereveallayout): the
// drag-state listener ViewBinderHelper.bind gives each row, under the name the app's row adapter
// (app/adapter2/BetNumberAdapter) constructs it by. It records the row's state in the helper.
package com.chauthai.swipereveallayout;

public class a_2 implements SwipeRevealLayout.DragStateChangeListener {

    private final ViewBinderHelper helper;
    private final String id;
    private final SwipeRevealLayout swipeLayout;

    public a_2(ViewBinderHelper helper, String id, SwipeRevealLayout swipeLayout) {
        this.helper = helper;
        this.id = id;
        this.swipeLayout = swipeLayout;
    }

    @Override
    public void onDragStateChanged(int state) {
        helper.onDragStateChanged(id, swipeLayout, state);
    }
}

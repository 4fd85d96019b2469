// Stand-in for the unserved swipe-reveal-layout library (com.chauthai.swipereveallayout): b_2 is the
// name the app's row adapter (app/adapter2/BetNumberAdapter) gives ViewBinderHelper.
package com.chauthai.swipereveallayout;

public class b_2 extends ViewBinderHelper {
}

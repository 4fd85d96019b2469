// Library code (Guava SortedIterables.hasSameComparator) that was merged into ComparatorHelper; nothing in the app reaches it; stays out of the build.
package app.ui;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;

import ua.g0_2;
import ua.v_2;

final class ComparatorHelperLibrary {
    /**
     * True only when the collection carries a comparator equal to the given one; a SortedSet
     * without one counts as v_2.a, and other collection types give false.
     */
    public static boolean isComparatorEqual(Comparator comparator, Collection collection) {
        // These getClass calls act as null checks and throw NullPointerException for a null
        // argument.
        comparator.getClass();
        collection.getClass();
        Comparator otherComparator;
        if (collection instanceof SortedSet) {
            otherComparator = ((SortedSet) collection).comparator();
            if (otherComparator == null) {
                otherComparator = v_2.a;
            }
        } else {
            if (!(collection instanceof g0_2)) {
                return false;
            }
            otherComparator = ((g0_2) collection).comparator();
        }
        return comparator.equals(otherComparator);
    }

}

/*
 * Both constructors ignore their arguments, and the class holds no state or behavior.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Comparator;
import java.util.SortedSet;


public class ComparatorHelper {
    public ComparatorHelper(Fragment fragment, androidx.viewbinding.ViewBinding binding) {
    }


    public ComparatorHelper(Object obj) {
    }
}

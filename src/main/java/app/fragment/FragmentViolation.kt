/*
 * Unchecked exception carrying the Fragment a violation concerns.
 */
package app.fragment

import androidx.fragment.app.Fragment

abstract class FragmentViolation(
  @JvmField val fragment: Fragment,
  message: String?
) : RuntimeException(message)

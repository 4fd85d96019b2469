/*
 * Holds a menu entry's icon and text colors, background, selection flag and its fragment.
 */
package app.menu

import android.graphics.drawable.Drawable
import app.ui3.BaseBindingFragment

data class MainMenuModel(
    val iconColor: Int,
    val textColor: Int,
    val backgroundDrawable: Drawable?,
    val isSelected: Boolean,
    val fragment: BaseBindingFragment)

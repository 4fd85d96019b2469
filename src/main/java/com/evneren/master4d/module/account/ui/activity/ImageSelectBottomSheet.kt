package com.evneren.master4d.module.account.ui.activity

import android.content.Context
import android.content.Intent

/**
 * The sheet the profile image opens (DispatchConsumer kind 4 posts the member's username as its label): the system
 * chooser for picking a picture.
 */
object ImageSelectBottomSheet {
    fun createIntent(context: Context, editLabel: String): Intent =
        Intent.createChooser(Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE), editLabel)
}

package com.evneren.master4d.module.account.ui.activity

import android.content.Context
import android.content.Intent

/**
 * The sheet the profile screen opens for the member's username (DispatchConsumer kind 4 posts it):
 * the system share sheet with the username as plain text, whose Copy action copies it.
 */
object ImageSelectBottomSheet {
    fun createIntent(context: Context, username: String): Intent =
        Intent.createChooser(
            Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, username),
            username,
        )
}

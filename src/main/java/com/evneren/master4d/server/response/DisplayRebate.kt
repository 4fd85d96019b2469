package com.evneren.master4d.server.response

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * No field of this payload is read by the app.
 */
@Parcelize
class DisplayRebate : Parcelable

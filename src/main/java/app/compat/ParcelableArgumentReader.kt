package app.compat

import android.os.Build
import android.os.Bundle
import androidx.annotation.RequiresApi
import com.evneren.master4d.server.response.DepositMasterDataCover

/** Reads the typed "OBJECT" parcelable argument with the API 33 reader. */
object ParcelableArgumentReader {
    @RequiresApi(Build.VERSION_CODES.TIRAMISU)
    fun getDepositMasterDataCover(arguments: Bundle): DepositMasterDataCover? =
        arguments.getParcelable("OBJECT", DepositMasterDataCover::class.java)
}

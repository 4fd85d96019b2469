/*
 * Holds the package-rank screen's state in three LiveDataFactory streams: a message, the package
 * info and a package list, reported under the screen name "package_rank". result returns the same
 * packageInfo stream under another name, so writing to either one updates both.
 */
package app.callbacks

import android.app.Application
import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import com.evneren.master4d.server.response.GetPackageInfoCover
import com.evneren.master4d.server.response.Package

class PackageRankViewModel(
    application: Application,
) : BaseViewModel(application) {

    @get:JvmName("screenNameValue")
    val screenName: String = "package_rank"

    override fun getScreenName(): String = screenName

    val message = LiveDataFactory.create<String>()
    val packageInfo = LiveDataFactory.create<GetPackageInfoCover>()
    val packages = LiveDataFactory.create<ArrayList<Package>>()
    // The package info as the callback that receives it names it.
    val result get() = packageInfo
}

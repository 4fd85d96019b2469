package app.viewmodel

import android.app.Application
import app.helpers.FileStorageHolder as AppDownloadManager
import app.helpers.FileStorageManager
import app.helpers.IntentEventBus as SignalR
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject
import io.reactivex.rxjava3.subjects.BehaviorSubject as StateSubject
import app.ui3.BaseViewModel
import app.util.eventSubject
import app.util.stateSubject
import app.util.stateSubjectOf
import com.evneren.master4d.server.response.AppVersionCover
import java.io.File

/**
 * ViewModel for the app update screen.
 * Holds download state and progress.
 */
class AppUpdateViewModel(
    application: Application,
    val customDownloadManager: AppDownloadManager,
    val fileStorageManager: FileStorageManager,
    val signalManager: SignalR,
) : BaseViewModel(application) {
    private val screenName: String = "app_update"
    /**
     * Starts false so the update counts as optional until set.
     */
    val isForceUpdate: StateSubject<Boolean> = stateSubjectOf(false)
    val checkAppVersion: StateSubject<AppVersionCover> = stateSubject()
    /**
     * Has no initial value, unlike downloadedBytes.
     */
    val versionDownloadProgress: StateSubject<Int> = stateSubject()
    val apkFilePath: StateSubject<String> = stateSubject()
    val onCancelUpdate: StateSubject<Boolean> = stateSubjectOf(false)
    /**
     * TaskDispatcher kind 1 resets this and downloadedBytes to their starting values after a
     * failure.
     */
    val isDownloading: StateSubject<Boolean> = stateSubjectOf(false)
    /**
     * ClickDispatcher kind 0 writes download progress here.
     */
    val downloadedBytes: StateSubject<Float> = stateSubjectOf(0f)
    val apkInstallResult: EventSubject<File> = eventSubject()
    val cacheString: EventSubject<String> = eventSubject()
    override fun getScreenName(): String = screenName

    // Names the dispatchers and AppUpdateDialog use for the members above.
    val appVersionCover get() = checkAppVersion
    val versionCover get() = checkAppVersion
    val forceUpdate get() = isForceUpdate
    /** The version shown in the update message (ActionHandler kind 2). */
    val updateVersion get() = apkFilePath
    val downloadPath get() = apkFilePath
    /** Reset with pauseDownloadingPercentage on resume of a forced update. */
    val isPauseUpdate get() = isDownloading
    val pauseDownloadingPercentage get() = downloadedBytes
    val progressPercent get() = downloadedBytes
    /** A string resource id for the footer text. */
    val progress get() = versionDownloadProgress
    val isCancelled get() = onCancelUpdate
    val downloadedFile get() = apkInstallResult
    /** The download link opened in the browser when the download fails. */
    val downloadError get() = cacheString
    /** Skipping closes the dialog through refreshTrigger. */
    val skipEvent get() = refreshTrigger
    fun <T : Any> io.reactivex.rxjava3.core.Observer<T>.publish(value: T) = onNext(value)

    /**
     * The download button: ApkDownloader fetches the version's link into the app's files, its progress goes to
     * ClickDispatcher kind 0, a failure to TaskDispatcher kind 1, and the finished file to the dialog's installer.
     */
    fun startDownload() {
        val link = versionCover.value?.extraLink ?: return
        val name = "master4d-" + versionCover.value?.latestVer + ".apk"
        isDownloading.onNext(true)
        io.reactivex.rxjava3.core.Observable.create(app.helpers.ApkDownloader(customDownloadManager, name, link))
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(ClickDispatcher(this, 0), { app.di.TaskDispatcher(this, 1).accept(it) }) {
                apkInstallResult.onNext(customDownloadManager.fileStorage.getOrCreateDir("/master4d/$name", false, false))
            }
            .let { app.util.LiveDataFactory.autoDispose(it, uiState.value) }
    }
}

/** The message shown when the update download fails (TaskDispatcher kind 1): the screen's error message id. */
val AppUpdateViewModel.messageRes get() = errorMessageId

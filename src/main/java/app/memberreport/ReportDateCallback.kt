package app.memberreport

import android.view.View
import app.callback.EventHandler as ErrorLogAction
import app.config.ConfigCache
import app.databinding.SearchListBinding
import app.ui2.SwitchCallback as ConfigAction
import app.util.DatePickerListener
import app.util.FormatUtils
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.server.remote_config.RemoteConfigModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Function

/**
 * Applies a fetched remote config, and passes a picked "to" date back to the member report screen.
 */
class ReportDateCallback(
    var bindingRef: Any?, var binding: Any?) :
    DatePickerListener,
    Function<Any, Any> {

    /**
     * Both fields stay null, so either entry point would fail on its first cast.
     */
    constructor() : this(null, null)

    /**
     * In this method bindingRef is the application and binding is a callback. In onDateChanged
     * they are the search binding and the fragment.
     */
    override fun apply(t: Any): Any {
        val config = t as RemoteConfigModel
        // The cache is updated as soon as apply runs, before the returned Completable is
        // subscribed.
        ConfigCache.update(config)
        val application = bindingRef as BaseApplication
        val errorLog = config.errorLog
        val errorLogCompletable = Completable.fromAction(ErrorLogAction(7, application, errorLog))
        val callback = binding as Function1<*, *>
        val configCompletable = Completable.fromAction(ConfigAction(4, callback, config))
        // andThen starts the config action only after the error-log action completes. If the first
        // fails, the second never runs.
        return errorLogCompletable.andThen(configCompletable)
    }

    override fun onDateChanged(date: Long) {
        val searchBinding = bindingRef as SearchListBinding
        searchBinding.dateRangePickerLayout.toDateErrorTextView.visibility = View.GONE
        // The label and the emitted filter use the same "yyyy-MM-dd" format, so they always agree.
        searchBinding.dateRangePickerLayout.toDateTextView.text = FormatUtils.formatDate(date / 1000, "yyyy-MM-dd")
        (binding as MemberReportFragment).dateSubject.onNext(FormatUtils.formatDate(date / 1000, "yyyy-MM-dd"))
    }
}

/** Passes a picked "from" date back to the member report screen, as onDateChanged above does for the "to" date. */
class ReportFromDateCallback(val searchBinding: SearchListBinding, val fragment: MemberReportFragment) : DatePickerListener {
    override fun onDateChanged(date: Long) {
        searchBinding.dateRangePickerLayout.fromDateErrorTextView.visibility = View.GONE
        // The picker gives milliseconds; formatDate reads a Long as seconds.
        searchBinding.dateRangePickerLayout.fromDateTextView.text = FormatUtils.formatDate(date / 1000, "yyyy-MM-dd")
        fragment.searchSubject.onNext(FormatUtils.formatDate(date / 1000, "yyyy-MM-dd"))
    }
}

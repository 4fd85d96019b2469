package app.ui3

// The names the dispatchers give members of the fragment base classes. A retry after the
// remote config is fetched again goes to the screen's retry subject; the helper is the lazily
// injected display helper, resolved before the fetch.

val BaseBindingFragment.applicationEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySubject
val BaseBindingFragment.resultEvents: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySubject
fun BaseBindingFragment.helper() = appConfig
val BaseBindingFragment.appHelper: Lazy<app.helpers.DisplayHelper> get() = lazyOf(appConfig)

val BaseDialogFragment.callbackEvent: io.reactivex.rxjava3.subjects.PublishSubject<Unit> get() = retrySignal
val BaseDialogFragment.applicationManager get() = lazyLottoService.value

package app.tasks

import app.callback.DelegatingCallback
import app.helpers.DeviceInfo
import app.remoteconfig.FirebaseConfigLoader
import app.ui3.DisplayState
import app.ui3.EventDispatcher
import app.util.DisposableExtensions
import com.google.firebase.remoteconfig.FirebaseRemoteConfig as RemoteConfig
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * `result` holds a different object for each interface: a DeviceInfo for accept and a RemoteConfig
 * for apply. Passing the wrong one fails with ClassCastException.
 */
class ConfigTaskHandler(@JvmField var result: Any?) :
  Function<Boolean, Any>,
  Consumer<Unit> {

  constructor() : this(null)

  override fun accept(unit: Unit) {
    val device = result as DeviceInfo
    // SUCCESS is published before the background work starts, so the display state does not wait
    // for it.
    device.displayState.onNext(DisplayState.SUCCESS)
    // The work runs on the IO scheduler and is delivered on the main thread. Its subscription
    // joins device.disposeBag, so it is disposed along with the device's other subscriptions.
    val observable = Observable.create(EventDispatcher(device, 7))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
    val onError = DelegatingCallback(device, 4)
    val onComplete = Functions.EMPTY_ACTION
    val disposable = observable.subscribe(Functions.emptyConsumer(), onError, onComplete)

    DisposableExtensions.addTo(disposable, device.disposeBag)
  }

  override fun apply(fetched: Boolean): Any {
    // The activated value, then the default, then an empty string.
    val configJson = (result as RemoteConfig).getString("app_config")
    return Single.fromCallable(FirebaseConfigLoader(configJson))
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
  }
}

package app.tasks

import android.net.Uri
import android.util.Log
import app.callback.DelegatingCallback
import app.helpers.DeviceInfo
import app.helpers.ResultConsumer
import app.remoteconfig.FirebaseConfigLoader
import app.ui3.DisplayState
import app.ui3.EventDispatcher
import app.util.DisposableExtensions
import appcheck.AppCheckTokenResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.internal.RecaptchaActivity
import common.CurrentTimeProvider
import functions.Consumer
import functions.Function
import observables.CallableObservable
import org.json.JSONException
import org.json.JSONObject
import remoteconfig.RemoteConfig
import rxandroid.AndroidSchedulers
import rxfunctions.Functions
import schedulers.Schedulers
import settings.DefaultSettingsJsonTransform
import settings.Settings
import settings.SettingsJsonTransform
import settings.SettingsV3JsonTransform
import singles.CallableSingle

/**
 * `result` holds a different object for each interface: a CurrentTimeProvider for parseSettings, a
 * DeviceInfo for accept, a RemoteConfig for apply and a Uri for then. Passing the wrong one fails
 * with ClassCastException.
 */
class ConfigTaskHandler(@JvmField var result: Any?) :
  Continuation<AppCheckTokenResult, Uri>,
  Function<Boolean?, Any>,
  Consumer<Unit?> {

  constructor() : this(null)

  @Throws(JSONException::class)
  fun parseSettings(settingsJson: JSONObject): Settings {
    // We only support v3 settings and format
    val settingsVersion = settingsJson.getInt("settings_version")
    // A missing settings_version makes getInt throw JSONException. Any version other than 3 falls
    // back to default values instead of failing.
    val transform: SettingsJsonTransform =
      if (settingsVersion == 3) {
        SettingsV3JsonTransform()
      } else {
        Log.e(
          "FirebaseCrashlytics",
          "Could not determine SettingsJsonTransform for settings version " +
            settingsVersion +
            ". Using default settings values.",
          null
        )
        DefaultSettingsJsonTransform()
      }
    return transform.buildFromJson(result as CurrentTimeProvider, settingsJson)
  }

  override fun accept(unit: Unit?) {
    val device = result as DeviceInfo
    // SUCCESS is published before the background work starts, so the display state does not wait
    // for it.
    device.displayState.onNext(DisplayState.SUCCESS)
    // The work runs on the IO scheduler and is delivered on the main thread. Its subscription
    // joins device.disposeBag, so it is disposed along with the device's other subscriptions.
    val observable = CallableObservable(EventDispatcher(device, 7))
      .subscribeOn(Schedulers.IO)
      .observeOn(AndroidSchedulers.mainThread())
    val onError = DelegatingCallback(device, 4)
    val onComplete = Functions.EMPTY_ACTION
    val disposable = observable.subscribe(ResultConsumer.INSTANCE, onError, onComplete)

    DisposableExtensions.addTo(disposable, device.disposeBag)
  }

  override fun apply(fetched: Boolean?): Any {
    val handler = (result as RemoteConfig).parameterHandler
    val activated = handler.activatedCache.getBlocking()
    var fallback: String? = null
    // Lookup order is the activated value, then the defaults, then an empty string with a warning.
    // A JSONException at either level counts as the key being absent.
    var configJson: String? =
      if (activated != null) {
        try {
          activated.configsJson.getString("app_config")
        } catch (e: JSONException) {
          null
        }
      } else {
        null
      }
    if (configJson != null) {
      val container = handler.activatedCache.getBlocking()
      if (container != null) {
        // Notify every registered listener about the activated value
        synchronized(handler.listeners) {
          for (listener in handler.listeners) {
            handler.executor.execute { listener.accept("app_config", container) }
          }
        }
      }
    } else {
      val defaults = handler.defaultsCache.getBlocking()
      if (defaults != null) {
        try {
          fallback = defaults.configsJson.getString("app_config")
        } catch (e: JSONException) {
        }
      }
      if (fallback != null) {
        configJson = fallback
      } else {
        Log.w("FirebaseRemoteConfig", "No value of type 'String' exists for parameter key 'app_config'.")
        configJson = ""
      }
    }
    return CallableSingle(FirebaseConfigLoader(configJson))
      .subscribeOn(Schedulers.IO)
      .observeOn(AndroidSchedulers.mainThread())
  }

  override fun then(task: Task<AppCheckTokenResult>): Uri {
    val uri = result as Uri
    val recaptchaStore = RecaptchaActivity.recaptchaStore
    val builder: Uri.Builder = uri.buildUpon()

    // On success the token goes into the URI fragment as "fac=<token>", even when the result
    // carries an error. On failure the URI is returned with no token added.
    if (task.isSuccessful) {
      val tokenResult = task.result
      if (tokenResult.error != null) {
        Log.w(
          "RecaptchaActivity",
          "Error getting App Check token; using placeholder token instead. Error: ${tokenResult.error}"
        )
      }

      builder.fragment("fac=${tokenResult.token}")
    } else {
      val exception = task.exception
      Log.e("RecaptchaActivity", "Unexpected error getting App Check token: ${exception!!.message}")
    }

    return builder.build()
  }
}

// Library code (Firebase Crashlytics native component proxy, Gson UnsafeAllocator object constructor, androidx.credentials HiddenActivity failure listener) that was merged into UiActionCallback; nothing in the app reaches it; stays out of the build.
package app.callback

import android.util.Log
import androidx.credentials.playservices.HiddenActivity
import com.google.android.gms.tasks.OnFailureListener
import com.google.gson.internal.ObjectConstructor
import com.google.gson.internal.UnsafeAllocator
import app.crash.NativeComponent
import app.crash.NativeComponentProxy
import app.deferred.Chain
import app.deferred.ChainEvent

/**
 * Each interface method casts target to a different type, so an instance only works through the
 * method that matches what it was built with; any other call fails with ClassCastException.
 */
class UiActionCallbackLibrary(val target: Any) : OnFailureListener, ObjectConstructor<Any?>, Chain.ChainListener {

    override fun onNativeComponentAvailable(chainEvent: ChainEvent) {
        val helper = target as NativeComponentProxy
        // Level 3 is Log.DEBUG, so the message is logged only when debug logging is enabled for
        // the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            val success = "Crashlytics native component now available."
            Log.d("FirebaseCrashlytics", success, null)
        }
        helper.availableComponent.set(chainEvent.get() as NativeComponent)
    }

    /**
     * UnsafeAllocator creates the object without running any constructor. Any failure is rethrown
     * as a RuntimeException that keeps the cause and names the type.
     */
    override fun construct(): Any? {
        val typeRef = target as Class<*>
        return try {
            UnsafeAllocator.INSTANCE.newInstance(typeRef)
        } catch (e: Exception) {
            val err = "Unable to create instance of $typeRef. Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem."
            throw RuntimeException(err, e)
        }
    }

    override fun onFailure(value: Exception) {
        // The activity and the exception are passed unchanged to HiddenActivity's static handler.
        val activity = target as HiddenActivity
        val errorObj = value
        HiddenActivity.`$r8$lambda$piSmIePRzcbBAl0LmfpYTsqgRKc`(activity, errorObj)
    }
}

package app.startup

import android.content.Intent
import com.evneren.master4d.base.BaseApplication
import com.evneren.master4d.base.StartupErrorActivity
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * The source type depends on the constructor. accept() casts it to BaseApplication and
 * setException() casts it to a TaskCompletionSource, so calling the other one throws ClassCastException.
 */
class StartupErrorHandler private constructor(val source: Any?) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {

    constructor(application: BaseApplication?) : this(application as Any?)

    constructor() : this(TaskCompletionSource<Any?>()) {
    }



    // Completes the held task with the given error; a task that is already completed is rejected.
    fun setException(e: Exception) {
        // A task that is already completed rejects the error with an IllegalStateException.
        @Suppress("UNCHECKED_CAST")
        (source as TaskCompletionSource<Any?>).setException(e)
    }


    override fun accept(e: Throwable) {
        var a = source
        var application = a as BaseApplication
        var intent = Intent(application.getApplicationContext(), StartupErrorActivity::class.java)
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TASK
        intent.setFlags(268468224)
        application.startActivity(intent)
    }
}

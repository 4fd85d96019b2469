// Library code (Firebase Remote Config, ConfigRealtimeHttpClient) that was merged into TaskHandler; nothing in the app reaches it; stays out of the build.
package app.callback

import com.google.firebase.remoteconfig.internal.d_2
import com.google.firebase.remoteconfig.internal.e_2
import sc.h_2

    /**
     * Completes once the connection attempt has been handled; only IOException is caught here, so
     * any other exception leaves after the finally block has run.
     */
    @Throws(Exception::class)
    override fun then(task: Task<Any?>): Any {
        val _this = target as d_2
        // The connection task captured when the continuation was created
        val connectionTask = argument as Task<*>
        var conn: HttpURLConnection? = null
        var httpStatusCode: Int? = null
        try {
            if (!connectionTask.isSuccessful) {
                throw IOException(connectionTask.exception)
            }
            // Each write to _this's fields happens under _this's lock, matching the other
            // synchronized blocks in this method.
            synchronized(_this) {
                _this.b = true
            }
            conn = connectionTask.result as HttpURLConnection
            val httpStatus = conn.responseCode
            httpStatusCode = httpStatus
            if (httpStatus == HttpURLConnection.HTTP_OK) {
                synchronized(_this) {
                    _this.c = 8
                }
                _this.o.e(0, e_2.f)
                _this.j(conn).c()
            }
        } catch (e2: IOException) {
            Log.d("FirebaseRemoteConfig", "Exception connecting to real-time RC backend. Retrying the connection...",
                    e2)
        } finally {
            d_2.b(conn)
            synchronized(_this) {
                _this.b = false
            }
            // A null status means no response code was read: for example, a failed connection task
            // throws, is logged, and leaves the status null, so the immediate-retry branch runs.
            val shouldRetryImmediately = httpStatusCode == null || d_2.onNext(httpStatusCode)
            if (shouldRetryImmediately) {
                _this.k(Date(_this.n.currentTimeMillis()))
            }
            // The status is non-null here because a null one takes the first branch, so its !!
            // holds; conn was assigned before the status, so conn!! holds too. A 403 replaces the
            // formatted message with the text read from the error stream.
            if (!shouldRetryImmediately && httpStatusCode != HttpURLConnection.HTTP_OK) {
                var errorMessage: String? = java.lang.String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d", httpStatusCode)
                if (httpStatusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                    errorMessage = d_2.f(conn!!.errorStream)
                }
                _this.g(h_2(httpStatusCode!!, errorMessage, 0))
            } else {
                _this.h()
            }
        }
        return Tasks.forResult(null)
    }

/*
 * Gives each new thread the same fixed name and the configured daemon flag.
 */
package util.thread

import java.util.concurrent.ThreadFactory

class NamedDaemonThreadFactory(
    val threadName: String,
    val daemon: Boolean,
) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread =
        Thread(runnable, threadName).apply { isDaemon = daemon }
}

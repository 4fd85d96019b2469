// Library code (Firebase DataTransport, a SynchronizationGuard critical section of the uploader) that was merged into UiUpdateConsumer; nothing in the app reaches it; stays out of the build.
package app.memberreport

import app.transport.model.EventContext
import app.transport.sync.SyncGuard
import app.transport.worker.UploadWorker

class UiUpdateConsumerLibrary(val _binding: Any?, val _fragment: Any?) : SyncGuard.Section {
    /**
     * Here the two fields are read as an UploadWorker and an EventContext, not as a binding and a
     * fragment. An instance built for accept throws ClassCastException if run is called.
     */
    override fun run(): Any? {
        val worker = _binding as UploadWorker
        val context = _fragment as EventContext
        return worker.store.lookup(context)
    }
}

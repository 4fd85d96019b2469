// Library code (Fresco FileTree/FileUtils helpers, kotlinx-coroutines-guava Deferred.asListenableFuture and an obfuscated listener interface) that was merged into FileUtils; nothing in the app reaches it; stays out of the build.
package app.intentextras

import app.errors.ApiException
import app.files.FileVisitor
import app.handlers.DeferredCancelHandler
import app.logging.Logger
import lifecycle.ToStringBuilder
import app.types.TypedBase
import java.io.File
import kotlinx.coroutines.Deferred
import u.b_2
import u.d_2

/**
 * The helpers live in the companion; the three overrides accept any value and do nothing.
 */
class FileUtilsLibrary : v7.q_2 {
    companion object {
        var sink: Logger? = null
        var enabled: Boolean = false

        fun createException(type: TypedBase, message: String, apiError: ApiException): Exception {
            return ApiException(type, message)
        }

        /**
         * The resolver and the future point at each other: the future is built on the resolver,
         * then resolver.b is set to it.
         */
        fun asListenableFuture(deferred: Deferred<*>): d_2<Any?> {
            val resolver = b_2<Any?>()
            val future = d_2<Any?>(resolver)
            resolver.b = future
            resolver.a = ToStringBuilder::class.java
            try {
                // If registering the completion handler throws, the exception is handed to
                // future.b.l and the future is still returned; resolver.a keeps ToStringBuilder's
                // class, since the label string is set only after registration succeeds.
                deferred.invokeOnCompletion(DeferredCancelHandler(resolver, deferred))
                resolver.a = "Deferred.asListenableFuture"
            } catch (exception: java.lang.Exception) {
                future.b.l(exception)
            }
            return future
        }

        /**
         * Children go first because File.delete fails on a non-empty directory; their results are
         * ignored, so the return value only tells whether this file itself went.
         */
        fun deleteRecursively(file: File): Boolean {
            if (file.isDirectory) {
                val children = file.listFiles()
                if (children != null) {
                    for (child in children) {
                        deleteRecursively(child)
                    }
                }
            }
            return file.delete()
        }

        // Directories are reported before and after their children.
        fun walkDirectory(root: File, visitor: FileVisitor) {
            visitor.enterDirectory(root)
            // A null listing (unreadable directory) still gives an enter and exit pair; order
            // among siblings follows listFiles.
            val children = root.listFiles()
            if (children != null) {
                for (child in children) {
                    if (child.isDirectory) {
                        walkDirectory(child, visitor)
                    } else {
                        visitor.visitFile(child)
                    }
                }
            }
            visitor.exitDirectory(root)
        }
    }

    override fun d(o: Any?) {
    }

    override fun a(o: Any?) {
    }

    override fun b(o: Any?) {
    }

}

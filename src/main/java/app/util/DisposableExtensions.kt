/*
 * Adds a disposable to a bag through LiveDataFactory.autoDispose, as a static call.
 */
package app.util

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

object DisposableExtensions {
    @JvmStatic
    fun addTo(disposable: Disposable, bag: DisposableContainer) = LiveDataFactory.autoDispose(disposable, bag)
}

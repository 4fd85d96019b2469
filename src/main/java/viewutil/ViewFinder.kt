package viewutil

/** The view-binding lookup the withdraw screen calls ViewFinder: findChildViewById. */
typealias ViewFinder = androidx.viewbinding.ViewBindings

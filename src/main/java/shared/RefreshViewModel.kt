package shared

/** A view model that reloads its data on request (DispatchListener type 2). */
interface RefreshViewModel {
    fun refresh()
}

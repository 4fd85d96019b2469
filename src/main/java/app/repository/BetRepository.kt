package app.repository

/**
 * Koin singleton handed to the view models. They call the Retrofit services through
 * ApiClient.createService themselves, so it has no members yet.
 */
class BetRepository

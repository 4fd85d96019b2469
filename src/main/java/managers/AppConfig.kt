package managers

/**
 * The app's configuration singleton. BaseApplication resolves it from Koin at start-up.
 */
class AppConfig

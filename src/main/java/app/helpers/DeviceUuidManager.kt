package app.helpers

/**
 * Koin singleton of the manager module. ServiceFactory builds it with no arguments; no screen reads
 * a member of it yet.
 */
class DeviceUuidManager

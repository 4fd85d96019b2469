package app.helpers

import android.content.Context

/**
 * Koin singleton of the manager module, built from the context and the session, as KoinFactory
 * builds it. No screen reads a member of it yet.
 */
class DeviceInfoProvider(val context: Context, val sessionManager: SessionManager)

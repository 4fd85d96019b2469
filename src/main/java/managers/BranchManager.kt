package managers

import android.content.Context

/**
 * Holds the context that BaseApplication sets the Branch instance up with.
 */
class BranchManager(val context: Context)

package app.affiliate

import io.reactivex.rxjava3.functions.Function

/** The commission plan's name must not be empty. */
class PlanNameCheck : Function<String, Boolean> {
    override fun apply(t: String): Boolean = t.isNotEmpty()

    companion object {
        @JvmField val INSTANCE = PlanNameCheck()
    }
}

package app.util

import app.model.ValidateStatus
import com.evneren.master4d.util.ValidateModel

/**
 * True when none of the holders holds a failed check. Holders that are null, empty or hold
 * something other than a ValidateModel count as valid, like allValid.
 */
fun ValidationUtils.isAllValid(holders: List<io.reactivex.rxjava3.subjects.BehaviorSubject<*>?>): Boolean =
    holders.none { (it?.value as? ValidateModel)?.status == ValidateStatus.ERROR }

/*
 * Holds the change-password screen's state as Rx subjects: three input values, a success event and
 * one validation subject per password field. The server error branch in ApiResponseHandler (kind
 * 0) writes to currentPasswordError and confirmPasswordError.
 */
package app.callbacks

import android.app.Application

import com.evneren.master4d.util.ValidateModel

import app.ui3.BaseViewModel
import app.util.LiveDataFactory
import app.repository.Logger
import app.helpers.SignatureHasher
import io.reactivex.rxjava3.subjects.BehaviorSubject as MutableLiveData
import io.reactivex.rxjava3.subjects.PublishSubject as EventSubject

class ChangePasswordViewModel(
    application: Application,
    val repository: Logger,
    val signatureManager: SignatureHasher
) : BaseViewModel(application) {

    /**
     * Fixed tag returned by getScreenName.
     */
    private val screenName: String = "change_password"

    override fun getScreenName(): String = screenName

    val newPasswordInput: MutableLiveData<String> = LiveDataFactory.createLiveData()
    val confirmPasswordInput: MutableLiveData<String> = LiveDataFactory.createLiveData()
    val successEvent: EventSubject<Unit> = LiveDataFactory.createEventSubject()

    /**
     * Replays the latest validation result to late subscribers, because these are
     * BehaviorSubjects.
     */
    val currentPasswordError: MutableLiveData<ValidateModel> = LiveDataFactory.createLiveData()
    val newPasswordError: MutableLiveData<ValidateModel> = LiveDataFactory.createLiveData()
    val confirmPasswordError: MutableLiveData<ValidateModel> = LiveDataFactory.createLiveData()
    val currentPasswordInput: MutableLiveData<String> = LiveDataFactory.createLiveData()
}

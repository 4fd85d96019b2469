/*
 * Shows the edit-profile form for the User passed under the "OBJECT" extra. onCreate first pushes
 * that User into userInput. It then inflates activity_edit_profile, checks that each required view
 * exists, and builds a FilterFormBinding, whose fields the private extension properties rename.
 * The EditProfileViewModel resolved through Koin is subscribed to the user, name and ready
 * subjects, to the field text changes and clicks, and to its own eventHub. Its LiveData streams
 * are observed back onto the binding and the activity. A final signal on readySubject runs only
 * after all of this wiring is in place.
 */
package com.evneren.master4d.module.account.ui.activity

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBindings
import app.ui3.BaseActivity
import app.callback.ActionConsumer
import callback.CallbackDispatcher
import app.callback.CallbackDispatcher2
import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher5
import callback.ContentViewConfigurator
import callback.EditProfileInput
import app.callback.EventCallback
import app.callback.EventConsumer
import app.callback.FieldChangeListener
import app.callback.MultiTaskHandler
import app.callback.ResultConsumer
import app.callback.UiActionCallback
import app.callback.ValidationErrorSink
import app.callback.ValidationMessageSink
import com.evneren.master4d.R
import com.evneren.master4d.common.view.CustomSpinnerEditText
import com.evneren.master4d.server.response.User
import com.google.android.material.button.MaterialButton
import app.databinding.FilterFormBinding
import dispatch.ActionCallback
import dispatch.ActionDispatcher
import app.dispatch.ActionDispatcher2
import app.dispatch.ClickDispatcher
import app.dispatch.DispatchConsumer
import dispatch.InputCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import app.util.LiveDataFactory
import app.callbacks.EditProfileViewModel
import viewmodel.ProfileClickConsumer
import kotlin.reflect.KClass

class EditProfileActivity : BaseActivity() {

    companion object {

        const val DEFAULT_STATE = 0;

        /** Opens the edit screen for this member, carried under "OBJECT" as onCreate reads it. */
        fun createIntent(context: android.content.Context, member: User): android.content.Intent =
            android.content.Intent(context, EditProfileActivity::class.java).putExtra("OBJECT", member)
    }

    override fun shouldShowBackButton(): Boolean = true
    override fun getToolbarTitle(): String = getString(R.string.edit_profile)

    lateinit var binding: FilterFormBinding

    // The form's fields under their edit-profile names, in the order onCreate passes them to the
    // binding: date of birth, email, gender, mobile, name, then the update button.
    private val FilterFormBinding.dobEditText get() = codeSpinnerEditText
    private val FilterFormBinding.emailEditText get() = typeSpinnerEditText
    private val FilterFormBinding.genderEditText get() = fromSpinnerEditText
    private val FilterFormBinding.mobileEditText get() = toSpinnerEditText
    private val FilterFormBinding.nameEditText get() = statusSpinnerEditText
    private val FilterFormBinding.updateButton get() = submitButton

    @OptIn(KoinInternalApi::class)
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE) {
        resolveViewModel(
            EditProfileViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            scope = getKoinScope()
        )
    }

    /**
     * Fed from the intent extra near the start of onCreate, and subscribed by the view model
     * through DispatchConsumer later in the same method.
     */
    val userInput = LiveDataFactory.newSubject<User>();
    val nameInput = LiveDataFactory.newSubject<String>();

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        intent?.let { startIntent ->

            // Reads the "OBJECT" extra by the requested type; for User only the Parcelable branch applies
            val type: KClass<*> = User::class
            // Because type is fixed to User::class, the String, Int, Double and Boolean branches
            // never match. The Parcelable check selects the typed read on API 33 and above, and an
            // untyped read with a safe cast below that. If User were not Parcelable, extra would
            // be null.
            val extra: Any? = when {
                type == String::class -> startIntent.getStringExtra("OBJECT")
                type == Int::class -> startIntent.getIntExtra("OBJECT", 0)
                type == Double::class -> startIntent.getDoubleExtra("OBJECT", 0.0)
                type == Boolean::class -> startIntent.getBooleanExtra("OBJECT", false)
                Parcelable::class.java.isAssignableFrom(User::class.java) ->
                    if (Build.VERSION.SDK_INT >= 33) {
                        startIntent.getParcelableExtra("OBJECT", User::class.java)
                    } else {
                        startIntent.getParcelableExtra<Parcelable>("OBJECT") as? User
                    }
                else -> null
            }

            (extra as? User)?.let {

                userInput.onNext(it)

            }

        }

        // Inflated without a parent; the root is cast to RelativeLayout when the binding is built.
        val view = layoutInflater.inflate(R.layout.activity_edit_profile, null, false)

        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // The views are found by their edit-profile ids and passed to the binding by position,
        // which is why the extension properties above map each binding name back to these ids.
        val dobEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.dobEditText)
            ?: missingView(R.id.dobEditText)
        val emailEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.emailEditText)
            ?: missingView(R.id.emailEditText)
        val genderEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.genderEditText)
            ?: missingView(R.id.genderEditText)
        val mobileEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.mobileEditText)
            ?: missingView(R.id.mobileEditText)
        val nameEditText = ViewBindings.findChildViewById<CustomSpinnerEditText>(view, R.id.nameEditText)
            ?: missingView(R.id.nameEditText)
        val updateButton = ViewBindings.findChildViewById<MaterialButton>(view, R.id.updateButton)
            ?: missingView(R.id.updateButton)

        // The order of the arguments must match the order the extension properties assume: date of
        // birth, email, gender, mobile, name, then the button.
        binding = FilterFormBinding(
            view as RelativeLayout,
            dobEditText,
            emailEditText,
            genderEditText,
            mobileEditText,
            nameEditText,
            updateButton
        )
        initViews(binding);

        val viewModel = viewModelLazy.value

        bindViewModel(viewModel);

        // Input holder for the view model; its streams are wired below
        val input = EditProfileInput(this, binding)

        with(viewModel) {

            // The activity's disposeBag is pushed into the view model before the subscriptions
            // below are made.
            disposeBagSubject.onNext(disposeBag())
            subscribeLight(userInput, DispatchConsumer(viewModel, 3))
            subscribeLight(readySubject, app.dispatch.ActionDispatcher(viewModel, 3))
            subscribeLight(nameInput, InputCallback(viewModel, 3))
            // Name, mobile and email report their text changes, while the date-of-birth and gender
            // fields report throttled clicks instead, since they are picked rather than typed.
            subscribeLight(binding.nameEditText.textChanges(), ActionCallback(viewModel, 3))
            subscribeLight(binding.mobileEditText.textChanges(), ActionDispatcher(viewModel, 2))
            subscribeLight(binding.emailEditText.textChanges(), app.dispatch.CallbackDispatcher(viewModel, 4))
            subscribeLight(binding.dobEditText.throttleClick, ProfileClickConsumer(viewModel, 0))
            // Update clicks pass through LiveDataFactory.throttleClick with 500L, as on the
            // change-password screen.
            subscribeLight(LiveDataFactory.throttleClick(binding.updateButton, 500L), EventCallback(viewModel, 3))
            subscribeLight(binding.genderEditText.throttleClick, UiActionCallback(viewModel, 2))

            // The view model also consumes its own eventHub stream through CallbackDispatcher5.
            subscribeLight(eventHub.observable, CallbackDispatcher5(viewModel, 2))

        }

        // These handlers receive the binding, and the validation handlers also receive the
        // activity, so the binding must be assigned before this block runs.
        with(viewModelLazy.value)
        {
            observe(onUpdateDateUI, CallbackDispatcher3(binding, 0));
            observe(walletLiveData, ContentViewConfigurator(binding, 0));
            observe(onUpdateAccountSpinner, FieldChangeListener(binding, 0));

            observe(errorNameLiveData, ValidationErrorSink(binding, this@EditProfileActivity, 0))
            observe(messageNameLiveData, ValidationMessageSink(binding, this@EditProfileActivity, 0))

            observe(dateLiveData, MultiTaskHandler(0, binding, this@EditProfileActivity))
            observe(invalidLiveData, ActionConsumer(0, binding, this@EditProfileActivity))
            observe(fieldsErrorLiveData, ResultConsumer(0, binding, this@EditProfileActivity))
        }

        with(viewModelLazy.value)
        {
            // The logout, image and loading streams are handled by callbacks that hold only the
            // activity.
            observe(userLogoutLiveData, EventConsumer(this@EditProfileActivity, 0));
            observe(imageUrl, CallbackDispatcher(this@EditProfileActivity, 0))
            observe(loadingObservable, CallbackDispatcher2(this@EditProfileActivity, 0))
        }

        // Sent last, after readySubject has been subscribed and every observer registered, so the
        // ready signal reaches the view model and any LiveData it updates already has an observer
        // in place.
        readySubject.onNext(Unit)

    }

}

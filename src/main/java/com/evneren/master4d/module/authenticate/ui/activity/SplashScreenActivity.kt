/*
 * Runs the launch screen: onCreate inflates the binding, wires the view model, hands it
 * SplashScreenBindings built from this activity's event fields, subscribes to its outputs and only
 * then calls checkPermissionState. The permission result for request code 1 either emits on
 * closeSubject when granted or shows a dialog when denied. The view model's outputs drive the
 * rest: masterDataReady opens MainActivity and closes this screen, forceUpdate closes the task,
 * and message fills the version text. Separately, onStart opens a Branch session from the launch
 * intent's data.
 */
package com.evneren.master4d.module.authenticate.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.auth.SplashViewModel
import app.authenticate.SplashScreenBindings
import app.bet.listener.BetEventConsumer
import app.callback.CallbackDispatcher4
import app.callback.DispatchListener
import app.callback.EventCallback
import app.helpers.AffiliateLinkStore
import com.evneren.master4d.module.main.ui.activity.MainActivity
import com.evneren.master4d.server.response.AppVersionCover
import org.koin.android.ext.android.get
import com.evneren.master4d.R
import app.databinding.SplashScreenBinding
import io.branch.referral.Branch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.util.DebugUtils

class SplashScreenActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModel()
    lateinit var binding: SplashScreenBinding
    // The events SplashScreenBindings hands to the view model: the end of the permission step
    // (closeSubject) starts the version check, and the retry buttons repeat it.
    @JvmField val retryEvent = retrySubject
    @JvmField val timeoutEvent = closeSubject
    @JvmField val successEvent = app.util.createSubject<Unit>()
    // The screen being ready is the app opening, which SplashViewModel logs as open_app.
    @JvmField val failureEvent = readySubject
    fun getUserData() = disposeBag

    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun shouldShowBackButton(): Boolean
        = false

    override fun getToolbarTitle(): String
        = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)

        initViews(binding)
        bindViewModel(viewModel)

        viewModel.bindInput(
            SplashScreenBindings(this)
        )

        val splashBinding = binding
        viewModel.apply {
            versionResult.subscribeTo(EventCallback(this@SplashScreenActivity, 24))
            message.subscribeTo { splashBinding.versionCodeTextView.text = it }
            // Finishing after startActivity removes the splash from the back stack, so Back from
            // MainActivity does not return here.
            masterDataReady.subscribeTo { startActivity(Intent(this@SplashScreenActivity, MainActivity::class.java)); finish() }
            currencyMissing.subscribeTo(DispatchListener(this@SplashScreenActivity, 22))
            // finishAffinity closes this activity and those below it in the same task.
            forceUpdate.subscribeTo { finishAffinity() }
            // Ready: ask for the notification permission, then closeSubject starts the version check.
            readySubject.subscribeTo(CallbackDispatcher4(this@SplashScreenActivity, 28))
        }

        // Called last, after every output above is subscribed.
        checkPermissionState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only request code 1 is handled; results for any other code cause no action here.
            1 -> {
                // An empty result array means the request was interrupted, and then nothing is
                // emitted or shown.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Only a grant emits on closeSubject here; both denial branches show a
                        // dialog instead.
                        closeSubject.onNext(Unit)
                    } else if (PackageManager.PERMISSION_DENIED == grantResults.first()) {
                        // True after a denial where the user has not chosen never to be asked
                        // again, so asking once more with an explanation is allowed.
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        ) {
                            when {
                                // POST_NOTIFICATIONS is a runtime permission only from API 33, so
                                // below that this branch shows nothing.
                                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                                    val permissionMessage =
                                        getString(R.string.needs_access_to_your_value, getString(R.string.notification))
                                    val secondRequestPermissionMessage =
                                        getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use)

                                    showPermissionDialog(
                                        permissionMessage,
                                        secondRequestPermissionMessage,
                                        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                                    )

                                }
                            }

                        } else {
                            val permissionMessage =
                                getString(R.string.needs_access_to_your_value, getString(R.string.notification))

                            // With no rationale after a denial, the disabled-permission dialog is
                            // shown with the same access message.
                            showPermissionDisabledDialog(permissionMessage)
                        }

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Resolved from Koin on each onStart and given to a new BetEventConsumer in each init
        // callback.
        val store: AffiliateLinkStore = get()
        // Starts the Branch session with the link data of the launch intent
        try {
            // Exceptions thrown while building or starting the session are caught and logged, so
            // they do not stop onStart.
            Branch.sessionBuilder(this)
                .withCallback(Branch.BranchUniversalReferralInitListener { branchUniversalObject, linkProperties, error ->
                    BetEventConsumer(store, 0).handleBranchInit(branchUniversalObject, linkProperties, error)
                })
                .withData(intent.data)
                .init()
        } catch (e: Exception) {
            DebugUtils.logWithCaller("branch catch error:", message = e.message)
        }
    }

    /**
     * Passes the version data unchanged to checkAppVersion.
     */
    fun handleAppVersion(data: AppVersionCover) = checkAppVersion(data)
}

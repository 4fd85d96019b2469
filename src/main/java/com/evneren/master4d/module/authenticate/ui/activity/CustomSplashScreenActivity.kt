/*
 * Runs the splash screen by binding SplashViewModel and reacting to its outputs.
 * CustomSplashScreenBindings reads this activity's public event fields to supply the view model's
 * inputs. A version result with data goes to checkAppVersion, and messages fill the version text.
 * Master-data and missing-currency events go to their handlers, and a forced update closes the
 * task. After wiring, it checks permission state, and the notification permission answer then
 * either emits closeSubject or shows a rationale or disabled dialog.
 */
package com.evneren.master4d.module.authenticate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.auth.SplashViewModel
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.SplashScreenBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.authenticate.CustomSplashScreenBindings
import app.callback.ActionConsumer2
import app.callback.CallbackDispatcher3

class CustomSplashScreenActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModel()
    /**
     * Set in onCreate before any use; reading it earlier throws.
     */
    private lateinit var binding: SplashScreenBinding

    override fun shouldShowBackButton(): Boolean = false
    @JvmField val retryEvent = retrySubject
    /**
     * timeoutEvent and failureEvent both point at readySubject, so the two are the same stream.
     */
    @JvmField val timeoutEvent = readySubject
    @JvmField val successEvent = app.util.createSubject<Unit>()
    // The screen being ready is the app opening, which SplashViewModel logs as open_app.
    @JvmField val failureEvent = readySubject
    fun getUserData() = disposeBag

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.binding = SplashScreenBinding.inflate(layoutInflater)

        initViews(binding)

        bindViewModel(viewModel)

        // Runs after bindViewModel, reading the event fields above.
        viewModel.bindInput(CustomSplashScreenBindings(this))

        subscribeTo(viewModel.versionResult) { it.data?.let(::checkAppVersion) }
        subscribeTo(viewModel.message) { binding.versionCodeTextView.text = it }

        subscribeTo(viewModel.masterDataReady, ActionConsumer2(this, 25))
        subscribeTo(viewModel.currencyMissing, CallbackDispatcher3(this, 24))
        subscribeTo(viewModel.forceUpdate) {
            // Closes this activity and every activity below it in the task.
            finishAffinity()
        }

        checkPermissionState()
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }

    override fun getToolbarTitle(): String {
        return ""
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray,
    ) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 1) {
            // Android hands back empty results when the request is interrupted, so nothing is
            // done.
            if (grantResults.isEmpty()) {
                return
            }
            // Only the first result is checked.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                closeSubject.onNext(Unit)
            } else {
                when {
                    -1 == grantResults.first() -> {
                        // True when the user refused before but may still be asked. False after a
                        // denial is the case where the system no longer shows the prompt.
                        if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS,
                            )
                        ) {
                            // POST_NOTIFICATIONS exists only from API 33, so older devices get no
                            // dialog here.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                val resultText =
                                    getString(
                                        R.string.needs_access_to_your_value,
                                        getString(R.string.notification),
                                    )
                                showPermissionDialog(
                                    resultText,
                                    getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use),
                                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                                )
                            }
                        } else {
                            showPermissionDisabledDialog(
                                getString(
                                    R.string.needs_access_to_your_value,
                                    getString(R.string.notification),
                                ),
                            )
                        }
                    }
                }
            }
        }
    }
}

package com.evneren.master4d.module.authenticate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import app.auth.SplashViewModel
import app.authenticate.SplashScreenBindings
import com.evneren.master4d.R
import app.databinding.SplashScreenBinding
import io.branch.referral.Branch
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui3.BaseActivity
import app.util.DebugUtils

class SplashScreenActivity : BaseActivity() {

    private val viewModel: SplashViewModel by viewModel()
    lateinit var binding: SplashScreenBinding

    companion object {
        const val DEFAULT_CODE = 0
    }

    override val shouldShowBackButton: Boolean
        get() = false

    override val toolbarTitle: String
        get() = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = SplashScreenBinding.inflate(layoutInflater)

        initViews(binding)
        bindViewModel(viewModel)

        viewModel.input(
            SplashScreenBindings(this)
        )

        // A local copy is captured so the message handler writes to this inflated binding rather
        // than reading the lateinit property again later.
        val splashBinding = binding
        viewModel.output.apply {
            versionResult.subscribeTo(::openUpdate)
            message.subscribeTo { splashBinding.messageTextView.text = it }
            openHome.subscribeTo(::openHomeScreen)
            openLogin.subscribeTo(::openLoginScreen)
            forceUpdate.subscribeTo(::openForceUpdateScreen)
        }

        // Runs after the output subscriptions are attached, so nothing the view model emits from
        // here on is missed.
        checkPermissionState()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        when (requestCode) {
            // Only request code 1 is handled; other codes get just the base class handling.
            1 -> {
                // An empty result array means the request was cancelled, and nothing is done then.
                if (grantResults.isNotEmpty()) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // Only the first result is read, matching a request made for a single
                        // permission.
                        permissionGranted.onNext(Unit)
                    } else if (PackageManager.PERMISSION_DENIED == kotlin.collections.k_2.j(grantResults)) {
                        if (e0.a_2.b(
                                this,
                                Manifest.permission.POST_NOTIFICATIONS
                            )
                        ) {
                            when {
                                // POST_NOTIFICATIONS exists only from API 33, so on older versions
                                // this branch shows nothing.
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

                            // When the check above is false, no new request is made; the settings
                            // dialog is shown instead.
                            showPermissionSettingsDialog(permissionMessage)
                        }

                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Read once so the callback reports to the store held at onStart.
        val store = affiliateLinkStore
        // Starts the Branch session with the link data of the launch intent
        try {
            Branch.sessionBuilder(this)
                .withCallback(Branch.BranchUniversalReferralInitListener { branchUniversalObject, linkProperties, error ->
                    store.onBranchInitFinished(branchUniversalObject, linkProperties, error)
                })
                .withData(intent.data)
                .init()
        } catch (e: Exception) {
            // Branch failures are logged and swallowed so the splash flow goes on without link
            // data.
            DebugUtils.logWithCaller("branch catch error:", message = e.message)
        }
    }
}

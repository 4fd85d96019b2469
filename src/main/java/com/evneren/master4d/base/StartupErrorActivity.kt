package com.evneren.master4d.base

import app.ui3.BaseActivity
import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityStartupErrorBinding
import util.bindButton
import util.addTo
import app.callbacks.ErrorDispatchHandler
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity as SplashActivity

class StartupErrorActivity : BaseActivity() {
    override fun shouldShowBackButton(): Boolean = false

    override fun getToolbarTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStartupErrorBinding.inflate(layoutInflater)

        // Retry runs BaseApplication's config chain again; once it succeeds it starts SplashActivity
        // without finishing this screen, and a new failure opens this screen again. The click
        // binding and the chain are held in disposeBag.
        bindButton(binding.retryButton, disposeBag, {
                    (application as BaseApplication).subscribeInit {
                    ErrorDispatchHandler(8, application).invoke(it)
                    startActivity(Intent(this@StartupErrorActivity, SplashActivity::class.java))
                    }.addTo(disposeBag)
                })
        initViews(binding)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}

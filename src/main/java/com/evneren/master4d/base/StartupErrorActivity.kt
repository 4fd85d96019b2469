package com.evneren.master4d.base

import app.ui3.BaseActivity
import android.content.Intent
import android.os.Bundle
import app.databinding.ActivityStartupErrorBinding
import util.bindButton
import com.evneren.master4d.module.authenticate.ui.activity.SplashScreenActivity as SplashActivity

class StartupErrorActivity : BaseActivity() {
    override fun shouldShowBackButton(): Boolean = false

    override fun getToolbarTitle(): String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityStartupErrorBinding.inflate(layoutInflater)

        // Retry starts SplashActivity again without finishing this screen, and the click binding
        // is held in disposeBag.
        bindButton(binding.retryButton, disposeBag, {
                    startActivity(Intent(this@StartupErrorActivity, SplashActivity::class.java))
                })
        initViews(binding)
    }

    companion object {
        const val DEFAULT_INT = 0
    }

}

/*
 * Lists the available languages and lets the user pick one. A single LanguageAdapter is created
 * with the activity and set on the recycler view. Its onItemClick stream is forwarded to the view
 * model, and each languages list from the view model is submitted to that same adapter. A
 * languageChangedEvent from the view model reaches two subscribers: handleReloadApp and a
 * DispatchListener.
 */
package com.evneren.master4d.module.main.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import adapter.LanguageAdapter
import app.ui3.BaseActivity
import com.evneren.master4d.R
import app.databinding.ActivityChangeLanguageBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.util.LiveDataFactory
import app.viewmodel.ChangeLanguageViewModel
import com.evneren.master4d.server.response.Language
import androidx.viewbinding.ViewBindings as ViewFinder

class ChangeLanguageActivity : BaseActivity() {

    private lateinit var binding: ActivityChangeLanguageBinding
    private val viewModel: ChangeLanguageViewModel by viewModel()

    companion object {
        private const val DEFAULT_INDEX = 0
    }

    /**
     * Every use reads this subject's current value with !!, so the subject must keep holding this
     * adapter; a null value would throw NullPointerException.
     */
    val languageAdapter = LiveDataFactory.subjectOf(LanguageAdapter())


    override fun getShouldShowBackButton() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_language, null, false)
        val recyclerView = ViewFinder.findChildViewById(view, R.id.recyclerView) as RecyclerView?
            ?: throw missingViewException(view, R.id.recyclerView)
        binding = ActivityChangeLanguageBinding(view as LinearLayout, recyclerView)
        // Set before setupListeners runs, because setupListeners subscribes to this adapter's
        // clicks.
        binding.recyclerView.adapter = languageAdapter.currentValue()
        initViews(binding)
        bindViewModel(viewModel)
        setupListeners()
        bindObservers()
        readySubject.onNext(Unit)
    }

    override fun getToolbarTitle(): String = getString(R.string.change_language)

    // Builds the same error a generated view binding throws for a missing child view.
    private fun missingViewException(view: View, id: Int): NullPointerException =
        NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

    private fun setupListeners() {
        viewModel.uiState.onNext(disposeBag)
        viewModel.bindEvent(readySubject) { viewModel.onReady() }
        // Bound once to the adapter held now; if a different adapter were placed in the subject
        // later, its clicks would not be forwarded.
        viewModel.bindEvent(languageAdapter.currentValue()!!.onItemClick) { viewModel.onLanguageClicked(it) }
    }

    private fun bindObservers() {
        subscribeTo(viewModel.languageChangedEvent, ::handleReloadApp)
        // The saved language applies from the splash on, so the app restarts there (DispatchListener case 3).
        subscribeTo(viewModel.languageChangedEvent) { app.callback.DispatchListener(this, 3).accept(it) }
        subscribeTo(viewModel.languages, ::handleUpdateUi)
    }

    private fun handleUpdateUi(languages: ArrayList<Language>) {
        // Each emission replaces the list shown by the adapter.
        languageAdapter.currentValue()!!.submitList(languages)
    }

    private fun handleReloadApp(result: Unit) {}
}

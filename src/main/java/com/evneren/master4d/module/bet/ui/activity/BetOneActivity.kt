/*
 * Builds the bet screen. It reads an optional ReBetCover from the launch intent, inflates
 * activity_bet_one by hand, looks up each required child view by id and assembles ProfileBinding
 * from them. It then connects clicks and activity-owned event streams to BetOneViewModel through
 * subscribe, and connects the view model's streams back to observer objects through observe. The
 * LiveDataFactory fields hold the adapters, the bet cover and the activity's events, and the
 * handlers and observers built with `this` reach them on the activity instance. Order in onCreate
 * matters: binding is assigned before any wiring, and createdSignal fires only after every
 * subscription and observer is attached.
 */
package com.evneren.master4d.module.bet.ui.activity

import app.adapter2.BetNumberAdapter
import app.adapter2.NumberTypeAdapter
import app.adapter2.PoolAdapter
import app.adapter2.ProviderTabAdapter
import android.animation.LayoutTransition
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.get
import androidx.core.widget.NestedScrollView
import betone.PoolTimerObserver as o0_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.ui3.BaseActivity
import app.ui3.DispatchConsumer as FinishObserver
import app.bet.listener.BetOneBoxRowBinder as BoxObserver
import app.bet.listener.BetOneSpinnerConsumer as DialogObserver
import app.bet.listener.BetOneIBoxRowBinder as IBoxObserver
import betone.KeyboardObserver
import app.bet.listener.BetOneDepositConsumer as MessageObserver
import app.bet.listener.BetOneConfirmConsumer as PickerObserver
import betone.PoolObserver
import app.bet.listener.BetOneProviderConsumer as ResultObserver
import app.bet.listener.BetOneRowBinder as RvObserver
import betone.ScrollObserver
import binder.A1AmountBinder
import binder.A6AmountBinder
import binder.BigAmountBinder
import binder.NumberSetDigitBinder
import app.tasks.CallbackAdapter
import com.evneren.master4d.R
import com.evneren.master4d.server.response.ReBetCover
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.textview.MaterialTextView
import app.databinding.BetOneKeyboardBinding
import app.databinding.NumberListBinding
import app.databinding.ProfileBinding
import app.databinding.ToolbarBinding
import display.A5AmountDisplay
import handler.NumberSetEditableHandler
import model.BetSelection
import observer.BetDateObserver
import observer.HowToBetObserver
import observer.NumberInputObserver
import observer.NumberSetListObserver
import observer.NumberTypeListObserver
import observer.ProviderListObserver
import observer.ProviderPickerObserver
import observer.TotalAmountObserver
import org.koin.androidx.viewmodel.ext.android.viewModel
import render.SmallAmountRenderer
import update.A6AbcVisibilityUpdater
import update.AbcAmountUpdater
import update.PoolSelectableUpdater
import app.util.LiveDataFactory
import app.bet.NavigationConsumer as BackHandler
import app.bet.BetOneEventConsumer as BetCoverHandler
import app.bet.BetTypeCycler as BetDateHandler
import app.bet.BetOneViewModel
import app.bet.ListResetConsumer as HowToBetHandler
import app.bet.RoundSubmitConsumer as KeypadAddHandler
import app.bet.BetOneUnitConsumer as KeypadClearHandler
import app.bet.BetOnePoolConsumer as KeypadFourHandler
import app.bet.DigitInputConsumer as KeypadNineHandler
import app.bet.BetOneRoundConsumer as KeypadOneHandler
import app.bet.NumberSetGenerator as KeypadRollHandler
import app.bet.BetOneListConsumer as KeypadSaveHandler
import app.bet.SmallSelectConsumer as KeypadThreeHandler
import app.bet.BigSelectConsumer as KeypadTwoHandler
import app.bet.BetOneEventConsumer2 as NumberTypeHandler
import app.bet.ActionConsumer as PauseHandler
import app.bet.SpinnerConsumer as ProviderHandler
import app.bet.BetOneTypeConsumer as ResumeHandler
import app.bet.BetOneActionConsumer as ViewCreatedHandler
import kotlin.reflect.KClass

/**
 * Also holds a companion toggle that blocks touches on a RecyclerView, and two helpers that
 * restyle or reset number cells for callers outside onCreate.
 */
class BetOneActivity : BaseActivity() {

    /**
     * Assigned only in onCreate, so reading it earlier (for example in onBackPressed before
     * onCreate) throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ProfileBinding
    /**
     * Resolved lazily through Koin on first access, which happens in onCreate when it is handed to
     * bindViewModel.
     */
    private val viewModelLazy by viewModel<BetOneViewModel>()

    /**
     * Starts empty and gets a value only when the launch intent carries a ReBetCover;
     * BetCoverHandler(viewModel, 0) is its subscriber.
     */
    val betCoverState = LiveDataFactory.emptyState<ReBetCover>()
    /**
     * Each adapter is created once with the activity and seeded into its state, so onCreate can
     * attach the same instance to its list and subscribe to its positionClicks with `!!`.
     */
    val poolAdapter = LiveDataFactory.stateOf(PoolAdapter())
    val providerAdapter = LiveDataFactory.stateOf(ProviderTabAdapter())
    val numberTypeAdapter = LiveDataFactory.stateOf(NumberTypeAdapter())
    /**
     * Empty until onCreate pushes a BetNumberAdapter; save and restore read it with `?.` and do
     * nothing while it is still empty.
     */
    val numberSetAdapter = LiveDataFactory.emptyState<BetNumberAdapter>()

    /**
     * Activity-side events. selectedTypeIndex, selectedAmount, selectedPosition, clearRequest,
     * backspaceRequest, selectedBoxIndex and backPressedEvent each have one handler subscribed in
     * onCreate; destroyedEvent is emitted from onDestroy.
     */
    val selectedTypeIndex = LiveDataFactory.event<Int>()
    val selectedAmount = LiveDataFactory.event<Int>()
    val selectedPosition = LiveDataFactory.event<Int>()
    val clearRequest = LiveDataFactory.event<Unit>()
    val backspaceRequest = LiveDataFactory.event<Unit>()
    val selectedBoxIndex = LiveDataFactory.event<Int>()
    val backPressedEvent = LiveDataFactory.event<Unit>()
    val destroyedEvent = LiveDataFactory.event<Unit>()

    /**
     * Hides BaseActivity's own back button; the toolbar's backImageView is wired instead to
     * BackHandler(viewModel, 3).
     */
    override fun shouldShowBackButton(): Boolean = false

    /**
     * A default back happens only when the custom keyboard is GONE. If it is VISIBLE or INVISIBLE,
     * back emits backPressedEvent, which goes to KeypadOneHandler(viewModel, 1), and the screen
     * stays open.
     */
    override fun onBackPressed() {
        if (binding.betOneKeyboardLayout.customKeyboardView.visibility == View.GONE && binding.betOneKeyboardLayout.customKeyboardView.visibility == View.GONE) {
            super.onBackPressed()
        } else {
            backPressedEvent.onNext(Unit)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The intent is typed as nullable here, so a missing intent skips extra reading and
        // betCoverState stays empty.
        val launchIntent: Intent? = intent
        if (launchIntent != null) {
            // The extra is read according to the requested type
            val extraClass: KClass<*> = ReBetCover::class
            // extraClass is ReBetCover, so none of the String, Int, Double or Boolean branches
            // match. The value comes from the Parcelable branch when ReBetCover implements
            // Parcelable; otherwise it comes from `else`, which gives null.
            val extra: Any? = when {
                extraClass == String::class -> launchIntent.getStringExtra("OBJECT")
                extraClass == Int::class -> launchIntent.getIntExtra("OBJECT", 0)
                extraClass == Double::class -> launchIntent.getDoubleExtra("OBJECT", 0.0)
                extraClass == Boolean::class -> launchIntent.getBooleanExtra("OBJECT", false)
                // From API 33 the typed overload checks the class itself. Older versions read any
                // Parcelable and use a safe cast, so a different Parcelable stored under "OBJECT"
                // yields null instead of a ClassCastException.
                Parcelable::class.java.isAssignableFrom(ReBetCover::class.java) -> if (Build.VERSION.SDK_INT >= 33) {
                    launchIntent.getParcelableExtra("OBJECT", ReBetCover::class.java)
                } else {
                    launchIntent.getParcelableExtra<Parcelable>("OBJECT") as? ReBetCover
                }
                else -> null
            }
            val betCover = extra as? ReBetCover
            // Only a non-null cover is pushed. A missing or mismatched extra leaves betCoverState
            // with no value for its subscriber.
            betCover?.let { betCoverState.onNext(it) }
        }

        // Inflated without a parent and not attached, so the tree exists only as rootView until
        // whatever takes the binding places it.
        val rootView = layoutInflater.inflate(R.layout.activity_bet_one, null, false)

        // Its return type is Nothing, so it can sit on the right of `?:`. The message carries the
        // full resource name, for example "com.evneren.master4d:id/betButton".
        fun missingView(parent: View, id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        // The caller's explicit type argument is checked when the result is assigned, so a view of
        // the wrong widget class fails with ClassCastException here in onCreate rather than later.
        fun <T : View> requireChild(parent: View, id: Int): T =
            ViewBindings.findChildViewById<T>(parent, id) ?: missingView(parent, id)

        val a1AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a1AmountTextView)
        val a1LinearLayout = requireChild<LinearLayout>(rootView, R.id.a1LinearLayout)
        val a2AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a2AmountTextView)
        val a2LinearLayout = requireChild<LinearLayout>(rootView, R.id.a2LinearLayout)
        val a3AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a3AmountTextView)
        val a3LinearLayout = requireChild<LinearLayout>(rootView, R.id.a3LinearLayout)
        val a4AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a4AmountTextView)
        val a4LinearLayout = requireChild<LinearLayout>(rootView, R.id.a4LinearLayout)
        val a5AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a5AmountTextView)
        val a5LinearLayout = requireChild<LinearLayout>(rootView, R.id.a5LinearLayout)
        val a6AbcLinearLayout = requireChild<LinearLayout>(rootView, R.id.a6AbcLinearLayout)
        val a6AmountTextView = requireChild<MaterialTextView>(rootView, R.id.a6AmountTextView)
        val a6CardView = requireChild<LinearLayout>(rootView, R.id.a6CardView)
        val a6LabelTextView = requireChild<MaterialTextView>(rootView, R.id.a6LabelTextView)
        // These results are discarded. The lookups still make onCreate fail at once if the layout
        // lacks the dividers.
        requireChild<View>(rootView, R.id.aDivider1)
        requireChild<View>(rootView, R.id.aDivider2)
        requireChild<View>(rootView, R.id.aDivider3)
        requireChild<View>(rootView, R.id.aDivider4)
        val abcAmountTextView = requireChild<MaterialTextView>(rootView, R.id.abcAmountTextView)
        requireChild<LinearLayout>(rootView, R.id.abcCardView)
        val abcLabelTextView = requireChild<MaterialTextView>(rootView, R.id.abcLabelTextView)
        val betButton = requireChild<MaterialButton>(rootView, R.id.betButton)
        val betDateLayout = requireChild<MaterialTextView>(rootView, R.id.betDateLayout)
        // Looked up as a plain View and then cast. The keypad lookups below search only inside
        // this subtree.
        val keyboardView = requireChild<View>(rootView, R.id.betOneKeyboardLayout)
        val keyboardLayout = keyboardView as LinearLayout
        val keypad0 = requireChild<MaterialTextView>(keyboardView, R.id.keypad0)
        val keypad1 = requireChild<MaterialTextView>(keyboardView, R.id.keypad1)
        val keypad2 = requireChild<MaterialTextView>(keyboardView, R.id.keypad2)
        val keypad3 = requireChild<MaterialTextView>(keyboardView, R.id.keypad3)
        val keypad4 = requireChild<MaterialTextView>(keyboardView, R.id.keypad4)
        val keypad5 = requireChild<MaterialTextView>(keyboardView, R.id.keypad5)
        val keypad6 = requireChild<MaterialTextView>(keyboardView, R.id.keypad6)
        val keypad7 = requireChild<MaterialTextView>(keyboardView, R.id.keypad7)
        val keypad8 = requireChild<MaterialTextView>(keyboardView, R.id.keypad8)
        val keypad9 = requireChild<MaterialTextView>(keyboardView, R.id.keypad9)
        val keypadAdd = requireChild<ImageView>(keyboardView, R.id.keypadAdd)
        val keypadAddLinearLayout = requireChild<LinearLayout>(keyboardView, R.id.keypadAddLinearLayout)
        val keypadBack = requireChild<MaterialTextView>(keyboardView, R.id.keypadBack)
        val keypadClear = requireChild<MaterialTextView>(keyboardView, R.id.keypadClear)
        val keypadCollapseKeyboardImageView = requireChild<ImageView>(keyboardView, R.id.keypadCollapseKeyboardImageView)
        val keypadDelete = requireChild<ImageView>(keyboardView, R.id.keypadDelete)
        val keypadNext = requireChild<ImageView>(keyboardView, R.id.keypadNext)
        val keypadPlus = requireChild<MaterialTextView>(keyboardView, R.id.keypadPlus)
        val keypadRoll = requireChild<MaterialTextView>(keyboardView, R.id.keypadRoll)
        val keypadSave = requireChild<MaterialTextView>(keyboardView, R.id.keypadSave)
        val keypadSaveLinearLayout = requireChild<LinearLayout>(keyboardView, R.id.keypadSaveLinearLayout)
        // Arguments are positional and must follow the constructor's order. The same LinearLayout
        // fills the first two parameters, so the binding's root and its second field are one view.
        val keyboardBinding = BetOneKeyboardBinding(
            keyboardLayout, keyboardLayout, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5,
            keypad6, keypad7, keypad8, keypad9, keypadAdd, keypadAddLinearLayout, keypadBack,
            keypadClear, keypadCollapseKeyboardImageView, keypadDelete, keypadNext, keypadPlus,
            keypadRoll, keypadSave, keypadSaveLinearLayout
        )
        val bigAmountTextView = requireChild<MaterialTextView>(rootView, R.id.bigAmountTextView)
        val bigLinearLayout = requireChild<LinearLayout>(rootView, R.id.bigLinearLayout)
        requireChild<View>(rootView, R.id.bigSmallLinearDivider)
        val bigSmallLinearLayout = requireChild<LinearLayout>(rootView, R.id.bigSmallLinearLayout)
        val boxCardView = requireChild<MaterialCardView>(rootView, R.id.boxCardView)
        val boxDividerView = requireChild<View>(rootView, R.id.boxDividerView)
        val boxTextView = requireChild<MaterialTextView>(rootView, R.id.boxTextView)
        val clearButton = requireChild<MaterialButton>(rootView, R.id.clearButton)
        val iBoxCardView = requireChild<MaterialCardView>(rootView, R.id.iBoxCardView)
        val iBoxTextView = requireChild<MaterialTextView>(rootView, R.id.iBoxTextView)
        val iboxDividerView = requireChild<View>(rootView, R.id.iboxDividerView)
        // The id is spelled nestedScrollVIew in the layout and in the binding, and both must stay
        // spelled the same way.
        val nestedScrollVIew = requireChild<NestedScrollView>(rootView, R.id.nestedScrollVIew)
        val numberListView = requireChild<View>(rootView, R.id.numberListLayout)
        // The included layouts are bound with their own generated bind, which throws if one of
        // their required children is missing.
        val numberListBinding = NumberListBinding.bind(numberListView)
        val numberSetCardView = requireChild<MaterialCardView>(rootView, R.id.numberSetCardView)
        val numberSetParentLayout = requireChild<LinearLayout>(rootView, R.id.numberSetParentLayout)
        val numberTypeRecyclerView = requireChild<RecyclerView>(rootView, R.id.numberTypeRecyclerView)
        val poolRecyclerView = requireChild<RecyclerView>(rootView, R.id.poolRecyclerView)
        val providerTabRecyclerView = requireChild<RecyclerView>(rootView, R.id.providerTabRecyclerView)
        val providerView = requireChild<View>(rootView, R.id.providerView)
        requireChild<LinearLayout>(rootView, R.id.rootLayout)
        val rvCardView = requireChild<MaterialCardView>(rootView, R.id.rvCardView)
        val rvTextView = requireChild<MaterialTextView>(rootView, R.id.rvTextView)
        val smallAmountTextView = requireChild<MaterialTextView>(rootView, R.id.smallAmountTextView)
        val smallLinearLayout = requireChild<LinearLayout>(rootView, R.id.smallLinearLayout)
        val toolbarView = requireChild<View>(rootView, R.id.toolbarLayout)
        val toolbarBinding = ToolbarBinding.bind(toolbarView)

        // Positional like the keyboard binding. Two views of the same type swapped in this list
        // still compile but wire the wrong widget.
        binding = ProfileBinding(
            rootView as LinearLayout, a1AmountTextView, a1LinearLayout, a2AmountTextView, a2LinearLayout,
            a3AmountTextView, a3LinearLayout, a4AmountTextView, a4LinearLayout, a5AmountTextView,
            a5LinearLayout, a6AbcLinearLayout, a6AmountTextView, a6CardView, a6LabelTextView,
            abcAmountTextView, abcLabelTextView, betButton, betDateLayout, keyboardBinding,
            bigAmountTextView, bigLinearLayout, bigSmallLinearLayout, boxCardView, boxDividerView,
            boxTextView, clearButton, iBoxCardView, iBoxTextView, iboxDividerView, nestedScrollVIew,
            numberListBinding, numberSetCardView, numberSetParentLayout, numberTypeRecyclerView,
            poolRecyclerView, providerTabRecyclerView, providerView, rvCardView, rvTextView,
            smallAmountTextView, smallLinearLayout, toolbarBinding
        ).apply {
            toolbarLayout.titleTextView.text = getString(R.string.bet)

            // The displayed adapters come from the state fields, so the instances on screen are
            // the ones whose positionClicks are subscribed below.
            poolRecyclerView.adapter = poolAdapter.value
            // Provider tabs are laid out horizontally without scrolling
            providerTabRecyclerView.layoutManager = object : LinearLayoutManager(activityContext(), RecyclerView.HORIZONTAL, false) {
                // Returning false stops LinearLayoutManager from scrolling horizontally, so tabs
                // wider than the list stay off-screen.
                override fun canScrollHorizontally(): Boolean = false
            }
            providerTabRecyclerView.adapter = providerAdapter.value

            numberTypeRecyclerView.adapter = numberTypeAdapter.value
            // Built here, with a CallbackAdapter around the activity, and pushed into the state
            // before the list reads numberSetAdapter.value. The list, save and restore therefore
            // share one instance, and a recreated activity gets a fresh adapter.
            val numberSetAdapter = BetNumberAdapter(CallbackAdapter(this@BetOneActivity))
            this@BetOneActivity.numberSetAdapter.onNext(numberSetAdapter)
            numberListLayout.recyclerView.adapter = this@BetOneActivity.numberSetAdapter.value

            // layoutTransition is non-null only when the layout declares animateLayoutChanges;
            // without it these calls throw. CHANGING also animates size changes of children, not
            // only views being added or removed.
            nestedScrollVIew.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
            betOneKeyboardLayout.customKeyboardView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        }

        // Both receive the already assigned binding and run before any subscription or observer is
        // attached.
        initViews(binding)
        bindViewModel(viewModelLazy)

        val viewModel = viewModelLazy
        val toolbar = binding.toolbarLayout
        val keyboard = binding.betOneKeyboardLayout

        // Inputs from the screen to the view model
        viewModel.screenInfo.onNext(screenInfo())
        // Handler classes are reused with different integers for unrelated sources.
        // HowToBetHandler gets 3 for the toolbar's how-to-bet icon, 1 for the collapse icon, 2 for
        // keypad7 and 0 for backspaceRequest. Moving a source means keeping its class and number
        // pair together.
        viewModel.subscribe(betCoverState, BetCoverHandler(viewModel, 0))
        viewModel.subscribe(createdSignal, ViewCreatedHandler(viewModel, 3))
        viewModel.subscribe(resumeSignal, ResumeHandler(viewModel, 3))
        viewModel.subscribe(pauseSignal, PauseHandler(viewModel, 3))
        // The second argument to throttleClick varies: digit keys 0–9, plus, next, roll and delete
        // pass 0L, while toolbar icons, add, back, save, clear and the screen's buttons pass 500L.
        viewModel.subscribe(LiveDataFactory.throttleClick(toolbar.howToBetImageView, 500L), HowToBetHandler(viewModel, 3))
        viewModel.subscribe(LiveDataFactory.throttleClick(toolbar.backImageView, 500L), BackHandler(viewModel, 3))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.betDateLayout, 500L), BetDateHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.providerView, 500L), ProviderHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadCollapseKeyboardImageView, 500L), HowToBetHandler(viewModel, 1))
        // The keypad digits do not map to handlers in numeric order. For example, keypad0 goes to
        // BackHandler(viewModel, 1) and keypad9 to KeypadNineHandler(viewModel, 1).
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad1, 0L), KeypadOneHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad2, 0L), KeypadTwoHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad3, 0L), KeypadThreeHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad4, 0L), KeypadFourHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad5, 0L), ResumeHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad6, 0L), PauseHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad7, 0L), HowToBetHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad8, 0L), BackHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad9, 0L), KeypadNineHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypad0, 0L), BackHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadPlus, 0L), KeypadNineHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadNext, 0L), BetDateHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadRoll, 0L), KeypadRollHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadAdd, 500L), KeypadAddHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadDelete, 0L), BetCoverHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadBack, 500L), ViewCreatedHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadSave, 500L), KeypadSaveHandler(viewModel, 2))
        viewModel.subscribe(LiveDataFactory.throttleClick(keyboard.keypadClear, 500L), KeypadClearHandler(viewModel, 2))
        // The `!!` holds because both adapters were seeded into their states at construction.
        viewModel.subscribe(poolAdapter.value!!.positionClicks, KeypadFourHandler(viewModel, 0))
        viewModel.subscribe(numberTypeAdapter.value!!.positionClicks, NumberTypeHandler(viewModel, 0))
        // Events that the activity itself emits go through the same subscribe path as clicks.
        viewModel.subscribe(selectedTypeIndex, ResumeHandler(viewModel, 0))
        viewModel.subscribe(selectedAmount, PauseHandler(viewModel, 0))
        viewModel.subscribe(selectedPosition, BackHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.numberSetCardView, 500L), ProviderHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.rvTextView, 500L), ViewCreatedHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.boxTextView, 500L), KeypadSaveHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.iBoxTextView, 500L), KeypadClearHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.bigAmountTextView, 500L), KeypadTwoHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.smallAmountTextView, 500L), KeypadThreeHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a1AmountTextView, 500L), KeypadFourHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a2AmountTextView, 500L), NumberTypeHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a3AmountTextView, 500L), ResumeHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a4AmountTextView, 500L), PauseHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a5AmountTextView, 500L), KeypadRollHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.a6AmountTextView, 500L), KeypadAddHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.abcAmountTextView, 500L), BetCoverHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.betButton, 500L), ViewCreatedHandler(viewModel, 0))
        viewModel.subscribe(LiveDataFactory.throttleClick(binding.clearButton, 500L), KeypadSaveHandler(viewModel, 0))
        viewModel.subscribe(clearRequest, KeypadClearHandler(viewModel, 0))
        viewModel.subscribe(selectedBoxIndex, KeypadOneHandler(viewModel, 0))
        viewModel.subscribe(backspaceRequest, HowToBetHandler(viewModel, 0))
        viewModel.subscribe(backPressedEvent, KeypadOneHandler(viewModel, 1))
        viewModel.subscribe(LiveDataFactory.throttleClick(toolbar.toolbarRefreshImageView, 500L), ProviderHandler(viewModel, 1))
        // The view model's own signalManager events are also routed through a handler built on the
        // same view model.
        viewModel.subscribe(viewModel.signalManager.events, NumberTypeHandler(viewModel, 2))

        // State from the view model to the screen
        observe(viewModel.betDateLabel, BetDateObserver(binding, 8))
        observe(viewModel.loadingState, o0_2())
        observe(viewModel.poolList, PoolObserver(this, 1))
        // A tapped pool (its position, as BetOnePoolConsumer sends it) redraws its chosen mark.
        observe(viewModel.betCount) { poolAdapter.value?.notifyItemChanged(it) }
        observe(viewModel.providerList, ProviderListObserver(this, 12))
        observe(viewModel.numberTypeList, NumberTypeListObserver(this, 8))
        observe(viewModel.numberSetList, NumberSetListObserver(this, 4))
        observe(viewModel.numberSetDigitCount, NumberSetDigitBinder(8, binding, this))
        observe(viewModel.rvState, RvObserver(this, binding))
        observe(viewModel.boxState, BoxObserver(this, binding))
        observe(viewModel.iBoxState, IBoxObserver(this, binding))
        // KeyboardObserver is used twice: with 0 for keyboardVisible and with 1 for keyboardMode.
        observe(viewModel.keyboardVisible, KeyboardObserver(binding, this, 0))
        observe(viewModel.selectedProviderIndex, PoolObserver(this, 0))
        observe(viewModel.bigAmount, BigAmountBinder(6, binding, this))
        observe(viewModel.smallAmount, SmallAmountRenderer(4, binding, this))
        observe(viewModel.a1Amount, A1AmountBinder(4, binding, this))
        observe(viewModel.a2Amount, RvObserver(binding, this))
        observe(viewModel.a3Amount, BoxObserver(binding, this))
        observe(viewModel.a4Amount, IBoxObserver(binding, this))
        observe(viewModel.a5Amount, A5AmountDisplay(binding, this, 2))
        observe(viewModel.a6Amount, A6AmountBinder(5, binding, this))
        observe(viewModel.abcAmount, AbcAmountUpdater(3, binding, this))
        observe(viewModel.numberSetEditable, NumberSetEditableHandler(5, this, binding))
        observe(viewModel.poolSelectable, PoolSelectableUpdater(7, this, binding))
        observe(viewModel.totalAmount, TotalAmountObserver(binding, 5))
        observe(viewModel.a6AbcVisible, A6AbcVisibilityUpdater(5, binding, this))
        observe(viewModel.keyboardMode, KeyboardObserver(binding, this, 1))

        // One-off events from the view model
        observe(viewModel.scrollToTop, ScrollObserver(binding, 0))
        observe(viewModel.showHowToBet, HowToBetObserver(this, 4))
        observe(viewModel.openProviderPicker, ProviderPickerObserver(this, 9))
        observe(viewModel.refreshEvent, DialogObserver(this, 1))
        observe(viewModel.poolSpinnerEvent, PickerObserver(this, 1))
        observe(viewModel.toggleEvent, MessageObserver(this, 1))
        observe(viewModel.numberSpinnerEvent, DialogObserver(this, 0))
        observe(viewModel.placeBetEvent, PickerObserver(this, 0))
        observe(viewModel.clearInputEvent, MessageObserver(this, 0))
        observe(viewModel.providerSpinnerEvent, ResultObserver(this, 0))
        observe(viewModel.resetEvent, ResultObserver(this, 1))
        observe(viewModel.resetNumberInput, NumberInputObserver(binding, 9))
        // closeEvent goes to the observer imported as FinishObserver.
        observe(viewModel.closeEvent, FinishObserver(this, 3))

        // Fired last, after every subscribe and observe call. Whatever
        // ViewCreatedHandler(viewModel, 3) starts therefore finds all observers already attached.
        createdSignal.onNext(Unit)
    }

    /**
     * Empty because the title is written straight into toolbarLayout.titleTextView during
     * onCreate.
     */
    override fun getToolbarTitle(): String = ""

    override fun onDestroy() {
        super.onDestroy()
        // Emitted after super.onDestroy has run.
        destroyedEvent.onNext(Unit)
    }

    /**
     * Android calls this after onStart, so onCreate has already set the adapter; the `?.` skips
     * the call if it has not.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        numberSetAdapter.value?.restoreState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The adapter writes its state into the same bundle after super has saved the views.
        numberSetAdapter.value?.saveState(outState)
    }

    companion object {
        /**
         * Zero as a default index.
         */
        const val DEFAULT_INDEX = 0

        /** The same switch, called with the list as its first argument. */
        @JvmStatic @JvmName("setTouchInterceptEnabledOf")
        fun setTouchInterceptEnabled(view: RecyclerView, enabled: Boolean) = view.setTouchInterceptEnabled(enabled)

        @JvmStatic
        fun RecyclerView.setTouchInterceptEnabled(enabled: Boolean) {
            // Set before the listener is added, so the listener's check of isEnabled sees the new
            // value.
            isEnabled = enabled
            if (!enabled) {
                // Swallows touches while the list is disabled
                val interceptor = object : RecyclerView.OnItemTouchListener {
                    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) = Unit
                    // While the list is disabled this returns true for every event, so events go
                    // to onTouchEvent, which does nothing. Items get no clicks and the list does
                    // not scroll.
                    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = !rv.isEnabled
                    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
                }
                addOnItemTouchListener(interceptor)
                // Overwrites any earlier tag. Disabling twice adds two listeners but keeps only
                // the latest in the tag. After enabling, the listener left behind returns false
                // because isEnabled is true again.
                tag = interceptor
            } else {
                (tag as? RecyclerView.OnItemTouchListener)?.let {
                    // Called while the listener is still attached, so it receives
                    // onRequestDisallowInterceptTouchEvent, and the request also propagates to
                    // parent views.
                    requestDisallowInterceptTouchEvent(true)
                    removeOnItemTouchListener(it)
                }
            }
        }
    }

    /**
     * Sets stroke, fill and text colours from the selection. For example, ENABLE gives an active
     * stroke, a transparent fill and tertiary text. A null selection leaves both views unchanged.
     */
    fun applyNumberStyle(selection: BetSelection?, card: MaterialCardView, text: MaterialTextView) {
        when (selection) {
            BetSelection.SELECTED -> {
                card.setStrokeColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_active))
                card.setCardBackgroundColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_active))
                text.setTextColor(ContextCompat.getColor(contextHolder().context, R.color.color_text_primary))
            }

            BetSelection.ENABLE -> {
                card.setStrokeColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_active))
                card.setCardBackgroundColor(ContextCompat.getColor(contextHolder().context, R.color.color_transparent))
                text.setTextColor(ContextCompat.getColor(contextHolder().context, R.color.color_tertiary))
            }

            BetSelection.DISABLE -> {
                card.setStrokeColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_disabled))
                card.setCardBackgroundColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_disabled))
                text.setTextColor(ContextCompat.getColor(contextHolder().context, R.color.color_button_disabled_text))
            }

            else -> Unit
        }
    }

    /**
     * Resets the first `size` children of numberSetParentLayout. For example, size 4 touches
     * children 0 to 3, while null or 0 touches none.
     */
    fun resetNumberSet(size: Int?) {
        val countLayout = binding.numberSetParentLayout
        val totalCount = size ?: 0

        // Each child in range must contain numberLayout, numberTextView and lineView, and size
        // must not exceed the child count, or `get` throws IndexOutOfBoundsException.
        for (i in 1..totalCount) {
            val index = i - 1
            val layout = countLayout[index].findViewById<FrameLayout>(R.id.numberLayout)
            val textView = countLayout[index].findViewById<MaterialTextView>(R.id.numberTextView)
            val lineView = countLayout[index].findViewById<View>(R.id.lineView)

            // Each cell returns to a blank look: no background, text "0" in the hint colour, and
            // the line view shown.
            layout.background = null
            textView.text = "0"
            textView.setTextColor(ContextCompat.getColor(contextHolder().context, R.color.color_text_hint))
            lineView.visibility = View.VISIBLE
        }
    }
}

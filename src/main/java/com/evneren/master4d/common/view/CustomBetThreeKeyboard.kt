/*
 * Provides an on-screen keypad view that types into whatever InputConnection it is given.
 * Construction inflates the layout, looks up each key and builds a KeyboardBinding from them. It
 * then registers this view as the click listener and fills a map from view id to the text each key
 * types. Each click vibrates briefly, then either edits through the connection (collapse, delete,
 * paste) or commits the mapped text. setInputConnection must be called before the first click,
 * since every click branch uses the connection.
 */
package com.evneren.master4d.common.view

import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Vibrator
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputConnection
import android.widget.ImageView
import android.widget.LinearLayout
import app.databinding.KeyboardBinding
import app.ui5.VibrationPattern
import app.util.LiveDataFactory
import com.evneren.master4d.R
import com.google.android.material.textview.MaterialTextView
import events.EventStream
import androidx.viewbinding.ViewBindings as ViewFinder

/**
 * Built with the two-argument view constructor, and it acts as the single click listener for every
 * key it wires up.
 */
class CustomBetThreeKeyboard constructor(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs, 0), View.OnClickListener {

    /**
     * Stays uninitialized until setInputConnection runs, so a click before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var inputConnections: InputConnection
    /**
     * Maps a key's view id to the text it commits, such as keypad7 to "7"; it is filled once at
     * the end of init.
     */
    private val keyValues = SparseArray<String>()

    fun setInputConnection(inputConnection: InputConnection) {
        this.inputConnections = inputConnection
    }

    lateinit var binding: KeyboardBinding

    /**
     * Emits at most one event per 500 ms from the collapse icon, and it reads binding, so it only
     * works once init has assigned it.
     */
    fun getToggleThrottleClick(): EventStream<Unit> =
            LiveDataFactory.throttleClicks(binding.keypadCollapseKeyboardImageView, 500L)

    override fun onClick(view: View) {
        // The vibrator is looked up again on every click rather than being kept in a field.
        val vibrator: Vibrator =
                context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // VibrationEffect exists only from API 26, so older devices fall back to a plain 10 ms
        // vibration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationPattern.createEffect())
        } else {
            vibrator.vibrate(10)
        }
        when (view.id) {

            R.id.keypadCollapseKeyboardImageView -> {
                // Committing empty text replaces any composing text with nothing, so no characters
                // are typed by this key.
                inputConnections.commitText("", 0)
            }
            R.id.keypadDelete -> {
                // A null or empty result means nothing is selected; flag 0 asks for the text
                // without styling.
                if (inputConnections.getSelectedText(0).isNullOrEmpty()) {
                    // With no selection, one character before the cursor is removed, like a
                    // backspace.
                    inputConnections.deleteSurroundingText(1, 0)
                } else {
                    // With a selection, committing empty text replaces it, so the selected
                    // characters are removed.
                    inputConnections.commitText("", 1)
                }
            }
            R.id.keypadPaste -> {
                val connection = inputConnections
                val clipboard =
                        context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Only the first clip item's text is used; a null primary clip or null item text
                // leaves this null.
                val abc = clipboard.primaryClip?.getItemAt(0)?.text
                // An empty clipboard commits nothing instead of the text "null".
                connection.commitText(abc?.toString() ?: "", 1)
            }
            else -> {
                // Ids with no entry in keyValues give null, and TextUtils.isEmpty treats null as
                // empty, so such clicks commit nothing.
                val value: String? = keyValues[view.id]
                if (!TextUtils.isEmpty(value)) {
                    // A newCursorPosition of 1 leaves the cursor after the inserted text. For
                    // example, keypadNext commits "\n" here as a line break.
                    inputConnections.commitText(value, 1)
                }
            }
        }
    }

    init {
        // Inflates into this view itself, so the keys become its children and the lookups below
        // can find them.
        LayoutInflater.from(context).inflate(R.layout.layout_custom_bet_three_keyboard, this)

        // Looks up a required child view, failing with its resource name when it is missing.
        fun <T : View> requireChild(id: Int): T =
                ViewFinder.findChildViewById<T>(this, id)
                        ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

        // Each lookup throws at construction if the layout lacks that id, so a missing key fails
        // early rather than on a click.
        val keypad0 = requireChild<MaterialTextView>(R.id.keypad0)
        val keypad1 = requireChild<MaterialTextView>(R.id.keypad1)
        val keypad2 = requireChild<MaterialTextView>(R.id.keypad2)
        val keypad3 = requireChild<MaterialTextView>(R.id.keypad3)
        val keypad4 = requireChild<MaterialTextView>(R.id.keypad4)
        val keypad5 = requireChild<MaterialTextView>(R.id.keypad5)
        val keypad6 = requireChild<MaterialTextView>(R.id.keypad6)
        val keypad7 = requireChild<MaterialTextView>(R.id.keypad7)
        val keypad8 = requireChild<MaterialTextView>(R.id.keypad8)
        val keypad9 = requireChild<MaterialTextView>(R.id.keypad9)
        val keypadAsterisk = requireChild<MaterialTextView>(R.id.keypadAsterisk)
        requireChild<MaterialTextView>(R.id.keypadBack)
        val keypadCollapseKeyboardImageView = requireChild<ImageView>(R.id.keypadCollapseKeyboardImageView)
        val keypadD = requireChild<MaterialTextView>(R.id.keypadD)
        val keypadDelete = requireChild<ImageView>(R.id.keypadDelete)
        val keypadG = requireChild<MaterialTextView>(R.id.keypadG)
        val keypadHash = requireChild<MaterialTextView>(R.id.keypadHash)
        val keypadL = requireChild<MaterialTextView>(R.id.keypadL)
        val keypadN = requireChild<MaterialTextView>(R.id.keypadN)
        val keypadNext = requireChild<MaterialTextView>(R.id.keypadNext)
        val keypadPaste = requireChild<MaterialTextView>(R.id.keypadPaste)
        val keypadPlus = requireChild<ImageView>(R.id.keypadPlus)
        val keypadY = requireChild<MaterialTextView>(R.id.keypadY)

        // The binding takes the views positionally, so this argument list has to follow
        // KeyboardBinding's parameter order.
        binding = KeyboardBinding(
                this, keypad0, keypad1, keypad2, keypad3, keypad4, keypad5, keypad6, keypad7, keypad8,
                keypad9, keypadAsterisk, keypadCollapseKeyboardImageView, keypadD, keypadDelete, keypadG,
                keypadHash, keypadL, keypadN, keypadNext, keypadPaste, keypadPlus, keypadY
        )

        // Twenty-two views get this view as their listener, and onClick tells them apart only by
        // view id.
        with(binding) {

            with((keypad1)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad2)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad3)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad4)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad5)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad6)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad7)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad8)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad9)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypad0)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadD)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadG)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadN)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadL)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadY)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadHash)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadAsterisk)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadPlus)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadDelete)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadNext)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadPaste)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }
            with((keypadCollapseKeyboardImageView)) {
                setOnClickListener(this@CustomBetThreeKeyboard)
            }

        }

        // Collapse, delete and paste have no entry here because onClick handles their ids before
        // the map lookup. keypadPlus is an ImageView yet still types "+".
        keyValues.apply {
            put(R.id.keypad1, "1")
            put(R.id.keypad2, "2")
            put(R.id.keypad3, "3")
            put(R.id.keypad4, "4")
            put(R.id.keypad5, "5")
            put(R.id.keypad6, "6")
            put(R.id.keypad7, "7")
            put(R.id.keypad8, "8")
            put(R.id.keypad9, "9")
            put(R.id.keypad0, "0")
            put(R.id.keypadD, "D")
            put(R.id.keypadG, "G")
            put(R.id.keypadN, "N")
            put(R.id.keypadL, "L")
            put(R.id.keypadY, "Y")
            put(R.id.keypadHash, "#")
            put(R.id.keypadAsterisk, "*")
            put(R.id.keypadPlus, "+")
            // The next key types a newline character rather than moving focus.
            put(R.id.keypadNext, "\n")
        }

    }
}

/** The collapse icon of the keyboard layout, looked up under the binding's root. */
private val KeyboardBinding.keypadCollapseKeyboardImageView: ImageView
    get() = root.findViewById(R.id.keypadCollapseKeyboardImageView)

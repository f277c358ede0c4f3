package com.salesforce.easdk.impl.ui.date

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.view.isVisible

import app.ui.binding.TextInputBinding
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue

import adapter.SpinnerAdapter2

class RelativeDateGrainSelectorView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    private val binding = TextInputBinding.inflate(LayoutInflater.from(context), this, true)
    private var spinnerAdapter: SpinnerAdapter2? = null
    private var spinnerWatcher: GrainSpinnerWatcher? = null
    private var textWatcher: RelativeGrainTextWatcher? = null

    init {
        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }
    }

    // Null when the field is empty or its text is not a valid Int.
    val offset: Int?
        get() = binding.offsetEditText.text.toString().toIntOrNull()

    fun bind(
        list: List<RelativeDateGrainValue>,
        selected: RelativeDateGrainValue,
        listener: GrainSelectionListener
    ) {
        // Old watchers are detached first so a rebind never leaves two listeners on the same view.
        spinnerWatcher?.let { binding.spinner.removeTextChangedListener(it) }
        textWatcher?.let { binding.offsetEditText.removeTextChangedListener(it) }
        // This is -1 when selected is not in list, and that value is passed on to the adapter and
        // watcher.
        val selectedIndex = list.indexOf(selected)
        spinnerAdapter = SpinnerAdapter2(context, list.toTypedArray(), selectedIndex)
        binding.spinner.setAdapter(spinnerAdapter)
        binding.spinner.apply {
            // TYPE_NULL keeps the soft keyboard from editing the spinner field.
            inputType = EditorInfo.TYPE_NULL
            // The text is set before the watcher is attached, so this initial value does not reach
            // the listener.
            setText(selected.toString(), false)
            spinnerWatcher = GrainSpinnerWatcher(
                spinnerAdapter = spinnerAdapter!!,
                listener = listener,
                selections = list,
                inputView = this@RelativeDateGrainSelectorView
            ).also { addTextChangedListener(it) }
        }
        // The offset field is visible only for editable grains.
        binding.inputLayout.isVisible = selected.isEditable
        binding.offsetEditText.apply {
            // This is filled before textWatcher is attached, so the preset offset is not reported
            // as an edit.
            if (selected.isEditable) selected.offset.toString().let {
                setText(it)
                hint = it
                setSelection(it.length)
            }

            textWatcher = RelativeGrainTextWatcher(
                inputView = this@RelativeDateGrainSelectorView,
                relativeOptions = list,
                initialSelection = selectedIndex,
                listener = listener
            ).also { addTextChangedListener(it) }
        }
    }
}

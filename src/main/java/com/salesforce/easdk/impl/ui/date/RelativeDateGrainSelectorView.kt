/*
 * Lets the user pick a relative date grain from a read-only drop-down and, for editable grains,
 * type a numeric offset. update rebuilds the drop-down from the given list and selection and
 * attaches fresh watchers that report changes to the listener; the offset is read back through
 * offset or amountOf.
 */
package com.salesforce.easdk.impl.ui.date

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout

import androidx.core.view.isVisible

import androidx.databinding.DataBindingUtil
import app.datefilter.GrainSpinnerWatcher
import app.datefilter.RelativeGrainTextWatcher
import app.ui.binding.TextInputBinding
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue

import adapter.SpinnerAdapter2

class RelativeDateGrainSelectorView
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs, 0) {

    private val binding: TextInputBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.tcrm_relative_date_grain_selector, this, true)
    private var spinnerAdapter: SpinnerAdapter2? = null
    private var spinnerWatcher: GrainSpinnerWatcher? = null
    private var textWatcher: RelativeGrainTextWatcher? = null

    init {
        // Animates the offset field showing and hiding, without animating ancestor layouts.
        layoutTransition = LayoutTransition().apply {
            setAnimateParentHierarchy(false)
        }
    }

    // Parsed again on each read, so "7" gives 7 and "-3" gives -3.
    val offset: Int?
        get() = binding.offsetEditText.text.toString().toIntOrNull()

    fun update(
        list: List<RelativeDateGrainValue>,
        selected: RelativeDateGrainValue,
        listener: GrainSelectionListener
    ) {
        // Removing the earlier call's watchers first keeps each field to one watcher from this
        // view and stops the new text set below from reaching the old listener.
        spinnerWatcher?.let { binding.spinner.removeTextChangedListener(it) }
        textWatcher?.let { binding.offsetEditText.removeTextChangedListener(it) }
        // A selected value missing from list gives -1, which goes unchanged to the adapter and the
        // text watcher.
        val selectedIndex = list.indexOf(selected)
        spinnerAdapter = SpinnerAdapter2(context, list.toTypedArray(), selectedIndex)
        binding.spinner.setAdapter(spinnerAdapter)
        binding.spinner.apply {
            // With no input type the keyboard cannot type into it, so the field acts only as a
            // drop-down.
            inputType = EditorInfo.TYPE_NULL
            setText(selected.toString(), false)
            // Added after setText, so showing the initial selection does not notify the listener.
            spinnerWatcher = GrainSpinnerWatcher(
                spinnerAdapter!!,
                listener,
                list,
                this@RelativeDateGrainSelectorView
            ).also { addTextChangedListener(it) }
        }
        binding.inputLayout.isVisible = selected.isEditable()
        binding.offsetEditText.apply {
            // For editable grains the field and its hint are filled with the current offset and
            // the cursor goes to the end; otherwise the old text stays, hidden.
            if (selected.isEditable()) selected.offset.toString().let {
                setText(it)
                hint = it
                setSelection(it.length)
            }

            // Attached after the prefill, so only the user's edits reach the listener.
            textWatcher = RelativeGrainTextWatcher(
                this@RelativeDateGrainSelectorView,
                list,
                selectedIndex,
                listener
            ).also { addTextChangedListener(it) }
        }
    }

    companion object {
        /** The amount typed in the offset field, null when it is empty or not a whole number. */
        @JvmStatic
        fun amountOf(selector: RelativeDateGrainSelectorView): Int? = selector.offset
    }
}

// The binding's fields by what they hold here: the grain drop-down and the offset field.
private val TextInputBinding.spinner get() = autoComplete
private val TextInputBinding.offsetEditText get() = inputEdit

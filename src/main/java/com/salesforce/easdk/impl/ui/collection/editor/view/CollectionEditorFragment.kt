package com.salesforce.easdk.impl.ui.collection.editor.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.distinctUntilChanged
import androidx.navigation.fragment.findNavController
import collectioneditor.CollectionColors
import collectioneditor.CollectionEditorView
import com.google.android.material.snackbar.Snackbar
import com.salesforce.easdk.R
import app.ui.binding.SearchBinding as TcrmFragmentCollectionEditorBinding
import editormodel.CollectionEditorViewModel
import viewbinding.FragmentViewBindingDelegate
import kotlin.reflect.KProperty

/**
 * A CollectionEditorFragment provides an interface to allow the user to name and describe the asset collection,
 * and change the color of the collection's folder icon.
 */
class CollectionEditorFragment : Fragment(R.layout.tcrm_fragment_collection_editor), CollectionEditorView
{
    val viewModel: CollectionEditorViewModel by viewModels {
        SavedStateViewModelFactory(requireActivity().application, this)
    }

    val binding: TcrmFragmentCollectionEditorBinding by FragmentViewBindingDelegate()
    private var colorViews: Map<Int, TextView>? = null//View cache.

    private val navController by lazy { findNavController() }

    internal var colorPickerHandle: Snackbar? = null

    // Only the view whose color equals the selected value is marked; a null selection clears all.
    private val stateObserver = Observer<Int?> { selectedColor ->
        colorViews?.forEach { (color, colorView) -> colorView.isSelected = color == selectedColor }
    }

    // Only the latest snackbar is kept, so onDestroyView can dismiss it.
    private val errorObserver = Observer<String> { message ->
        colorPickerHandle = Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).also { it.show() }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)

        // Lets the menu be rebuilt by invalidateOptionsMenu whenever saveEnabled emits.
        setHasOptionsMenu(true)
    }

    override fun onDestroyView()
    {
        // Dismissed before the view goes, so the snackbar does not outlive it.
        colorPickerHandle?.dismiss()

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
            // Cache the views for each color.

        val colorPickContainer = binding.rootLayout
        val flow = binding.flow

        val createColorView = { color: Int ->
            color to (LayoutInflater.from(colorPickContainer.context)

                .inflate(R.layout.eadk_color_pick_item, colorPickContainer, false) as TextView)
                .apply {

                    // Every item comes from the same layout, so each gets a fresh ID to keep IDs
                    // distinct.
                    id = View.generateViewId()

                    text = CollectionColors.colorLabels[color]
                    setOnClickListener { viewModel.selectColor(color) }
                }
        }

            // Keyed by color; items are added in the key order of colorLabels.
            colorViews = CollectionColors.colorLabels.keys.asSequence()
                .map { createColorView(it) }
                .onEach { (_, colorView) ->

                    colorPickContainer.addView(colorView)
                    // Added to the container first, then to flow.
                    flow.addView(colorView)
                }
                .toMap()

            // Register all the callbacks.

        binding.firstInput.doAfterTextChanged { name ->

            viewModel.onNameChanged(name?.toString().orEmpty())
        }

        // A null Editable is sent as "", so the view model never gets null.
        binding.secondInput.doAfterTextChanged { description ->

            viewModel.onDescriptionChanged(description?.toString().orEmpty())
        }

        binding.fab.setOnClickListener { viewModel.save() }

        viewModel.selectedColor.observe(viewLifecycleOwner, stateObserver)

        //Keep the text on the edit texts in sync with the view model.

        viewModel.name.distinctUntilChanged().observe(viewLifecycleOwner,
            Observer(textUpdater(binding.firstInput)))

        // distinctUntilChanged drops repeated values, so echoes of the user's own typing do not
        // reach the text updater.
        viewModel.description.distinctUntilChanged().observe(viewLifecycleOwner,
            Observer(textUpdater(binding.secondInput)))

        //Register the events callbacks.

        viewModel.saveEnabled.observe(viewLifecycleOwner, Observer { requireActivity().invalidateOptionsMenu() })

        // Each close event pops this screen.
        viewModel.closeEvent.observe(viewLifecycleOwner, Observer { navController.navigateUp() })

        viewModel.errorMessage.observe(viewLifecycleOwner, errorObserver)
    }

    /** The binding under the name the compiled observers (EditorObserver) read it by. */
    fun getBinding2() = binding

    companion object {
        /** The fragment's delegated properties, as its compiled lazy blocks (EditorSupplier) read them. */
        @JvmField
        val bindingProperties: Array<KProperty<*>> = arrayOf(CollectionEditorFragment::binding)
    }

    // Only replaces the text when it differs, so typing is not interrupted.
    private fun textUpdater(editText: EditText): (String?) -> Unit = { text ->
        if (editText.text.toString() != text) editText.setText(text)
    }
}

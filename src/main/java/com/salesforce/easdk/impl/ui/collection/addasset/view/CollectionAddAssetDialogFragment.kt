package com.salesforce.easdk.impl.ui.collection.addasset.view

import app.assets2.AddAssetFragment
import addasset.CollectionAddAssetDialogFragmentArgs
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.commit
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R

class CollectionAddAssetDialogFragment : DialogFragment(R.layout.eadk_fragment_collection_dialog) {

    private val navArgs: CollectionAddAssetDialogFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set in onCreate so the style applies before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_FRAME, R.style.Theme_Einstein_FullscreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {

            // With no window yet, the dialog opens without this animation.
            window?.attributes?.windowAnimations =
                R.style.Animation_Einstein_CollectionAddAssetDialog

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The add screen closes through the activity's back dispatch (its toolbar's back, a finished add): the dialog takes it, not the screen below.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { dismiss() }

        //Don't add a new instance if the add asset fragment is already displayed.

        if (childFragmentManager.findFragmentById(R.id.fragment) is AddAssetFragment) return

        //Create and add the new fragment instance.

        childFragmentManager.commit {

            // The nav args are passed unchanged as the child's arguments.
            add(R.id.fragment, AddAssetFragment().apply { arguments = navArgs.toBundle() })
        }
    }
}

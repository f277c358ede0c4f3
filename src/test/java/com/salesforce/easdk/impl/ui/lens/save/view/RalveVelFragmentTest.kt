package com.salesforce.easdk.impl.ui.lens.save.view

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.AssetReference
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.WaveClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StubSessionTest

/** J33: Save As creates the lens in the folder picked, Save over a lens updates it, in the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class RalveVelFragmentTest : StubSessionTest() {
    @Test
    fun saveAsCreatesTheLensInItsFolderAndSaveUpdatesIt() {
        save(null, AssetReference("00lA0000000002", "Service App"), "Cases by region", "Weekly")
        assertEquals(listOf("Cases by region", "Service Overview"), labels(null, "00lA0000000002").sorted())

        save("0FKA0000000005", null, "Regions", "")
        assertEquals(listOf("0FKA0000000005"), ids("Regions"))
    }

    private fun save(lensId: String?, folder: AssetReference?, name: String, description: String) {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val dialog = RalveVelFragment.newInstance(lensId, folder)
        dialog.show(activity.supportFragmentManager, null)
        idleUntil { dialog.view != null }
        val view = dialog.requireView()
        view.findViewById<EditText>(R.id.first_input)!!.setText(name)
        view.findViewById<EditText>(R.id.second_input)!!.setText(description)
        view.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.menu_save_as_save, 0)
        // Saved, the dialog closes.
        idleUntil { !dialog.isAdded }
    }

    private fun labels(search: String?, folderId: String?) = runBlocking {
        WaveClient.instance.getAssets(search, listOf(AssetType.Lens, AssetType.Dashboard), folderId = folderId, pageSize = 10).assets.map { it.label }
    }

    private fun ids(search: String) = runBlocking {
        WaveClient.instance.getAssets(search, listOf(AssetType.Lens), pageSize = 10).assets.map { it.id }
    }
}

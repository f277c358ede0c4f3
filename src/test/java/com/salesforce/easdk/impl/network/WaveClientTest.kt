/*
 * Each test starts a StubServer on a free port and publishes the port in a system property. It
 * then signs in through LoginActivity and sets RequestSender.scopeProvider to a WaveNetworkImpl
 * built from the current account. WaveClient.instance sends its requests through that provider.
 * The tests cover paged asset search, favorites, how errors map to ApiException, folders, user and
 * server settings, flows, collections, datasets, reports, and calls that answer through a
 * completion callback.
 */
package com.salesforce.easdk.impl.network

import android.app.Application
import app.api.HttpResponse
import app.auth.ClientManager
import app.page.RequestSender
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.LoginActivity
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.model.FlowInputType
import com.salesforce.easdk.impl.network.model.ReportFormat
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.StubServer
import wave.WaveNetworkImpl
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/** WaveClient over the SDK's REST client against the server stand-in on loopback. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WaveClientTest {
    private lateinit var server: StubServer
    private lateinit var sender: WaveNetworkImpl
    /**
     * Reads WaveClient.instance on each use instead of keeping one client.
     */
    private val client get() = WaveClient.instance

    @Before
    fun signIn() {
        server = StubServer(File("stubs/data")).start(0)
        System.setProperty("stub.server.port", server.port().toString())
        SalesforceSDKManager.init(RuntimeEnvironment.getApplication())
        val sdk = SalesforceSDKManager.getInstance()
        Robolectric.buildActivity(LoginActivity::class.java).setup()
        val manager = ClientManager(RuntimeEnvironment.getApplication(), sdk.accountType, sdk.loginOptions, true)
        sender = WaveNetworkImpl(manager.createUserAccount(sdk.userAccountManager.currentAccount))
        // Must be set before any client call, since the client sends its requests through this
        // provider.
        RequestSender.scopeProvider = sender
    }

    @After
    fun stop() {
        server.stop()
        System.clearProperty("stub.server.port")
    }

    @Test
    fun assetsQueryPagesThroughTheSearchResults() = runBlocking {
        val types = listOf(AssetType.Dashboard, AssetType.Lens)
        // With four matches and a page size of 2, the first page holds two dashboards and a token
        // for the next page.
        val first = client.getAssets("sales", types, pageSize = 2)
        assertEquals(listOf("Sales Pipeline", "Sales Bookings"), first.assets.map { it.label })
        assertEquals(4, first.totalCount)

        // The search text in capitals finds the same matches. With the token, the second page
        // holds the remaining two, and it has no further token.
        val last = client.getAssets("SALES", types, nextPageToken = first.nextPageToken, pageSize = 2)
        assertEquals(listOf("0FKA0000000021", "0FKA0000000005"), last.assets.map { it.id })
        assertEquals(AssetType.Lens, last.assets[1].assetType)
        assertNull(last.nextPageToken)

        // A null query with no types, in Browse scope within one folder, lists only that folder's
        // asset.
        val inFolder = client.getAssets(null, emptyList(), AssetsQueryScope.Browse, "00lA0000000002", pageSize = 10)
        assertEquals(listOf("Service Overview"), inFolder.assets.map { it.label })
    }

    @Test
    fun favoriteAddedThenRemoved() = runBlocking {
        val favorite = client.addFavorite("0FKA0000000002")
        assertEquals("0FKA0000000002", favorite.assetId)
        val favorites = client.getAssets(null, emptyList(), AssetsQueryScope.Favorites, pageSize = 10)
        assertEquals(listOf("0FKA0000000001", "0FKA0000000002"), favorites.assets.map { it.id })

        // Removal takes the favorite's own id, not the asset id.
        client.removeFavorite(favorite.favoriteId)
        assertEquals(listOf("0FKA0000000001"), client.getFavorites().favorites.map { it.assetId })
    }

    @Test
    fun failedRequestsBecomeApiExceptions() = runBlocking {
        // The server's own error code when it sends one, else the HTTP status: 0 when no response came.
        assertApiException("NOT_FOUND") { client.removeFavorite("0MV-none") }
        assertApiException("NOT_FOUND") { client.getDataset("0Fb-none", false) }
        assertApiException("JSON_PARSER_ERROR") { client.createLens("{not json") }
        // Once the server is stopped, no response comes back, so the code is "0". getUIConfig
        // returns null instead of throwing.
        server.stop()
        assertApiException("0") { client.getFavorites() }
        assertNull(client.getUIConfig())
    }

    @Test
    fun foldersAreListedByPageOrBySearch() {
        val first = client.getFolders(null, null)
        assertEquals(listOf("Sales App", "Service App"), first.folders!!.map { it.label })
        // A null nextPageUrl means both folders fit on one page.
        assertNull(first.nextPageUrl)
        // The folder search ignores case.
        assertEquals(listOf("00lA0000000002"), client.getFolders(null, "servICE").folders!!.map { it.id })
    }

    @Test
    fun signedInUserAndServerSettings() = runBlocking {
        assertTrue(client.isNetWorkClientReady())
        assertTrue(client.isLoggedIn(sender))
        assertTrue(client.isSameOrgIdAsCurrentUser(sender.getUser().orgId))
        // An org id other than the signed-in user's does not match.
        assertFalse(client.isSameOrgIdAsCurrentUser("00D-other"))
        assertTrue(client.instanceUrl.endsWith(":" + server.port()))
        assertTrue(client.getUIConfig()!!.features!!.canUseDashboardWelbeFen)
    }

    @Test
    fun autoLaunchedFlowFoundDescribedAndRun() = runBlocking {
        val definition = client.getFlowDefinition("Escalate_Case")
        // The flow's active version gives its metadata, which holds a single input variable of
        // string type.
        val variable = client.getFlowMetadata(definition.activeVersionId).variables.single()
        assertEquals(FlowInputType.STRING, variable.dataType)
        assertTrue(variable.isInput)
        assertTrue(client.invokeAutoLaunchedFlow(definition.apiName, mapOf(variable.name to "500A1")).isSuccess)
        // A quote in the name stays inside the query's string, and matches no flow.
        assertApiException("NOT_FOUND") { client.getFlowDefinition("Escalate_Case' OR ApiName='New_Lead") }
    }

    @Test
    fun collectionFilledPagedAndEmptied() = runBlocking {
        val created = client.createCollection("Board", "For the board", "green")
        assertTrue(created.permissions.manage)
        val item = client.addAssetToCollection(created.id, "0FKA0000000003", AssetType.Dashboard)
        assertEquals("0FKA0000000003", item.id)
        assertApiException("200") { client.addAssetToCollection(created.id, "0FKA0000000003", AssetType.Dashboard) }
        assertEquals(1, client.getCollection(created.id).numberOfItems)
        assertEquals(listOf(AssetType.Dashboard), client.getCollectionItems(created.id).collectionItems.map { it.assetType })

        client.removeAssetFromCollection(created.id, item.collectionItemId)
        // The update renames the collection and sends an empty description.
        assertEquals("Board 2", client.updateCollection(created.id, "Board 2", "", "red").label)
        assertEquals(2, client.getCollections().totalCount)
        client.deleteCollection(created.id)
        // After the delete, only the collection that was there before is left.
        assertEquals(listOf("Weekly review"), client.getCollections(null).collections.map { it.label })
    }

    @Test
    fun datasetXmdAndLensBundleFetched() = runBlocking {
        val dataset = client.getDataset("0FbA0000000001", true)
        assertFalse(dataset.fields.containsKey("rows"))
        val xmd = client.getXmdMain(dataset.id, dataset.currentVersionId)
        assertEquals("Region", xmd.dimensions[0].field)
        // An older version id of the same dataset is not found.
        assertApiException("NOT_FOUND") { client.getXmdMain("0FbA0000000001", "0Fc-old") }
        // path returns a missing node instead of null, so a lens without these fields would give
        // an empty string and not throw.
        assertEquals("hbar", client.getLensBundle("0FKA0000000005", false).path("lens").path("visualizationType").asText())
    }

    @Test
    fun imageAndDescribeArriveThroughCompletions() {
        val documentId = client.getContentDocumentId("logo").path("id").asText()
        val results = LinkedBlockingQueue<Pair<HttpResponse, Exception?>>()
        // The completion may arrive on another thread. The queue hands it over, and poll waits up
        // to 10 seconds. A null on timeout fails at !!.
        client.getImageByDocumentId(documentId) { response, error -> results.put(response to error) }
        val image = results.poll(10, TimeUnit.SECONDS)!!
        assertTrue(image.first.isSuccessful)
        // A PNG file starts with one non-ASCII byte and then the letters PNG, so bytes 1 to 3 are
        // compared.
        assertEquals("PNG", String(image.first.body.readBytes().copyOfRange(1, 4)))

        client.describeSObject("NoSuchObject") { response, error -> results.put(response to error) }
        val failed = results.poll(10, TimeUnit.SECONDS)!!
        // A failed describe passes both the 404 response and an ApiException to the completion.
        assertEquals(404, failed.first.statusCode)
        assertEquals("NOT_FOUND", (failed.second as ApiException).errorCode)
    }

    @Test
    fun reportDescribed() = runBlocking {
        val describe = client.getReportDescribe("00OA0000000001")
        assertEquals("Sales Closed This Quarter", describe.attributes.reportName)
        assertEquals(ReportFormat.TABULAR, describe.reportFormat)
    }

    /**
     * fail throws an AssertionError, which the ApiException catch does not stop. So a call that
     * succeeds fails the test, and an error with another code fails on the assertEquals.
     */
    private suspend fun assertApiException(code: String, call: suspend () -> Unit) {
        try {
            call()
            fail("expected ApiException $code")
        } catch (e: ApiException) {
            assertEquals(code, e.errorCode)
        }
    }
}

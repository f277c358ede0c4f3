/*
 * Serves the chart engine's network needs from a single object. GeoJSON and map configs are sent
 * through RequestSender.scopeProvider, and their bodies are converted into script objects for the
 * EclairNG context. Images go through ImageFetcher, sized to the device screen. Async results go
 * back through the caller's resolve/reject script functions or image callback, while the map
 * config fetch blocks on a synchronous send.
 */
package com.salesforce.easdk.impl.network

import android.content.res.Resources
import android.net.Uri
import app.api.HttpResponse
import app.bridge.value.ChartConfig2 as ChartConfig
import app.api.ApiRequest
import errors.ApiErrors
import app.bridge.value.EmptyObjectValue
import app.bridge2.JsValueConverter
import app.page.RequestSender
import app.scripting.JsValue
import com.salesforce.analytics.chart.eclairng.ChartImageHandler
import com.salesforce.analytics.chart.eclairng.util.EclairNGNetworkApi
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.analyticschartingfoundation.ACLChartType
import android.graphics.drawable.BitmapDrawable

object ChartNetworkApiMixin : EclairNGNetworkApi {
    private val apiRequests: ApiRequests = ApiRequests.getInstance()
    /**
     * The screen size comes from system resources rather than an activity, and it is read on the
     * first image fetch.
     */
    private val metrics by lazy {
        Resources.getSystem()
            .displayMetrics
    }

    /**
     * Converts the body with the EclairNG flavor's JS context; both the GeoJSON path and
     * getJSResponse use it.
     */
    fun HttpResponse.toJSMap(): ChartConfig = JsValueConverter.toJsMap(
        EclairNGSdkManager.getJSContext(ACLChartType.Flavor.EclairNG),
        body
    )

    override fun fetchEclairNGGeoJson(url: String, resolve: JsValue, reject: JsValue) {
        val callback = EaCompletionAdapter { response, error ->
            if (response.isSuccessful) {
                resolve.invokeFunction(response.toJSMap())
            } else {
                reject.invokeFunction("Failed to load custom map: $error")
            }
        }
        RequestSender.scopeProvider.sendAsync(apiRequests.makeUrlRequest(url), callback)
    }

    override fun fetchImage(url: String, fetchImageCallback: ChartImageHandler.FetchImageCallback) {
        val listener = object : ImageFetcher.Listener {
            override fun onImageReceived(url: String, bitmapDrawable: BitmapDrawable) {
                fetchImageCallback.onImageReceived(bitmapDrawable)
            }

            override fun onImageError() {
                fetchImageCallback.onImageError()
            }
        }
        ImageFetcher.load(Uri.parse(url)).requestSize(metrics.widthPixels, metrics.heightPixels).into(listener)
    }

    /**
     * Blocking fetch; the catch branch passes the method name and message to a_2.t and yields
     * EmptyObjectValue.
     */
    override fun getEclairNGMaps(): ChartConfig = try {
        WaveClient.getInstance().getJSResponse(apiRequests.makeEclairNGMapsRequest())
    } catch (e: Exception) {
        android.support.v4.media.session.a_2.t(this, "getEclairNGMaps", e.message, null).let { EmptyObjectValue }
    }

    override fun isNetworkReady(): Boolean = WaveClient.getInstance().isNetWorkClientReady()
}

/** Sends [request] and reads the body into a script object; a failed response throws as WaveClient's calls do. */
private fun WaveClient.getJSResponse(request: ApiRequest): ChartConfig {
    val response = RequestSender.scopeProvider.sendSync(request)
    if (!response.isSuccessful) {
        // When ApiErrors.fromResponse gives null, an ApiException carrying the request path and
        // status code is thrown.
        throw ApiErrors.fromResponse(response)
            ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
    }
    return with(ChartNetworkApiMixin) { response.toJSMap() }
}

/*
 * Looks up, describes and runs Salesforce flows over REST. Each suspend method builds an
 * ApiRequest, sends it synchronously on the IO dispatcher, and turns a failed response into the
 * ApiErrors error or, failing that, an ApiException carrying the HTTP status code. A successful
 * body is mapped with the shared Jackson mapper, and a null mapping result becomes a
 * NullPointerException naming the request path. The object holds only constants, so calls share no
 * state and need no order.
 */
package com.salesforce.easdk.impl.network

import android.net.Uri
import app.api.ApiRequest
import app.api.HttpMethod
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.network.model.FlowDefinitionJson
import com.salesforce.easdk.impl.network.model.FlowDefinitionResponse
import com.salesforce.easdk.impl.network.model.FlowExecutionResult
import com.salesforce.easdk.impl.network.model.FlowJsonResponse
import com.salesforce.easdk.impl.network.model.FlowMetadata
import errors.ApiErrors
import app.scripting.JsonMapper
import app.page.RequestSender
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

object WaveClientFlowInteractionApiMixin : FlowInteractionApi {
    /**
     * Matches only active, unmanaged flows (NamespacePrefix null) of the two listed process types.
     * The %s slot takes the comma-joined field list.
     */
    private const val FLOW_SOQL_QUERY = "SELECT %s FROM FlowDefinitionView WHERE IsActive=true AND ProcessType IN ('AutoLaunchedFlow','Flow') AND NamespacePrefix=null"
    private const val FLOW_SOQL_QUERY_API_PART = "AND ApiName='%s'"

    override suspend fun getFlowDefinition(flowApiName: String): FlowDefinitionJson {
        val fields = listOf("Id", "Label", "ActiveVersionId", "ApiName", "ProcessType").joinToString(",")
        // Escape backslashes and quotes so the api name stays inside the SOQL string literal
        val escapedApiName = flowApiName.replace("\\", "\\\\").replace("'", "\\'")
        // format fills the slots in order: fields first, then the escaped name. For My'Flow the
        // query ends "NamespacePrefix=null AND ApiName='My\'Flow'".
        val query = "$FLOW_SOQL_QUERY $FLOW_SOQL_QUERY_API_PART".format(fields, escapedApiName)
        // singleOrNull makes both zero matches and several matches end in the NOT_FOUND
        // ApiException.
        return ApiRequests.getInstance().makeSoqlQueryRequest(query).run {
            withContext(Dispatchers.IO) {
                val response = RequestSender.scopeProvider.sendSync(this@run)
                if (!response.isSuccessful) {
                    // fromResponse may yield null, so the fallback exception uses the status code,
                    // such as "404", as its code string.
                    throw ApiErrors.fromResponse(response)
                        ?: ApiException("Api request failed, ${this@run.path}", response.statusCode.toString())
                }
                JsonMapper.mapper.readValue(response.body, object : TypeReference<FlowDefinitionResponse>() {})
                    ?: throw NullPointerException("Unable to parse response, ${this@run.path}")
            }.records.singleOrNull()
                ?: throw ApiException("No flow matching api name $flowApiName", "NOT_FOUND")
        }
    }

    override suspend fun getFlowMetadata(flowId: String): FlowMetadata {
        // appendEncodedPath does not percent-encode, so flowId is placed in the path exactly as
        // given.
        val flowUrl = Uri.Builder().appendEncodedPath("services/data/v64.0/tooling/sobjects/Flow")
            .appendEncodedPath(flowId).toString()
        val request = ApiRequest(HttpMethod.GET, flowUrl)
        return request.run {
            withContext(Dispatchers.IO) {
                val response = RequestSender.scopeProvider.sendSync(request)
                if (!response.isSuccessful) {
                    throw ApiErrors.fromResponse(response)
                        ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
                }
                // The whole wrapper is parsed, but only its metadata is returned to the caller.
                JsonMapper.mapper.readValue(response.body, object : TypeReference<FlowJsonResponse>() {})
                    ?: throw NullPointerException("Unable to parse response, ${request.path}")
            }
        }.metadata
    }

    override suspend fun invokeAutoLaunchedFlow(flowApiName: String, input: Map<String, Any?>): FlowExecutionResult {
        val flowExecutionUrl = Uri.Builder().appendEncodedPath("services/data/v64.0/actions/custom/flow")
            .appendEncodedPath(flowApiName).toString()
        // The single input map is wrapped in a one-element list, so {"a":1} is sent as
        // {"inputs":[{"a":1}]}.
        val body = JSONObject(mapOf("inputs" to listOf(input))).toString()
        val request = ApiRequest(HttpMethod.POST, flowExecutionUrl, jsonBody = body)
        return request.run {
            withContext(Dispatchers.IO) {
                val response = RequestSender.scopeProvider.sendSync(request)
                if (!response.isSuccessful) {
                    throw ApiErrors.fromResponse(response)
                        ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
                }
                // single() throws if the returned list is empty or holds more than one result.
                JsonMapper.mapper.readValue(response.body, object : TypeReference<List<FlowExecutionResult>>() {})
                    ?: throw NullPointerException("Unable to parse response, ${request.path}")
            }.single()
        }
    }
}

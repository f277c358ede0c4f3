/*
 * Builds ApiRequest objects for the REST endpoints the SDK calls. Each request pairs an HTTP
 * method and a relative path with a header map and, for POSTs, a body. Every header map starts
 * from CHATTER_ENCODING_HEADER_MAP, which sends X-Chatter-Entity-Encoding as "false"; builders
 * that add headers first copy it into a new HashMap. Most paths sit under services/data followed
 * by the v64.0 version. The private constructor leaves getInstance's single instance as the way to
 * reach the builders.
 */
package com.salesforce.easdk.impl.network;

import app.lambdas.StringBuilderUtils;

import app.api.HttpMethod;
import app.api.ApiRequest;

import android.net.Uri;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax.AjaxPerfHelper;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax.JSRuntimeAjaxRequest;

import app.scripting.JsonMapper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import util.MapUtils;

public class ApiRequests {
    private static final String SERVICES_DATA = "services/data";
    private static final String BASE_WAVE_PATH = "services/data/%s/wave";
    private static final String BASE_ANALYTIC_PATH = "services/data/%s/analytics";
    public static final String API_VERSION = "v64.0";
    private static final ApiRequests INSTANCE = new ApiRequests();
    private static final String ECLAIRNG_MAPS_PATH = "services/data/v64.0/eclair/maps";
    private static final String FOLDERS_LIST_PATH = "services/data/%s/wave/folders";
    private static final String QUERY_PATH = "services/data/%s/wave/query";
    private static final String SOQL_QUERY_PATH = "services/data/v64.0/query";
    private static final String DESCRIBE_S_OBJECT_PATH = "services/data/v64.0/sobjects/%s/describe";
    private static final String IMAGES_PATH = "services/data/%s/wave/dashboards/image/%s";
    private static final String IMAGE_FILE_PATH = "services/data/%s/connect/files/%s/content";
    private static final String DATASET_PATH = "services/data/%s/wave/datasets/%s";
    private static final String LENS_BUNDLE_PATH = "services/data/%s/wave/lenses/%s/bundle";
    private static final String XMD_MAIN_PATH = "services/data/%s/wave/datasets/%s/versions/%s/xmds/main";
    private static final String RUNTIME_LOGS_PATH = "services/data/%s/analytics/loglines";
    private static final String PAGE_PARAMETER = "page";
    private static final String PAGE_SIZE_PARAMETER = "pageSize";
    private static final String PAGE_SIZE = "40";
    private static final String BUNDLE = "bundle";
    private static final String DASHBOARDS = "dashboards";
    private static final String LENSES = "lenses";
    private static final String DATASETS = "datasets";
    private static final String VERSIONS = "versions";
    private static final String LOGLINES = "loglines";
    private static final String FOLDERS = "folders";
    private static final String QUERY = "query";
    private static final String QUERY_ID = "queryId";
    private static final String CACHE_CONTROL = "Cache-Control";
    private static final String IMAGE = "image";
    static final String CHATTER_ENCODING = "X-Chatter-Entity-Encoding";
    /**
     * Shared base headers; builders that add nothing pass this map as is, and builders that add
     * headers copy it first so this constant is never written to.
     */
    public static final Map<String, String> CHATTER_ENCODING_HEADER_MAP = MapUtils.mapOf(CHATTER_ENCODING, Boolean.FALSE.toString());
    private ApiRequests() {}

    /**
     * Returns a new copy of the base headers plus optional extras. For example, (true, false)
     * gives X-Chatter-Entity-Encoding=false and Cache-Control=no-cache, while (false, false) gives
     * only the chatter header. The dataset and lens builders pass their refresh flag as noCache,
     * and the identity builder always passes true.
     */
    public static Map<String, String> addCustomHeader(boolean noCache, boolean allowLimitedAssetAccess) {
        Map<String, String> headerMap = new HashMap<>(CHATTER_ENCODING_HEADER_MAP);
        if (noCache) {
            headerMap.put(CACHE_CONTROL, "no-cache");
        }

        if (allowLimitedAssetAccess) {
            headerMap.put("allowLimitedAssetAccess", "true");
        }

        return headerMap;
    }

    /**
     * Paths built through this call follow API_VERSION; paths that embed the literal version text
     * do not.
     */
    private String getApiVersion() {
        return API_VERSION;
    }

    public static ApiRequests getInstance() {
        return INSTANCE;
    }

    /**
     * Translates a request from the JS runtime bridge. Headers merge in a fixed order: the base
     * chatter header, then the runtime's own headers (which may override it), then queryId from
     * AjaxPerfHelper, which replaces any queryId the runtime sent. The path comes from the runtime
     * request already encoded.
     */
    public ApiRequest makeAjaxQueryRequest(JSRuntimeAjaxRequest ajaxRequest) {
        HttpMethod method = HttpMethod.valueOfIgnoreCase(ajaxRequest.getMethod());
        String requestBody = ajaxRequest.getBody();
        Map<String, String> headerMap = new HashMap<>(CHATTER_ENCODING_HEADER_MAP);
        headerMap.putAll(ajaxRequest.getHeaders());
        headerMap.put(QUERY_ID, AjaxPerfHelper.getQueryIdForPerf());
        String path = ajaxRequest.getQueryParamEncodedPath();
        // Only POST carries the runtime's body; GET and every other method are built without it,
        // so a body sent with a PUT, for instance, is dropped.
        switch (method) {
            case POST:
                return new ApiRequest(method, path, headerMap, requestBody);
            default:
                return new ApiRequest(method, path, headerMap);
        }
    }

    public ApiRequest makeContentDocumentIdRequest(String contentDocId) {
        String contentDocQueryPath = "services/data/" + getApiVersion() + "/wave/dashboards/image/" + contentDocId;
        // appendEncodedPath takes the text as already encoded, so contentDocId is not escaped
        // here.
        String encodedPath = new Uri.Builder().appendEncodedPath(contentDocQueryPath).toString();
        return new ApiRequest(HttpMethod.GET, encodedPath, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeDatasetRequest(String datasetId, boolean isRefreshRequired) {
        // A null datasetId yields a path ending in datasets/ rather than the text null; for
        // example "abc" gives services/data/v64.0/wave/datasets/abc. When isRefreshRequired is
        // true, Cache-Control: no-cache is added.
        String datasetPath = "services/data/" + getApiVersion() + "/wave/datasets/" + (datasetId != null ? datasetId : "");
        return new ApiRequest(HttpMethod.GET, datasetPath, addCustomHeader(isRefreshRequired, false));
    }

    public ApiRequest makeDescribeSObjectRequest(String sobjectId) {
        String describeSObjectPath = StringBuilderUtils.concatThree("services/data/v64.0/sobjects/", sobjectId, "/describe");
        return new ApiRequest(HttpMethod.GET, describeSObjectPath, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeEclairNGMapsRequest() {
        return new ApiRequest(HttpMethod.GET, ECLAIRNG_MAPS_PATH, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeFeatureFlagRequest() {
        return new ApiRequest(HttpMethod.GET, "services/data/v64.0/connect/gates", CHATTER_ENCODING_HEADER_MAP);
    }

    /**
     * The builder encodes keywords as the q parameter, and pageSize is always 40.
     */
    public ApiRequest makeFolderQueryRequest(String keywords) {
        Uri.Builder builder = new Uri.Builder();
        String encodedPath = "services/data/" + getApiVersion() + "/wave/folders";
        builder.
            appendEncodedPath(encodedPath).
            appendQueryParameter("q", keywords).
            appendQueryParameter(PAGE_SIZE_PARAMETER, PAGE_SIZE);
        String requestUrl = builder.toString();
        return new ApiRequest(HttpMethod.GET, requestUrl, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeFoldersListRequest(String nextPageLink) {
        Uri.Builder builder = new Uri.Builder();
        String encodedPath = "services/data/" + getApiVersion() + "/wave/folders";
        builder.
            appendEncodedPath(encodedPath).
            appendQueryParameter(PAGE_SIZE_PARAMETER, PAGE_SIZE);
        // Only later pages send a page parameter; a null link asks for the first page, and a
        // non-null link is encoded as a query value.
        if (nextPageLink != null) {
            builder.appendQueryParameter(PAGE_PARAMETER, nextPageLink);
        }
        String requestUrl = builder.toString();
        return new ApiRequest(HttpMethod.GET, requestUrl, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeIdentityServiceIdRequest(String userId, String identityUrl) {
        // The identity path has no services/data prefix or version. It is id/, the userId and a
        // slash, followed by identityUrl as given, and it always asks for no-cache.
        String serviceIdPath = StringBuilderUtils.concatThree("id/", userId, "/") +identityUrl;
        return new ApiRequest(HttpMethod.GET, serviceIdPath, addCustomHeader(true, false));
    }

    public ApiRequest makeImageRequest(String imageUrl) {
        // Fetches file content through the connect files endpoint, and passes the path through
        // Uri.Builder unescaped.
        String imageQueryPath = StringBuilderUtils.concatFive("services/data/", getApiVersion(), "/connect/files/" , imageUrl,  "/content");
        String encodedPath = new Uri.Builder().appendEncodedPath(imageQueryPath).toString();
        return new ApiRequest(HttpMethod.GET, encodedPath, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeImageRequestByEntityId(String entityId) {
        // Fetches the VersionData of a ContentVersion record by its ID; the path is used as built,
        // without Uri.Builder.
        String contentVersionQueryPath = StringBuilderUtils.concatFive("services/data/", getApiVersion(), "/sobjects/ContentVersion/", entityId, "/VersionData");
        return new ApiRequest(HttpMethod.GET, contentVersionQueryPath, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeLensBundleRequest(String lensId, boolean isRefreshRequired) {
        String bundleQueryPath = StringBuilderUtils.concatFive("services/data/", getApiVersion(), "/wave/lenses/", lensId, "/bundle");
        return new ApiRequest(HttpMethod.GET, bundleQueryPath, addCustomHeader(isRefreshRequired, false));
    }

    /**
     * Posts the log JSON as text. A null json throws NullPointerException from toString before any
     * request is built.
     */
    public ApiRequest makeRuntimeLogRequest(JSONObject json) {
        String runtimeLogsPath = StringBuilderUtils.concatThree("services/data/", getApiVersion(), "/analytics/loglines");
        return new ApiRequest(HttpMethod.POST, runtimeLogsPath, CHATTER_ENCODING_HEADER_MAP, json.toString());
    }

    /**
     * The body becomes {"query": saqlQuery, "metadata": {"queryId": 0, "querySequenceId": 0}}. The
     * ids inside the body stay 0, while the queryId header carries the value from AjaxPerfHelper.
     * A serialization failure in writeValueAsString is thrown to the caller as
     * JsonProcessingException.
     */
    public ApiRequest makeSaqlQueryRequest(String saqlQuery) throws JsonProcessingException {
        String queryPath = StringBuilderUtils.concatThree("services/data/", getApiVersion(), "/wave/query");
        ObjectMapper mapper = JsonMapper.mapper;
        ObjectNode query = mapper.createObjectNode();
        query.put(QUERY, saqlQuery);

        ObjectNode metadata = mapper.createObjectNode();
        metadata.put(QUERY_ID, 0);
        metadata.put("querySequenceId", 0);
        query.set("metadata", metadata);

        String saqlQueryJson = mapper.writeValueAsString(query);

        Map<String, String> customHeaders = new HashMap<>(CHATTER_ENCODING_HEADER_MAP);
        customHeaders.put(QUERY_ID, AjaxPerfHelper.getQueryIdForPerf());
        return new ApiRequest(HttpMethod.POST, queryPath, customHeaders, saqlQueryJson);
    }

    public ApiRequest makeSoqlQueryRequest(String soqlQuery) {
        Uri.Builder builder = new Uri.Builder();
        // The builder encodes the SOQL text as q. The Uri returned by build() is discarded, and
        // the request uses the builder's own string form.
        builder
            .appendEncodedPath("services/data/v64.0/query")
            .appendQueryParameter("q", soqlQuery)
            .build();
        HashMap<String, String> headerMap = new HashMap<>(CHATTER_ENCODING_HEADER_MAP);
        return new ApiRequest(HttpMethod.GET, builder.toString(), headerMap);
    }

    /**
     * The Uri and the raw url string below are sent verbatim with GET and the base headers;
     * nothing is added or encoded.
     */
    public ApiRequest makeUriRequest(Uri uri) {
        return new ApiRequest(HttpMethod.GET, uri.toString(), CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeUrlRequest(String url) {
        return new ApiRequest(HttpMethod.GET, url, CHATTER_ENCODING_HEADER_MAP);
    }

    public ApiRequest makeXmdMainRequest(String datasetId, String versionId) {
        // Unlike the other builders, this one rejects null IDs with IllegalArgumentException
        // before building a path. Without these checks, string concatenation would put the text
        // null into the path.
        if (datasetId == null) {
            throw new IllegalArgumentException("datasetId was null");
        }
        if (versionId == null) {
            throw new IllegalArgumentException("versionId was null");
        }
        String xmdMainPath = "services/data/" + getApiVersion() + "/wave/datasets/" + datasetId + "/versions/" + versionId + "/xmds/main";
        return new ApiRequest(HttpMethod.GET, xmdMainPath, CHATTER_ENCODING_HEADER_MAP);
    }
}

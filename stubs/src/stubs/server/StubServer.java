/*
 * Stands in for the app's analytics server (the REST API under services/data/v64.0 that
 * com.salesforce.easdk.impl.network.WaveClient and its mixins call). A small HTTP server on
 * 127.0.0.1 that holds records loaded from the JSON files in stubs/data and changes them on
 * request. Its port is the Java system property stub.server.port (default 8090; 0 picks a free
 * one), its data folder the property stub.server.data (default stubs/data). With the property
 * stub.server.sharingForbidden set to true, it refuses a dashboard's sharing saved view (403).
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Each request goes through handle, which reads the raw path, query and body and sets 201 for
 * POSTs other than those to welbeFen, query, actions or loglines paths. It then holds the store's
 * lock, so requests read and change the store one at a time, and hands the path segments to route,
 * where is matches them against patterns in which "*" stands for any one segment. The first
 * pattern that matches with the right method gives the answer. A Failure becomes the error list
 * with its own status, while an IOException or RuntimeException (unreadable JSON included) becomes
 * a 400. A null result gives a 204 with no body, and a byte array goes out as raw bytes. records
 * reads the store under the same lock, and port, stop and the sharing links need start to have run
 * first.
 */
public final class StubServer {
    static final String D = "/services/data/v64.0/";
    private static final Pattern SOQL_API_NAME = Pattern.compile("ApiName='((?:[^'\\\\]|\\\\.)*)'");

    private final ObjectMapper mapper = new ObjectMapper();
    private final Store store;
    private HttpServer server;

    public StubServer(File dataDir) throws IOException {
        store = new Store(mapper, dataDir);
    }

    public static void main(String[] args) throws IOException {
        StubServer server = new StubServer(new File(System.getProperty("stub.server.data", "stubs/data")));
        server.start(Integer.getInteger("stub.server.port", 8090));
        System.out.println("Server stand-in on http://127.0.0.1:" + server.port());
    }

    public synchronized StubServer start(int port) throws IOException {
        // Plain HTTP on the loopback address, whereas the real API is served only over HTTPS.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Thrown inside a handler to answer with an error list in the server's error shape. */
    static final class Failure extends RuntimeException {
        final int status;
        final String code;

        Failure(int status, String code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            // No request header is read, so a request with no Authorization header is served like
            // any other, unlike the real REST API, which answers 401 with INVALID_SESSION_ID when
            // no valid session token is sent.
            String path = ex.getRequestURI().getRawPath();
            // The user's identity record (id/<orgId>/<userId>), whose custom attributes are the admin settings
            boolean identity = path.matches("/id/[^/]+/[^/]+");
            if (!path.startsWith(D) && !identity) {
                throw new Failure(404, "NOT_FOUND", "Unknown path " + path);
            }
            Map<String, String> query = parseQuery(ex.getRequestURI().getRawQuery());
            byte[] raw = ex.getRequestBody().readAllBytes();
            JsonNode body = raw.length == 0 ? mapper.createObjectNode() : mapper.readTree(raw);
            String method = ex.getRequestMethod();
            if (method.equals("POST") && !path.contains("/welbeFen") && !path.endsWith("/query")
                    && !path.contains("/actions/") && !path.endsWith("/loglines")) {
                status = 201;
            }
            synchronized (store) {
                out = identity ? identity(path.split("/")) : route(method, path.substring(D.length()).split("/"), query, body);
            }
            if (out == null) {
                status = 204;
            }
        } catch (Failure f) {
            status = f.status;
            out = error(f.code, f.getMessage());
        } catch (IOException | RuntimeException e) {
            status = 400;
            out = error("JSON_PARSER_ERROR", String.valueOf(e.getMessage()));
        }
        byte[] bytes = out == null ? new byte[0]
                : out instanceof byte[] ? (byte[]) out : mapper.writeValueAsBytes(out);
        ex.getResponseHeaders().set("Content-Type", out instanceof byte[] ? "application/octet-stream" : "application/json");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private ArrayNode error(String code, String message) {
        ArrayNode list = mapper.createArrayNode();
        list.addObject().put("errorCode", code).put("message", message);
        return list;
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return map;
    }

    /** The identity record in the data (identity.json) under the org and user ids asked for. */
    private Object identity(String[] p) {
        ObjectNode record = (ObjectNode) store.single("identity").deepCopy();
        record.put("organization_id", p[2]);
        record.put("user_id", p[3]);
        return record;
    }

    private static boolean is(String[] p, String... parts) {
        if (p.length != parts.length) {
            return false;
        }
        for (int i = 0; i < parts.length; i++) {
            if (!parts[i].equals("*") && !parts[i].equals(p[i])) {
                return false;
            }
        }
        return true;
    }

    private Object route(String m, String[] p, Map<String, String> q, JsonNode body) {
        String get = "GET", post = "POST", patch = "PATCH", delete = "DELETE";
        if (m.equals(get) && is(p, "analytics", "config", "ui")) return store.single("uiconfig");
        if (m.equals(post) && is(p, "analytics", "assets", "query")) return queryAssets(body);
        if (m.equals(post) && is(p, "analytics", "loglines")) return store.appendLogLines(body.path("loglines"));
        if (m.equals(get) && is(p, "analytics", "reports", "*", "describe")) return store.get("reports", p[2]).path("describe");
        if (m.equals(post) && is(p, "analytics", "reports", "*")) return runReport(store.get("reports", p[2]), body.path("reportMetadata"));
        if (is(p, "analytics", "collections")) {
            if (m.equals(get)) return page("collections", store.collections(), q.get("pageToken"), pageSize(q));
            if (m.equals(post)) return store.create("collections", (ObjectNode) body);
        }
        if (is(p, "analytics", "collections", "*")) {
            if (m.equals(get)) return store.collection(p[2]);
            if (m.equals(patch)) return store.update("collections", p[2], (ObjectNode) body);
            if (m.equals(delete)) return store.deleteCollection(p[2]);
        }
        if (is(p, "analytics", "collections", "*", "items")) {
            store.get("collections", p[2]);
            if (m.equals(get)) return page("collectionItems", store.where("collectionItems", "collectionId", p[2]), q.get("pageToken"), pageSize(q));
            if (m.equals(post)) return store.addItem(p[2], body);
        }
        if (m.equals(delete) && is(p, "analytics", "collections", "*", "items", "*")) return store.removeItem(p[2], p[4]);
        if (m.equals(get) && is(p, "wave", "folders")) return listFolders(q);
        if (m.equals(get) && is(p, "wave", "dashboards")) return templatedDashboards(q.get("templateApiName"));
        if (m.equals(get) && is(p, "wave", "dashboards", "image", "*")) return store.imageByName(p[3]);
        if (m.equals(get) && is(p, "wave", "dashboards", "*", "bundle", "fast")) return withSharingUrl(store.get("bundles", p[2]));
        if (is(p, "wave", "dashboards", "*", "welbeFen")) {
            store.get("assets", p[2]);
            if (m.equals(get)) {
                ObjectNode out = mapper.createObjectNode();
                out.set("welbeFen", mapper.valueToTree(store.savedViews(p[2], q.get("type"))));
                return out;
            }
            if (m.equals(post) && Boolean.getBoolean("stub.server.sharingForbidden") && body.path("type").asText().equals("Shared")) {
                throw new Failure(403, "403", "Sharing is not allowed for this user");
            }
            if (m.equals(post)) return store.createSavedView(p[2], (ObjectNode) body);
        }
        if (m.equals(get) && is(p, "wave", "dashboards", "*", "welbeFen", "initial")) {
            ObjectNode out = mapper.createObjectNode();
            out.set("view", store.initialSavedView(p[2]));
            return out;
        }
        if (is(p, "wave", "dashboards", "*", "welbeFen", "*")) {
            ObjectNode view = store.get("savedViews", p[4]);
            if (!view.path("dashboardId").asText().equals(p[2])) throw new Failure(404, "404", "Saved view " + p[4] + " not found");
            if (m.equals(get)) return view;
            if (m.equals(patch)) return store.updateSavedView(p[2], p[4], (ObjectNode) body);
            if (m.equals(delete)) return store.delete("savedViews", p[4]);
        }
        if (m.equals(post) && is(p, "wave", "lenses")) return store.saveLens(null, (ObjectNode) body);
        if (m.equals(patch) && is(p, "wave", "lenses", "*")) return store.saveLens(p[2], (ObjectNode) body);
        if (m.equals(get) && is(p, "wave", "lenses", "*", "bundle")) return store.lensBundle(p[2]);
        if (m.equals(get) && is(p, "wave", "datasets", "*")) return store.dataset(p[2]);
        if (m.equals(get) && is(p, "wave", "datasets", "*", "versions", "*", "xmds", "main")) return store.xmd(p[2], p[4]);
        if (m.equals(post) && is(p, "wave", "query")) return runQuery(body.path("query").asText());
        if (is(p, "ui-api", "favorites")) {
            if (m.equals(get)) {
                ObjectNode out = mapper.createObjectNode();
                out.set("favorites", mapper.valueToTree(store.list("favorites")));
                return out;
            }
            if (m.equals(post)) return store.addFavorite(body.path("target").asText(null));
        }
        if (m.equals(delete) && is(p, "ui-api", "favorites", "*")) return store.delete("favorites", p[2]);
        if (m.equals(get) && is(p, "query")) return flowDefinitions(q.getOrDefault("q", ""));
        if (m.equals(get) && is(p, "tooling", "sobjects", "Flow", "*")) return store.flowVersion(p[3]);
        if (m.equals(post) && is(p, "actions", "custom", "flow", "*")) return store.runFlow(p[3], body.path("inputs"));
        if (m.equals(get) && is(p, "sobjects", "*", "describe")) return store.get("sobjects", p[1]);
        if (m.equals(get) && is(p, "connect", "files", "*", "content")) return store.imageBytes(p[2]);
        if (m.equals(get) && is(p, "sobjects", "ContentVersion", "*", "VersionData")) return store.imageBytes(p[2]);
        if (m.equals(get) && is(p, "eclair", "maps")) return store.single("maps");
        if (m.equals(get) && is(p, "connect", "gates")) return store.single("gates");
        throw new Failure(404, "NOT_FOUND", "No endpoint " + m + " " + String.join("/", p));
    }

    /** The records the server holds under the name (a data file's, or what requests added, such as "flowRuns"). */
    public List<ObjectNode> records(String name) {
        synchronized (store) {
            return store.list(name);
        }
    }

    /** A dashboard's bundle with its sharing link: the app's deep link to the dashboard on this server. */
    private ObjectNode withSharingUrl(ObjectNode bundle) {
        ObjectNode out = bundle.deepCopy();
        if (out.path("dashboard").isObject()) {
            ((ObjectNode) out.get("dashboard")).put("assetSharingUrl",
                    "http://127.0.0.1:" + port() + "/analytics/wave/dashboard?assetId=" + out.path("id").asText());
        }
        return out;
    }

    private static int pageSize(Map<String, String> q) {
        return Integer.parseInt(q.getOrDefault("pageSize", "12"));
    }

    /** A page of records: the token is the offset of the next page, null on the last page. */
    private ObjectNode page(String key, List<ObjectNode> all, String token, int size) {
        int from;
        try {
            from = token == null || token.isEmpty() ? 0 : Integer.parseInt(token);
        } catch (NumberFormatException e) {
            from = -1;
        }
        if (from < 0 || from > all.size() || size <= 0) {
            throw new Failure(400, "INVALID_PAGE_TOKEN", "Bad page token " + token);
        }
        int to = Math.min(all.size(), from + size);
        ObjectNode out = mapper.createObjectNode();
        out.set(key, mapper.valueToTree(all.subList(from, to)));
        out.put("nextPageToken", to < all.size() ? String.valueOf(to) : null);
        out.put("totalCount", all.size());
        return out;
    }

    private ObjectNode queryAssets(JsonNode body) {
        String scope = body.path("scope").asText("browse");
        String term = body.path("searchTerm").asText("").toLowerCase();
        List<String> types = new ArrayList<>();
        body.path("filters").path("assetTypes").path("value").forEach(t -> types.add(t.asText()));
        List<String> folders = new ArrayList<>();
        body.path("filters").path("folderId").path("value").forEach(f -> folders.add(f.asText()));
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode a : scope.equals("favorites") ? store.favoriteAssets() : store.list("assets")) {
            if (scope.equals("mru") && !a.hasNonNull("lastAccessedDate")) continue;
            if (!types.isEmpty() && !types.contains(a.path("type").asText())) continue;
            if (!folders.isEmpty() && !folders.contains(a.path("folder").path("id").asText())) continue;
            if (!term.isEmpty() && !a.path("label").asText().toLowerCase().contains(term)) continue;
            found.add(a);
        }
        if (scope.equals("mru")) {
            found.sort((x, y) -> y.path("lastAccessedDate").asText().compareTo(x.path("lastAccessedDate").asText()));
        }
        return page("assets", found, body.path("nextPageToken").asText(null), body.path("limit").asInt(found.size() + 1));
    }

    private ObjectNode listFolders(Map<String, String> q) {
        String term = q.getOrDefault("q", "").toLowerCase();
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode a : store.where("assets", "type", "folder")) {
            if (a.path("label").asText().toLowerCase().contains(term)) found.add(a);
        }
        ObjectNode out = page("folders", found, q.get("page"), pageSize(q));
        String next = out.path("nextPageToken").asText(null);
        out.remove("nextPageToken");
        out.put("nextPageUrl", next == null ? null : D + "wave/folders?pageSize=" + pageSize(q) + "&page=" + next);
        return out;
    }

    /** The dashboards made from the template, each folder with its label as the server gives it. */
    private ObjectNode templatedDashboards(String template) {
        ArrayNode dashboards = mapper.createArrayNode();
        for (ObjectNode d : store.where("assets", "templateApiName", template)) {
            String folder = d.path("folder").path("id").asText();
            ObjectNode copy = dashboards.addObject();
            copy.setAll(d);
            copy.putObject("folder").put("id", folder).put("label", store.get("assets", folder).path("label").asText());
        }
        ObjectNode out = mapper.createObjectNode();
        out.set("dashboards", dashboards);
        return out;
    }

    private ObjectNode flowDefinitions(String soql) {
        // Only FlowDefinitionView queries are answered here, and anything else gives 400, whereas
        // the real query endpoint runs SOQL on any queryable object.
        if (!soql.contains("FROM FlowDefinitionView")) {
            throw new Failure(400, "MALFORMED_QUERY", "Only FlowDefinitionView is queried here");
        }
        Matcher apiName = SOQL_API_NAME.matcher(soql);
        // Of the WHERE clause, only the first ApiName='...' equality is used, with \' and \\
        // unescaped. The real endpoint applies every condition and returns only the selected
        // fields, while here every stored field but metadata comes back.
        String name = apiName.find() ? apiName.group(1).replace("\\'", "'").replace("\\\\", "\\") : null;
        ArrayNode records = mapper.createArrayNode();
        for (ObjectNode flow : store.list("flows")) {
            if (flow.path("IsActive").asBoolean(true) && (name == null || name.equals(flow.path("ApiName").asText()))) {
                ObjectNode record = flow.deepCopy();
                record.remove("metadata");
                records.add(record);
            }
        }
        ObjectNode out = mapper.createObjectNode();
        out.put("totalSize", records.size()).put("done", true).set("records", records);
        return out;
    }

    /** Runs the query (a plain stand-in for the query language, see Saql) over the stored rows of the datasets it loads. */
    private ObjectNode runQuery(String saql) {
        ArrayNode records = new Saql(mapper, name -> store.datasetByName(name).path("rows")).run(saql);
        ObjectNode out = mapper.createObjectNode();
        out.put("query", saql);
        out.putObject("results").set("records", records);
        return out;
    }

    /**
     * Runs a report: its stored rows that pass every filter of the metadata sent (the stored one when none is
     * sent), as the detail rows of its one fact map entry ("T!T"), a cell per detail column.
     */
    private ObjectNode runReport(ObjectNode report, JsonNode sent) {
        JsonNode metadata = sent.isObject() ? sent : report.path("describe").path("reportMetadata");
        ObjectNode out = mapper.createObjectNode();
        out.set("attributes", report.path("describe").path("attributes").deepCopy());
        out.set("reportMetadata", metadata.deepCopy());
        ObjectNode fact = out.putObject("factMap").putObject("T!T");
        ArrayNode rows = fact.putArray("rows");
        for (JsonNode row : report.path("rows")) {
            boolean passes = true;
            for (JsonNode filter : metadata.path("reportFilters")) {
                String cell = row.path(filter.path("column").asText()).asText();
                List<String> values = List.of(filter.path("value").asText().split(","));
                switch (filter.path("operator").asText()) {
                    case "equals" -> passes &= values.contains(cell);
                    case "notEqual" -> passes &= !values.contains(cell);
                    case "contains" -> passes &= values.stream().anyMatch(cell::contains);
                    default -> throw new Failure(400, "BAD_REQUEST", "Unsupported operator " + filter.path("operator").asText());
                }
            }
            if (!passes) continue;
            ArrayNode cells = rows.addObject().putArray("dataCells");
            metadata.path("detailColumns").forEach(c -> cells.addObject().put("label", row.path(c.asText()).asText()).set("value", row.path(c.asText())));
        }
        fact.putArray("aggregates").addObject().put("label", String.valueOf(rows.size())).put("value", rows.size());
        out.put("allData", true);
        return out;
    }
}

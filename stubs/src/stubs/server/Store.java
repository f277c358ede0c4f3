/*
 * Stands in for the app's analytics server: the records that StubServer serves. Each
 * stubs/data/<name>.json holds a list of records with an "id" (or one object for single settings
 * such as uiconfig); requests read and change them in memory.
 */
package stubs.server;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class Store {
    private final ObjectMapper mapper;
    private final Map<String, LinkedHashMap<String, ObjectNode>> tables = new HashMap<>();
    private final Map<String, JsonNode> singles = new HashMap<>();
    private final List<JsonNode> logLines = new ArrayList<>();
    private int nextId = 1;

    Store(ObjectMapper mapper, File dir) throws IOException {
        this.mapper = mapper;
        File[] files = dir.listFiles((d, n) -> n.endsWith(".json"));
        if (files == null) {
            throw new IOException("No data folder " + dir.getAbsolutePath());
        }
        for (File file : files) {
            String name = file.getName().replace(".json", "");
            JsonNode data = mapper.readTree(file);
            if (data.isArray()) {
                for (JsonNode record : data) {
                    table(name).put(record.path("id").asText(), (ObjectNode) record);
                }
            } else {
                singles.put(name, data);
            }
        }
    }

    private LinkedHashMap<String, ObjectNode> table(String name) {
        return tables.computeIfAbsent(name, n -> new LinkedHashMap<>());
    }

    private String newId(String prefix) {
        return prefix + String.format("%015d", nextId++);
    }

    JsonNode single(String name) {
        JsonNode node = singles.get(name);
        if (node == null) {
            throw new StubServer.Failure(404, "NOT_FOUND", name + " not found");
        }
        return node;
    }

    List<ObjectNode> list(String name) {
        return new ArrayList<>(table(name).values());
    }

    List<ObjectNode> where(String name, String field, String value) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode record : table(name).values()) {
            if (value != null && value.equals(record.path(field).asText(null))) {
                found.add(record);
            }
        }
        return found;
    }

    ObjectNode get(String name, String id) {
        ObjectNode record = table(name).get(id);
        if (record == null) {
            throw new StubServer.Failure(404, "NOT_FOUND", "The requested resource " + id + " does not exist");
        }
        return record;
    }

    ObjectNode create(String name, ObjectNode body) {
        if (name.equals("collections")) {
            if (!body.hasNonNull("label") || body.path("label").asText().isBlank()) {
                throw new StubServer.Failure(400, "INVALID_FIELD", "A collection needs a label");
            }
            if (table(name).size() >= 100) {
                throw new StubServer.Failure(400, "239", "Maximum number of collections reached");
            }
        }
        ObjectNode record = body.deepCopy();
        record.put("id", newId(name.equals("collections") ? "0kZ" : "0FK"));
        if (name.equals("collections")) {
            record.putObject("permissions").put("create", true).put("manage", true).put("modify", true).put("view", true);
            // The server names a new collection after its label and gives it the standard type.
            record.put("name", body.path("label").asText().replaceAll("\\W+", "_"));
            record.put("collectionType", "Standard");
        }
        record.put("createdDate", Instant.now().toString());
        record.put("lastModifiedDate", Instant.now().toString());
        table(name).put(record.get("id").asText(), record);
        return record;
    }

    ObjectNode update(String name, String id, ObjectNode body) {
        ObjectNode record = get(name, id);
        body.fields().forEachRemaining(e -> {
            if (!e.getKey().equals("id")) {
                record.set(e.getKey(), e.getValue());
            }
        });
        record.put("lastModifiedDate", Instant.now().toString());
        return record;
    }

    ObjectNode delete(String name, String id) {
        get(name, id);
        table(name).remove(id);
        return null;
    }

    ObjectNode createAsset(String type, ObjectNode body) {
        ObjectNode record = body.deepCopy();
        record.put("id", newId("0FK"));
        record.put("type", type);
        record.put("lastModifiedDate", Instant.now().toString());
        table("assets").put(record.get("id").asText(), record);
        return record;
    }

    /**
     * Saves a lens (a new one when id is null): its label, description and folder go to its asset
     * record, its state (visualizationType, state, datasets), where the body has one, to its bundle.
     */
    ObjectNode saveLens(String id, ObjectNode body) {
        ObjectNode asset = body.deepCopy();
        asset.remove(List.of("visualizationType", "state", "datasets"));
        ObjectNode record = id == null ? createAsset("lens", asset) : update("assets", id, asset);
        if (body.has("state")) {
            String lensId = record.get("id").asText();
            ObjectNode bundle = table("bundles").computeIfAbsent(lensId, k -> mapper.createObjectNode().put("id", k));
            ObjectNode lens = bundle.putObject("lens").put("id", lensId);
            lens.putObject("permissions").put("modify", true).put("view", true);
            lens.set("visualizationType", body.get("visualizationType"));
            lens.set("state", body.get("state"));
            bundle.set("datasets", body.get("datasets"));
        }
        return record;
    }

    /** A lens's bundle, its lens described as its asset record stands (label, description, folder), with its datasets' Xmd by id. */
    ObjectNode lensBundle(String id) {
        ObjectNode bundle = get("bundles", id).deepCopy();
        ObjectNode xmds = bundle.putObject("xmds");
        for (JsonNode dataset : bundle.path("datasets")) {
            ObjectNode stored = table("datasets").get(dataset.path("id").asText());
            if (stored != null) xmds.set(dataset.path("id").asText(), stored.path("xmd"));
        }
        ObjectNode asset = table("assets").get(id);
        if (asset != null) {
            ObjectNode lens = (ObjectNode) bundle.get("lens");
            for (String field : List.of("label", "description", "folder")) {
                if (asset.has(field)) lens.set(field, asset.get(field));
            }
        }
        return bundle;
    }

    /** A collection with its count of items. */
    ObjectNode collection(String id) {
        ObjectNode out = get("collections", id).deepCopy();
        out.put("numberOfItems", where("collectionItems", "collectionId", id).size());
        return out;
    }

    List<ObjectNode> collections() {
        List<ObjectNode> out = new ArrayList<>();
        for (String id : table("collections").keySet()) {
            out.add(collection(id));
        }
        return out;
    }

    ObjectNode deleteCollection(String id) {
        delete("collections", id);
        table("collectionItems").values().removeIf(item -> item.path("collectionId").asText().equals(id));
        return null;
    }

    ObjectNode addItem(String collectionId, JsonNode body) {
        String assetId = body.path("assetId").asText(null);
        ObjectNode asset = get("assets", assetId);
        for (ObjectNode item : where("collectionItems", "collectionId", collectionId)) {
            if (item.path("assetId").asText().equals(assetId)) {
                throw new StubServer.Failure(400, "200", "The asset is already in the collection");
            }
        }
        ObjectNode item = mapper.createObjectNode();
        item.put("id", newId("0kY"));
        item.put("collectionId", collectionId);
        item.put("assetId", assetId);
        item.put("assetType", body.path("assetType").asText());
        item.put("label", asset.path("label").asText());
        table("collectionItems").put(item.get("id").asText(), item);
        return item;
    }

    ObjectNode removeItem(String collectionId, String itemId) {
        if (!get("collectionItems", itemId).path("collectionId").asText().equals(collectionId)) {
            throw new StubServer.Failure(404, "NOT_FOUND", "Item " + itemId + " is not in " + collectionId);
        }
        return delete("collectionItems", itemId);
    }

    List<ObjectNode> favoriteAssets() {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode favorite : table("favorites").values()) {
            ObjectNode asset = table("assets").get(favorite.path("target").asText());
            if (asset != null) {
                found.add(asset);
            }
        }
        return found;
    }

    ObjectNode addFavorite(String target) {
        get("assets", target);
        if (!where("favorites", "target", target).isEmpty()) {
            throw new StubServer.Failure(400, "DUPLICATE_VALUE", "Already a favorite: " + target);
        }
        ObjectNode favorite = mapper.createObjectNode();
        favorite.put("id", newId("0MV"));
        favorite.put("target", target);
        favorite.put("targetType", "Record");
        table("favorites").put(favorite.get("id").asText(), favorite);
        return favorite;
    }

    List<ObjectNode> savedViews(String dashboardId, String type) {
        List<ObjectNode> found = new ArrayList<>();
        for (ObjectNode view : where("savedViews", "dashboardId", dashboardId)) {
            if (type == null || type.equalsIgnoreCase(view.path("type").asText())) {
                found.add(view);
            }
        }
        return found;
    }

    JsonNode initialSavedView(String dashboardId) {
        for (ObjectNode view : savedViews(dashboardId, "user")) {
            if (view.path("isInitial").asBoolean()) {
                return view;
            }
        }
        return mapper.nullNode();
    }

    ObjectNode createSavedView(String dashboardId, ObjectNode body) {
        ObjectNode view = body.deepCopy();
        view.put("id", newId("0FY"));
        view.put("dashboardId", dashboardId);
        clearOtherInitial(dashboardId, view);
        table("savedViews").put(view.get("id").asText(), view);
        return view;
    }

    ObjectNode updateSavedView(String dashboardId, String id, ObjectNode body) {
        ObjectNode view = update("savedViews", id, body);
        clearOtherInitial(dashboardId, view);
        return view;
    }

    /** One initial view a dashboard: marking one as initial unmarks the others. */
    private void clearOtherInitial(String dashboardId, ObjectNode view) {
        if (view.path("isInitial").asBoolean()) {
            for (ObjectNode other : where("savedViews", "dashboardId", dashboardId)) {
                if (!Objects.equals(other.path("id").asText(), view.path("id").asText())) {
                    other.put("isInitial", false);
                }
            }
        }
    }

    ObjectNode dataset(String id) {
        ObjectNode out = get("datasets", id).deepCopy();
        out.remove("rows");
        out.remove("xmd");
        return out;
    }

    JsonNode xmd(String id, String version) {
        ObjectNode dataset = get("datasets", id);
        if (!dataset.path("currentVersionId").asText().equals(version)) {
            throw new StubServer.Failure(404, "NOT_FOUND", "No version " + version + " of dataset " + id);
        }
        return dataset.path("xmd");
    }

    ObjectNode datasetByName(String name) {
        for (ObjectNode dataset : table("datasets").values()) {
            String current = dataset.path("id").asText() + "/" + dataset.path("currentVersionId").asText();
            if (name.equals(dataset.path("name").asText()) || name.equals(current)) {
                return dataset;
            }
        }
        throw new StubServer.Failure(404, "NOT_FOUND", "No dataset " + name);
    }

    ObjectNode flowVersion(String versionId) {
        for (ObjectNode flow : table("flows").values()) {
            if (flow.path("ActiveVersionId").asText().equals(versionId)) {
                ObjectNode out = mapper.createObjectNode();
                out.put("Id", versionId);
                out.set("metadata", flow.path("metadata"));
                return out;
            }
        }
        throw new StubServer.Failure(404, "NOT_FOUND", "No flow version " + versionId);
    }

    /** Runs an auto-launched flow: records the inputs as a run and reports success. */
    ArrayNode runFlow(String apiName, JsonNode inputs) {
        List<ObjectNode> flows = where("flows", "ApiName", apiName);
        if (flows.isEmpty()) {
            throw new StubServer.Failure(404, "NOT_FOUND", "No flow " + apiName);
        }
        ArrayNode results = mapper.createArrayNode();
        for (JsonNode input : inputs) {
            ObjectNode run = mapper.createObjectNode();
            run.put("id", newId("301"));
            run.put("flow", apiName);
            run.set("inputs", input);
            table("flowRuns").put(run.get("id").asText(), run);
            ObjectNode result = results.addObject();
            result.put("actionName", apiName);
            result.putNull("errors");
            result.put("isSuccess", true);
            result.set("outputValues", input);
        }
        return results;
    }

    ObjectNode imageByName(String name) {
        List<ObjectNode> found = where("images", "name", name);
        if (found.isEmpty()) {
            throw new StubServer.Failure(404, "NOT_FOUND", "No image " + name);
        }
        ObjectNode out = mapper.createObjectNode();
        out.put("id", found.get(0).path("id").asText());
        return out;
    }

    /** The image's bytes, by document id or by content version id. */
    byte[] imageBytes(String id) {
        List<ObjectNode> byVersion = where("images", "versionId", id);
        ObjectNode image = byVersion.isEmpty() ? get("images", id) : byVersion.get(0);
        return Base64.getDecoder().decode(image.path("data").asText());
    }

    ObjectNode appendLogLines(JsonNode lines) {
        if (!lines.isArray()) {
            throw new StubServer.Failure(400, "INVALID_FIELD", "loglines must be a list");
        }
        lines.forEach(logLines::add);
        ObjectNode out = mapper.createObjectNode();
        out.put("stored", lines.size());
        out.put("total", logLines.size());
        return out;
    }
}

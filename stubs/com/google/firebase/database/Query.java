/* Stand-in for the Firebase Realtime Database: its data is a JSON file. */
package com.google.firebase.database;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** Orders the root's children by a number of theirs, then keeps the last ones. */
public class Query {
    private final String orderBy;
    private final int limit;

    Query(String orderBy, int limit) {
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String path) {
        return new Query(path, limit);
    }

    public Query limitToLast(int limit) {
        return new Query(orderBy, limit);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        JsonObject root;
        try (Reader reader = new FileReader(System.getProperty("firebase.database.file", "stubs/firebase-database.json"))) {
            root = JsonParser.parseReader(reader).getAsJsonObject();
        } catch (Exception e) {
            listener.onCancelled(new DatabaseError());
            return;
        }
        List<JsonElement> children = new ArrayList<JsonElement>(root.asMap().values());
        Collections.sort(children, new Comparator<JsonElement>() {
            public int compare(JsonElement a, JsonElement b) {
                // Each child needs a number under orderBy; Firebase sorts children that lack it
                // first.
                return Double.compare(a.getAsJsonObject().get(orderBy).getAsDouble(), b.getAsJsonObject().get(orderBy).getAsDouble());
            }
        });
        JsonArray kept = new JsonArray();
        for (JsonElement child : children.subList(Math.max(0, children.size() - limit), children.size())) kept.add(child);
        // Answers at once on the caller's thread; Firebase answers later on the main thread.
        listener.onDataChange(new DataSnapshot(kept));
    }
}

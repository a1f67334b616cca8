// Stand-in for Firebase Realtime Database's Query: a view of the children of one path, in key
// order, or in ascending order of one child's number after orderByChild (absent values first;
// ties by key); limitToLast(n) keeps the last n.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {

    final FirebaseDatabase database;
    final List<String> path;
    private final List<String> orderBy;
    private final int limit;

    Query(FirebaseDatabase database, List<String> path, List<String> orderBy, int limit) {
        this.database = database;
        this.path = path;
        this.orderBy = orderBy;
        this.limit = limit;
    }

    public Query orderByChild(String childPath) {
        return new Query(database, path, split(childPath), limit);
    }

    public Query limitToLast(int limit) {
        return new Query(database, path, orderBy, limit);
    }

    /** Delivers the current answer now, and again after every later write on this branch. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.watch(this, listener);
        return listener;
    }

    /**
     * Stops delivering to listener: called on a plain reference, from every query at its path;
     * otherwise from this query alone.
     */
    public void removeEventListener(ValueEventListener listener) {
        database.unwatch(this, listener);
    }

    boolean covers(Query other) {
        return path.equals(other.path) && (orderBy == null && limit <= 0
                || Objects.equals(orderBy, other.orderBy) && limit == other.limit);
    }

    @SuppressWarnings("unchecked")
    DataSnapshot answer() {
        Object node = database.read(path);
        if (!(node instanceof Map) || (orderBy == null && limit <= 0)) {
            return new DataSnapshot(node);
        }
        List<Map.Entry<String, Object>> entries =
                new ArrayList<>(((Map<String, Object>) node).entrySet());
        if (orderBy != null) {
            // The sort is stable and the entries come in key order, so ties stay in key order.
            Collections.sort(entries, new Comparator<Map.Entry<String, Object>>() {
                @Override
                public int compare(Map.Entry<String, Object> a, Map.Entry<String, Object> b) {
                    return compareValues(DataSnapshot.at(a.getValue(), orderBy),
                            DataSnapshot.at(b.getValue(), orderBy));
                }
            });
        }
        int from = limit > 0 ? Math.max(0, entries.size() - limit) : 0;
        Map<String, Object> result = new LinkedHashMap<>();
        for (Map.Entry<String, Object> entry : entries.subList(from, entries.size())) {
            result.put(entry.getKey(), entry.getValue());
        }
        return new DataSnapshot(Collections.unmodifiableMap(result));
    }

    static List<String> split(String path) {
        List<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                parts.add(part);
            }
        }
        return parts;
    }

    private static int compareValues(Object a, Object b) {
        int byRank = rank(a) - rank(b);
        if (byRank != 0 || a == null) {
            return byRank;
        }
        return Long.compare((Long) a, (Long) b);
    }

    private static int rank(Object value) {
        return value == null ? 0 : 1;
    }
}

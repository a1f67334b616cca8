// Stand-in for Firebase Realtime Database's FirebaseDatabase: one process-wide, in-memory database.
// Data is a tree: each node is null (absent), a leaf (String, or Long for a whole number) or an
// unmodifiable key-sorted map of child nodes; a node left with no
// children is removed. A write builds new maps along its path and never changes a map already
// handed out, so snapshots stay as they were taken. As the real client does, every listener and
// completion is called on the main thread after the call that caused it has returned: a write
// posts one value event to each listener whose path lies on the same branch (the same path, above
// or below it), carrying the answer as it stands right after that write, then posts its
// completion, as a server's acknowledgement would come after the events. Writes never fail. A
// listener that has been removed hears nothing more, not even an event posted before its removal.
// For tests only, the package-private reset() (reach it from a test in this package) empties the
// database and forgets every listener.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private Object root;
    private final List<Watch> watches = new ArrayList<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Query.split(path));
    }

    static void reset() {
        INSTANCE.root = null;
        INSTANCE.watches.clear();
    }

    Object read(List<String> path) {
        return DataSnapshot.at(root, path);
    }

    void watch(Query query, ValueEventListener listener) {
        Watch watch = new Watch(query, listener);
        watches.add(watch);
        deliver(watch, query.answer());
    }

    void unwatch(Query query, ValueEventListener listener) {
        for (Iterator<Watch> it = watches.iterator(); it.hasNext(); ) {
            Watch watch = it.next();
            if (watch.listener == listener && query.covers(watch.query)) {
                it.remove();
            }
        }
    }

    void write(final DatabaseReference ref, Object value,
               final DatabaseReference.CompletionListener completion) {
        root = put(root, ref.path, 0, convert(value));
        for (Watch watch : watches) {
            if (sameBranch(watch.query.path, ref.path)) {
                deliver(watch, watch.query.answer());
            }
        }
        if (completion != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    completion.onComplete(null, ref);
                }
            });
        }
    }

    private void deliver(final Watch watch, final DataSnapshot snapshot) {
        post(new Runnable() {
            @Override
            public void run() {
                if (watches.contains(watch)) {
                    watch.listener.onDataChange(snapshot);
                }
            }
        });
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static boolean sameBranch(List<String> a, List<String> b) {
        int n = Math.min(a.size(), b.size());
        return a.subList(0, n).equals(b.subList(0, n));
    }

    /** Returns a copy of node with value placed at path (from index i on); null if left empty. */
    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) {
            return value;
        }
        TreeMap<String, Object> map = new TreeMap<>();
        if (node instanceof Map) {
            map.putAll((Map<String, Object>) node);
        }
        String key = path.get(i);
        Object child = put(map.get(key), path, i + 1, value);
        if (child == null) {
            map.remove(key);
        } else {
            map.put(key, child);
        }
        return map.isEmpty() ? null : Collections.unmodifiableMap(map);
    }

    private static Object convert(Object value) {
        if (value == null || value instanceof String) {
            return value;
        }
        if (value instanceof Integer || value instanceof Long) {
            return ((Number) value).longValue();
        }
        throw new IllegalArgumentException(
                "The stand-in database stores only strings and whole numbers, not "
                        + value.getClass().getName());
    }

    private static class Watch {
        final Query query;
        final ValueEventListener listener;

        Watch(Query query, ValueEventListener listener) {
            this.query = query;
            this.listener = listener;
        }
    }
}

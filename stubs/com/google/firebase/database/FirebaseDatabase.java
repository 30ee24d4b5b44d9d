// Stand-in for firebase-database's FirebaseDatabase (not served): holds the database tree in the process
// (nested TreeMaps, seeded from seed.json on the class path at first use) and reads and writes it.
package com.google.firebase.database;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.TreeMap;

public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();
    private static Object root;

    static {
        try {
            // Unlike Firebase, which syncs with a server, the tree lives only in this process,
            // seeded from the seed.json resource; a missing or bad seed fails class loading.
            root = copy(new JSONObject(new Scanner(FirebaseDatabase.class.getResourceAsStream("seed.json"), "UTF-8")
                    .useDelimiter("\\A").next()));
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    static synchronized Object get(List<String> path) {
        Object node = root;
        for (String k : path) {
            node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        }
        return copy(node);
    }

    static synchronized void set(List<String> path, Object value) {
        // ServerValue.TIMESTAMP is stored as its placeholder map, not replaced by a server time as
        // in Firebase.
        root = put(root, path, 0, copy(value));
    }

    private static Object put(Object node, List<String> path, int i, Object value) {
        if (i == path.size()) return value;
        @SuppressWarnings("unchecked")
        TreeMap<String, Object> m = node instanceof TreeMap ? (TreeMap<String, Object>) node : new TreeMap<>();
        Object c = put(m.get(path.get(i)), path, i + 1, value);
        if (c == null) m.remove(path.get(i)); else m.put(path.get(i), c);
        return m.isEmpty() ? null : m;
    }

    // Deep copy as stored: maps become TreeMaps (empty ones vanish), whole numbers Long, others Double.
    static Object copy(Object v) {
        if (v instanceof JSONObject) {
            Map<String, Object> m = new HashMap<>();
            for (Iterator<String> it = ((JSONObject) v).keys(); it.hasNext(); ) {
                String k = it.next();
                m.put(k, ((JSONObject) v).opt(k));
            }
            v = m;
        }
        if (v instanceof Map) {
            TreeMap<String, Object> t = new TreeMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet()) {
                Object c = copy(e.getValue());
                if (c != null) t.put(e.getKey().toString(), c);
            }
            return t.isEmpty() ? null : t;
        }
        if (v instanceof Number) {
            double d = ((Number) v).doubleValue();
            return v instanceof Long || d == (long) d ? (Object) ((Number) v).longValue() : (Object) d;
        }
        return v == JSONObject.NULL ? null : v;
    }
}

// Stand-in for firebase-database's DatabaseReference (not served): a path in the in-process tree of
// FirebaseDatabase; writes go to the tree, single-value reads are delivered on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference {

    private static long lastPush;
    private final List<String> path;

    DatabaseReference(List<String> path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        List<String> p = new ArrayList<>(path);
        for (String k : pathString.split("/")) {
            if (!k.isEmpty()) p.add(k);
        }
        return new DatabaseReference(p);
    }

    // New key from the time, kept rising so keys sort in creation order.
    public DatabaseReference push() {
        long t;
        synchronized (DatabaseReference.class) {
            t = lastPush = Math.max(System.currentTimeMillis(), lastPush + 1);
        }
        return child(String.format("-%013d", t));
    }

    public String getKey() {
        return path.isEmpty() ? null : path.get(path.size() - 1);
    }

    public void setValue(Object value) {
        FirebaseDatabase.set(path, value);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() ->
                listener.onDataChange(new DataSnapshot(getKey(), FirebaseDatabase.get(path))));
    }
}

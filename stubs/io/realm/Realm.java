// Stand-in for Realm (its native library loads on Android only): objects kept per class in one process-wide
// store, saved with Java serialization to the app's files dir at each transaction and read back by init.
package io.realm;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Realm {
    private static HashMap<String, List<Object>> store = new HashMap<>();
    private static File file;

    public interface Transaction {
        void execute(Realm realm);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void init(Context context) {
        file = new File(context.getFilesDir(), "default.realm");
        try {
            store = file.exists() ? (HashMap<String, List<Object>>) read(new FileInputStream(file)) : new HashMap<>();
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    public static Realm getDefaultInstance() {
        return new Realm();
    }

    public void executeTransaction(Transaction transaction) {
        synchronized (Realm.class) {
            // A throwing transaction keeps the inserts already made in memory and skips the save,
            // whereas Realm rolls the whole transaction back.
            transaction.execute(this);
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
                out.writeObject(store);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
    }

    // No primary keys here, so every call adds a copy.
    public void insertOrUpdate(RealmObject object) {
        synchronized (Realm.class) {
            store.computeIfAbsent(object.getClass().getName(), k -> new ArrayList<>()).add(copy(object));
        }
    }

    @SuppressWarnings("unchecked")
    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        synchronized (Realm.class) {
            // Results are a snapshot, not live like Realm's.
            return new RealmQuery<>(clazz, new ArrayList<>((List<E>) (List<?>) store.getOrDefault(clazz.getName(), new ArrayList<>())));
        }
    }

    public <E> List<E> copyFromRealm(Iterable<E> objects) {
        List<E> copies = new ArrayList<>();
        for (E object : objects) {
            copies.add(copy(object));
        }
        return copies;
    }

    /**
     * Empty, unlike Realm's close, which releases the instance; getDefaultInstance here returns a
     * new unshared object each call.
     */
    public void close() {
    }

    @SuppressWarnings("unchecked")
    private static <E> E copy(E object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return (E) read(new ByteArrayInputStream(bytes.toByteArray()));
    }

    private static Object read(InputStream stream) {
        try (ObjectInputStream in = new ObjectInputStream(stream)) {
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }
}

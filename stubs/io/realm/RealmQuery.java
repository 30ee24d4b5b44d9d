// Stand-in for Realm's RealmQuery: filters a snapshot of the stored objects of one class.
package io.realm;

import java.lang.reflect.Field;
import java.util.List;

public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<E> objects;

    RealmQuery(Class<E> clazz, List<E> objects) {
        this.clazz = clazz;
        this.objects = objects;
    }

    // Matches the field of that name, found by reflection.
    public RealmQuery<E> equalTo(String fieldName, String value) {
        try {
            Field field = clazz.getDeclaredField(fieldName);
            field.setAccessible(true);
            for (int i = objects.size() - 1; i >= 0; i--) {
                if (value == null ? field.get(objects.get(i)) != null : !value.equals(field.get(objects.get(i)))) {
                    objects.remove(i);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(objects);
    }
}

// Stand-in for firebase-database's DataSnapshot (not served): a copy of one node of the tree, with its
// key; values map onto plain classes through their setters.
package com.google.firebase.database;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {

    private final String key;
    private final Object value;

    DataSnapshot(String key, Object value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        if (value == null) return null;
        if (valueType == String.class) return (T) value.toString();
        try {
            T obj = valueType.getDeclaredConstructor().newInstance();
            for (DataSnapshot c : getChildren()) {
                for (Method m : valueType.getMethods()) {
                    if (m.getName().equalsIgnoreCase("set" + c.key) && m.getParameterCount() == 1) {
                        m.invoke(obj, c.value);
                    }
                }
            }
            return obj;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> list = new ArrayList<>();
        if (value instanceof Map) {
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                list.add(new DataSnapshot(e.getKey().toString(), e.getValue()));
            }
        }
        return list;
    }

    /**
     * Unlike Firebase, which walks a slash-separated path, this stub looks up the whole path as
     * one key of this node's map, so "a/b" gives a null value.
     */
    public DataSnapshot child(String path) {
        return new DataSnapshot(path, value instanceof Map ? ((Map<?, ?>) value).get(path) : null);
    }
}

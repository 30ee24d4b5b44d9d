// Stand-in for Realm's OrderedRealmCollectionChangeListener (see RealmResults: held, never called here).
package io.realm;

public interface OrderedRealmCollectionChangeListener<T> {
    void onChange(T t, OrderedCollectionChangeSet changeSet);
}

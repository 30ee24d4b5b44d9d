// Stand-in for Realm's RealmResults: a list of the matching objects. Change listeners are only held, not
// called: as with Realm, a closed instance delivers no notifications, and the app closes its instance at once.
package io.realm;

import java.util.ArrayList;
import java.util.Collection;

public class RealmResults<E> extends ArrayList<E> {
    private OrderedRealmCollectionChangeListener<RealmResults<E>> listener;

    RealmResults(Collection<E> objects) {
        super(objects);
    }

    public void addChangeListener(OrderedRealmCollectionChangeListener<RealmResults<E>> listener) {
        this.listener = listener;
    }
}

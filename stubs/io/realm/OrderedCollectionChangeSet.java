// Stand-in for Realm's OrderedCollectionChangeSet: only named as a listener parameter type.
package io.realm;

public interface OrderedCollectionChangeSet {
}

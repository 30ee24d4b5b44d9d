// Stand-in for Realm's RealmObject: a plain Serializable base class, so the store can copy and save objects.
package io.realm;

import java.io.Serializable;

public abstract class RealmObject implements Serializable {
}

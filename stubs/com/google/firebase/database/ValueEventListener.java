// Stand-in for firebase-database's ValueEventListener (not served): receives a read of a node.
package com.google.firebase.database;

public interface ValueEventListener {

    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}

// Stand-in for firebase-database's DatabaseError (not served): only the type is used; reads here never fail.
package com.google.firebase.database;

public class DatabaseError {
}

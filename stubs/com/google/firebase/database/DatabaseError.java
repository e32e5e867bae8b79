// Stand-in for Firebase Realtime Database: an in-process database whose tree is read from a JSON
// file (system property "firebase.data", default stubs/firebase/data.json under the working folder).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}

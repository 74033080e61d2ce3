// Stand-in for Firebase Instance ID: a singleton whose token task succeeds with a placeholder token made once per process.
package com.google.firebase.iid;

import java.util.UUID;

import async.PendingTask;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private final String token = UUID.randomUUID().toString();

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId LQ() {
        return INSTANCE;
    }

    public PendingTask<a_2> LS() {
        return PendingTask.forResult(new a_2(token));
    }
}

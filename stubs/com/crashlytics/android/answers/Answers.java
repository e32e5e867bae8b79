// Stand-in for Fabric Answers: plain no-op.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    /**
     * Drops the event; real Answers records it.
     */
    public void logContentView(ContentViewEvent event) {
    }
}

// Stand-in for Fabric Answers: plain no-op.
package com.crashlytics.android.answers;

public class ContentViewEvent {
    public ContentViewEvent putContentName(String contentName) {
        return this;
    }
}

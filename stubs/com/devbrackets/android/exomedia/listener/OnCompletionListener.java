// Stand-in for ExoMedia's OnCompletionListener (small replacement built on Android's own VideoView).
package com.devbrackets.android.exomedia.listener;

public interface OnCompletionListener {
    void onCompletion();
}

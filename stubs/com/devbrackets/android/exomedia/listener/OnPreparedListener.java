// Stand-in for ExoMedia's OnPreparedListener (small replacement built on Android's own VideoView).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}

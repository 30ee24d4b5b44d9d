// Stand-in for ExoMedia 4.x's OnPreparedListener (only 5.0.0 is served, whose VideoView differs).
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}

/*
 * Plays the click sound for button taps: each call creates its own MediaPlayer for R.raw.click,
 * starts it, and releases it in the completion listener once playback ends.
 */
package com.quavator.arcade2002;

import android.content.Context;
import android.media.MediaPlayer;

public class CustomUtils {
    public static final String urlJson="https://www.appmaker.example/2002arcadeking/2002arcadeking.json";
    public static void soundEffect(Context context){
        MediaPlayer mediaPlayer=MediaPlayer.create(context, R.raw.click);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }
}

/*
 * Stand-in for the emulator's activity, which is another program and is not rebuilt here: it
 * only shows that the game would run at this point.
 */
package com.seleuco.mame4droid;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class MAME4droid extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Emulator stand-in: the game runs here in the real emulator.");
        setContentView(text);
    }
}

/*
 * Stand-in for the elastic views library, which no registry serves here: a plain AppCompat button
 * without the press animation; clicks go to its listeners.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class ElasticButton extends AppCompatButton {
    public ElasticButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * Stand-in for the elastic views library, which no registry serves here: a plain AppCompat image
 * view without the press animation; clicks go to its listeners.
 */
package com.skydoves.elasticviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class ElasticImageView extends AppCompatImageView {
    public ElasticImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

/*
 * RecyclerView whose flings carry less vertical speed, while horizontal fling velocity passes
 * through unchanged.
 */
package com.milavan.videoplayer.LV_Fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class LV_MyRecyclerView extends RecyclerView {

    public LV_MyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean fling(int velocityX, int velocityY) {
        // The compound multiply casts back to int, truncating toward zero: 1000 becomes 900, 15
        // becomes 13.
        velocityY *= 0.9;
        return super.fling(velocityX, velocityY);
    }

}

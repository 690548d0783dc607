/*
 * Checks that LV_MyRecyclerView scales vertical fling velocity before passing it to the fling
 * listener.
 */
package com.milavan.videoplayer.LV_Fragments;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyRecyclerViewTest {

    @Test
    public void verticalFlingsRunAtNinetyPercentTruncatedTowardZero() {
        LV_MyRecyclerView list = new LV_MyRecyclerView(RuntimeEnvironment.getApplication(), null);
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // A one-element array lets the anonymous listener record the last velocity it received.
        final int[] seen = new int[1];
        list.setOnFlingListener(new RecyclerView.OnFlingListener() {
            @Override
            public boolean onFling(int velocityX, int velocityY) {
                seen[0] = velocityY;
                return true;
            }
        });

        // 1001 times 0.9 is 900.9 and -1001 gives -900.9; both drop their fraction toward zero,
        // giving 900 and -900.
        list.fling(0, 1001);
        assertEquals(900, seen[0]);
        list.fling(0, -1001);
        assertEquals(-900, seen[0]);
    }
}

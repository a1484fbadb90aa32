/*
 * A RecyclerView item decoration that adds a fixed gap before every item except the one at layout
 * position 0. The gap goes on the left for horizontal lists and on the top for vertical ones.
 */
package com.garmetro.jkbl.widget.originalvideoview;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;
    /**
     * Any value other than VERTICAL (0) is treated as horizontal.
     */
    public int orientation = VERTICAL;
    public static final int DEFAULT_SPACE = 15;

    private int space;

    public SpaceItemDecoration(int space) {
        this.space = space;
    }

    public SpaceItemDecoration(int orientation, int space) {
        this.orientation = orientation;
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildLayoutPosition(view);
        // The first item gets no gap, so n items get n-1 gaps. For example, a 10 px space across 3
        // items adds 20 px.
        if (position != 0) {
            if (orientation != VERTICAL) {
                outRect.left = space;
            } else {
                outRect.top = space;
            }
        }
    }

}

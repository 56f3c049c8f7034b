/*
 * Item decoration that pads every RecyclerView row by one fixed amount.
 */
package unnamed;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * The same spacing, in pixels, on every side of each row.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int spacing;

    public SpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Offsets add up between neighbours: with spacing 8, two rows sit 16 pixels apart and the
        // outer rows 8 from the edge.
        outRect.set(spacing, spacing, spacing, spacing);
    }
}

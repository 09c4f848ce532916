package app.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Spacing around each item of a list, as getOffsets gives it for the item's position. */
public class GridItemDecoration extends RecyclerView.ItemDecoration {

    public static class Offsets {
        public int left, top, right, bottom;
    }

    /** No spacing on any side. */
    public static class DefaultOffsets extends Offsets {
    }

    public Offsets getOffsets(int position) {
        return new DefaultOffsets();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        Offsets offsets = getOffsets(parent.getChildAdapterPosition(view));
        outRect.set(offsets.left, offsets.top, offsets.right, offsets.bottom);
    }
}

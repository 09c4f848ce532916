/*
 * Maps a per-position SpaceConfig onto GridItemDecoration's Offsets. Subclasses override
 * getSpaceConfig to give the spacing for each position.
 */
package com.client.app.widget;

import app.widget.GridItemDecoration;

/** Spacing per position given as left, right and vertical (below the item) space. */
public class SpaceDecoration extends GridItemDecoration {

    public static class SpaceConfig {
        public int verticalSpace, leftSpace, rightSpace;
    }

    /** No spacing. */
    public static class DefaultSpaceConfig extends SpaceConfig {
    }

    /**
     * By default every item gets no spacing.
     */
    public SpaceConfig getSpaceConfig(int position) {
        return new DefaultSpaceConfig();
    }

    @Override
    public Offsets getOffsets(int position) {
        SpaceConfig config = getSpaceConfig(position);
        // Top is never set, so it stays 0 and only the space below an item separates rows. For
        // example, verticalSpace 8 gives 8 px under each item and none above it.
        Offsets offsets = new Offsets();
        offsets.left = config.leftSpace;
        offsets.right = config.rightSpace;
        offsets.bottom = config.verticalSpace;
        return offsets;
    }
}

/*
 * Maps a pixel point to a cell of a grid with LayoutConfig's columns and rows spread over the
 * whole screen, through one shared instance.
 */
package com.norbelor.scene3d.ui.grid;

import com.gl.engine.core.Screen;
import com.norbelor.scene3d.LayoutConfig;

/**
 * The desktop's cell grid over the screen.
 */
public class GridMetrics {
    public static final GridMetrics instance = new GridMetrics();

    /**
     * Puts the column and row of the pixel point into cell, clamped to the grid.
     */
    public void toCell(float x, float y, int[] cell) {
        float cellWidth = (float) Screen.width / LayoutConfig.columns;
        float cellHeight = (float) Screen.height / LayoutConfig.rows;
        // Clamping keeps off-screen points in range. For example, x -5 gives column 0, and x equal
        // to the width gives the last column.
        cell[0] = Math.max(0, Math.min(LayoutConfig.columns - 1, (int) (x / cellWidth)));
        cell[1] = Math.max(0, Math.min(LayoutConfig.rows - 1, (int) (y / cellHeight)));
    }
}

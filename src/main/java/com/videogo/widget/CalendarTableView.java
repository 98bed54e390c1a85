/*
 * Draws a grid of filled and empty cells from a boolean matrix, splitting the view's size evenly
 * among them: each outer-array entry is a row and each inner entry a column. setSelectedItem swaps
 * in a new matrix, or an empty 7 by 24 one for null, and asks for a redraw. onDraw then paints the
 * filled cells, a line at the top of each row, and the column lines.
 */
package com.videogo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A week's table: a row per day (Monday first) and a column per hour; the cells of the periods
 * set are filled.
 */
public class CalendarTableView extends View {

    /**
     * Starts all false, so a fresh view draws only the grid lines.
     */
    private boolean[][] selected = new boolean[7][24];
    private final Paint linePaint = new Paint();
    private final Paint cellPaint = new Paint();

    public CalendarTableView(Context context) {
        this(context, null);
    }

    public CalendarTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.LTGRAY);
        cellPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
    }

    /** The cells to fill, [day][hour]. */
    public void setSelectedItem(boolean[][] selected) {
        this.selected = selected != null ? selected : new boolean[7][24];
        invalidate();
    }

    public boolean[][] getSelectedItem() {
        // Returns the array held, not a copy, so changes to its cells show at the next redraw.
        return selected;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = selected.length;
        if (rows == 0) {
            return;
        }
        // The column count is read from the first row, so every row needs at least that many
        // entries.
        int columns = selected[0].length;
        // E.g. a 240 px wide view with 24 columns gives 10 px cells, and column 3 spans 30 to 40
        // px.
        float cellWidth = getWidth() / (float) columns;
        float cellHeight = getHeight() / (float) rows;
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                if (selected[row][column]) {
                    canvas.drawRect(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight, cellPaint);
                }
            }
            canvas.drawLine(0, row * cellHeight, getWidth(), row * cellHeight, linePaint);
        }
        // Runs to columns inclusive so both outer edges get a line.
        for (int column = 0; column <= columns; column++) {
            canvas.drawLine(column * cellWidth, 0, column * cellWidth, getHeight(), linePaint);
        }
    }
}

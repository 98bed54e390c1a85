/*
 * Lets the user paint or erase a region on a grid of rowCount by columnCount cells (18 by 22
 * unless the area info gives a size), drawn over an optional cover image. Two boolean grids drive
 * it: selected holds the committed region, and touched holds the current stroke. In draw mode a
 * marked cell in touched is true, and in rubber mode it is false. onTouchEvent marks cells as the
 * finger moves and resets touched on ACTION_DOWN; on release updateSelection joins the down and up
 * points with a line, fills each row between its outermost marked cells, and merges the stroke
 * into selected. Measuring, initCells and setAlarmAreaInfo all rebuild cellRects, which hit
 * testing and drawing depend on.
 */
package com.videogo.devicedetect.area;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;

import com.videogo.devicedetect.R;
import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;

public class AlarmAreaSelectView extends View {

    public interface onAreaDrawListener {
        void onDrawContentChanged(boolean hasContent);
    }

    public Paint frontPaint;
    public Paint linePaint;
    public Paint backPaint;
    /**
     * Indexed [row][column]; getAlarmAreaInfo and setAlarmAreaInfo pass this grid to and from the
     * model.
     */
    public boolean[][] selected = null;
    /**
     * Stroke mask, same shape as selected; in rubber mode it starts all true and erased cells turn
     * false.
     */
    public boolean[][] touched = null;
    /**
     * One rectangle per cell in view pixels, null until onMeasure or initCells runs with a
     * non-zero size; findCell and onDraw index it without a null check.
     */
    public RectF[][] cellRects = null;
    public RectF fullRect;
    public int rowCount = 18;
    public int columnCount = 22;
    public float downX;
    public float downY;
    public float upX;
    public float upY;
    public onAreaDrawListener listener;
    public Bitmap coverBitmap;
    public boolean touchEnabled = true;
    public boolean rubberMode = false;
    public boolean contentChanged = false;

    public AlarmAreaSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        touched = new boolean[rowCount][columnCount];
        selected = new boolean[rowCount][columnCount];

        frontPaint = new Paint();
        frontPaint.setColor(getResources().getColor(R.color.alarm_select_front));
        linePaint = new Paint();
        linePaint.setColor(getResources().getColor(R.color.alarm_select_line));
        backPaint = new Paint();
        // The stroke width is set on linePaint, the paint used for the grid lines.
        linePaint.setStrokeWidth(2f);
        backPaint.setColor(getResources().getColor(R.color.alarm_select_back));
    }

    public final void drawGrid(Canvas canvas) {
        // Only the inner lines are drawn (rowCount - 1 horizontal, columnCount - 1 vertical), so
        // the outer border gets no line.
        float rowSize = (float) getHeight() / rowCount;
        float columnSize = (float) getWidth() / columnCount;
        for (int i = 0; i < rowCount - 1; i++) {
            canvas.drawLine(0, rowSize * (i + 1), getWidth(), rowSize * (i + 1), linePaint);
        }

        for (int i = 0; i < columnCount - 1; i++) {
            canvas.drawLine(columnSize * (i + 1), 0, columnSize * (i + 1), getHeight(), linePaint);
        }
    }

    public final void initCells() {
        // Both grids are replaced even when the size check below returns early, so any earlier
        // selection is dropped.
        touched = new boolean[rowCount][columnCount];
        selected = new boolean[rowCount][columnCount];
        int width = getWidth();
        int height = getHeight();
        // Before layout the size is 0; cellRects is then left untouched and is built by onMeasure
        // instead.
        if (width <= 0 || height <= 0) {
            return;
        }
        // Float division spreads the width evenly, e.g. 1100 px over 22 columns gives cells 50 px
        // wide.
        float columnSize = (float) width / columnCount;
        float rowSize = (float) height / rowCount;
        cellRects = new RectF[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cellRects[i][j] = new RectF(j * columnSize, i * rowSize, (j + 1) * columnSize,
                        (i + 1) * rowSize);
            }
        }
        fullRect = new RectF(0, 0, width, height);
    }

    public void clearSelectArea() {
        // Counts as a change even if nothing was selected, and the listener is told true.
        contentChanged = true;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                selected[i][j] = false;
                touched[i][j] = false;
            }
        }
        invalidate();
        if (listener != null) {
            listener.onDrawContentChanged(true);
        }
    }

    public AlarmMotionDetectAreaInfo getAlarmAreaInfo() {
        AlarmMotionDetectAreaInfo areaInfo = new AlarmMotionDetectAreaInfo();
        areaInfo.setHeight(rowCount);
        areaInfo.setWidth(columnCount);
        // The model gets this grid's reference as the selection, in [row][column] order with the
        // row count as height.
        areaInfo.setSelectAreaInfo(selected);
        return areaInfo;
    }

    public boolean isContentChanged() {
        return contentChanged;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, null, fullRect, null);
        }
        // The background fill is drawn after the cover, so it lies on top of the image.
        canvas.drawRect(0, 0, getRight(), getBottom(), backPaint);

        drawGrid(canvas);

        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                // In rubber mode a selected cell is shown only while the stroke has not erased it,
                // which previews the erase before release.
                if (rubberMode) {
                    if (selected[i][j]) {
                        if (touched[i][j]) {
                            canvas.drawRect(cellRects[i][j], frontPaint);
                        }
                    }
                } else {
                    if (selected[i][j] || touched[i][j]) {
                        canvas.drawRect(cellRects[i][j], frontPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int orientation = getResources().getConfiguration().orientation;
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait forces a 16:9 box from the width, with integer steps: width 1080 gives 1080
            // / 16 = 67, then 67 * 9 = 603 px high.
            heightSize = (widthSize / 16) * 9;
        }
        setMeasuredDimension(widthSize, heightSize);
        if (widthSize <= 0 || heightSize <= 0) {
            return;
        }
        // Cells are rebuilt on every measure so hit tests match the measured size, not the size
        // from the last layout.
        float columnSize = (float) widthSize / columnCount;
        float rowSize = (float) heightSize / rowCount;
        cellRects = new RectF[rowCount][columnCount];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                cellRects[i][j] = new RectF(j * columnSize, i * rowSize, (j + 1) * columnSize,
                        (i + 1) * rowSize);
            }
        }
        fullRect = new RectF(0, 0, widthSize, heightSize);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        // Every event, including moves, marks the cell under the finger; a point outside all cells
        // returns null and marks nothing.
        int[] acrossCell = findCell(event.getX(), event.getY());
        if (acrossCell != null) {
            if (rubberMode) {
                touched[acrossCell[0]][acrossCell[1]] = false;
            } else {
                touched[acrossCell[0]][acrossCell[1]] = true;
            }
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) { // start
            contentChanged = true;
            // touched is reset after the mark above, so on ACTION_DOWN that mark is lost; the down
            // point comes back through downX and downY in updateSelection.
            touched = new boolean[rowCount][columnCount];
            if (rubberMode) {
                for (int i = 0; i < rowCount; i++) {
                    for (int j = 0; j < columnCount; j++) {
                        touched[i][j] = true;
                    }
                }
            }
            downX = event.getX();
            downY = event.getY();
            if (listener != null) {
                // The listener gets false at the start of every stroke.
                listener.onDrawContentChanged(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL) {
            upX = event.getX();
            upY = event.getY();
            // A release point left of or above the view is pinned to 0, which RectF.contains
            // counts as inside the first cell.
            if (upX < 0) {
                upX = 0;
            } else if (upX > getWidth()) {
                // A release past the right edge moves to the middle of the last column, e.g. width
                // 1100 and 22 columns give 1100 / 22 / 2 = 25, so upX becomes 1075.
                upX = getWidth() - (getWidth() / columnCount / 2);
            }
            if (upY < 0) {
                upY = 0;
            } else if (upY > getHeight()) {
                upY = getHeight() - (getHeight() / rowCount / 2);
            }
            updateSelection();
            // After an erase, the listener is told true only when no cell is left selected.
            if (rubberMode) {
                boolean allEmpty = true;
                for (int i = 0; i < rowCount && allEmpty; i++) {
                    for (int j = 0; j < columnCount && allEmpty; j++) {
                        if (selected[i][j]) {
                            allEmpty = false;
                            // The break leaves the inner loop, and allEmpty being false then stops
                            // the outer loop.
                            break;
                        }
                    }
                }
                if (allEmpty && listener != null) {
                    listener.onDrawContentChanged(true);
                }
            }
        }
        invalidate();
        return true;
    }

    public void setAlarmAreaInfo(AlarmMotionDetectAreaInfo areaInfo) {
        // Width is the column count and height the row count; a zero in either brings back the 22
        // by 18 default.
        columnCount = areaInfo.getWidth();
        rowCount = areaInfo.getHeight();
        // Fall back to the default grid when no size is reported
        if (columnCount == 0 || rowCount == 0) {
            columnCount = 22;
            rowCount = 18;
        }
        initCells();
        if (areaInfo.isPartAreaSelect()) {
            // The model's grid is used as it is, so it must be at least rowCount by columnCount or
            // onDraw will index past it; otherwise selected stays the empty grid from initCells.
            selected = areaInfo.getSelectAreaInfo();
        }
        invalidate();
    }

    public void setCover(Bitmap cover) {
        // No invalidate here, so the new cover appears at the next redraw.
        coverBitmap = cover;
    }

    public void setDrawable(boolean drawable) {
        touchEnabled = drawable;
    }

    public void setOnAreaDrawListener(onAreaDrawListener listener) {
        this.listener = listener;
    }

    public void setRubberMode(boolean rubber) {
        rubberMode = rubber;
        // Switching modes drops the current stroke; in rubber mode every cell starts marked as
        // kept, so nothing is erased yet.
        touched = new boolean[rowCount][columnCount];
        if (rubberMode) {
            for (int i = 0; i < rowCount; i++) {
                for (int j = 0; j < columnCount; j++) {
                    touched[i][j] = true;
                }
            }
        }
    }

    public final void updateSelection() {
        // A point that lies in no cell leaves these at 0, so it counts as cell (0, 0).
        int orignX = 0, orignY = 0;
        int destX = 0, destY = 0;
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (cellRects[i][j].contains(downX, downY)) {
                    orignX = j;
                    orignY = i;
                }
                if (cellRects[i][j].contains(upX, upY)) {
                    destX = j;
                    destY = i;
                }
            }
        }
        // A tap within one cell that already has the target state (selected in draw mode,
        // unselected in rubber mode) changes nothing.
        if (orignY == destY && orignX == destX && selected[orignY][orignX] != rubberMode) {
            return;
        }
        // The line steps row by row from the upper point toward the lower one, stopping before the
        // end row. The integer interpolation also means the divisor is never 0 here.
        if (orignY > destY) {
            for (int i = destY; i < orignY; i++) {
                int pointX = destX + (orignX - destX) * (i - destY) / (orignY - destY);
                touched[i][pointX] = !rubberMode;

            }
        } else {
            for (int i = orignY; i < destY; i++) {
                // Example: origin (row 2, col 3) and end (row 6, col 11) give i = 2..5 and pointX
                // = 3 + 8 * (i - 2) / 4, marking columns 3, 5, 7 and 9.
                int pointX = orignX + (destX - orignX) * (i - orignY) / (destY - orignY);
                touched[i][pointX] = !rubberMode;
            }
        }

        // Each row is then filled from its first to its last marked cell, so the outline of a
        // stroke becomes a solid span per row.
        for (int i = 0; i < rowCount; i++) {
            int start = -1;
            int end = -1;
            for (int j = 0; j < columnCount; j++) {
                if (start == -1 && touched[i][j] != rubberMode) {
                    start = j;
                }
                if (touched[i][j] != rubberMode) {
                    end = j;
                }
            }
            if (start != -1) {
                for (int j = start; j <= end; j++) {
                    touched[i][j] = !rubberMode;
                }
            }
        }
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                // Rubber mode keeps only cells the stroke left unerased (AND), and draw mode adds
                // the stroke's cells (OR).
                if (rubberMode) {
                    selected[i][j] = selected[i][j] && touched[i][j];
                } else {
                    selected[i][j] = selected[i][j] || touched[i][j];
                }
            }
        }
    }

    /**
     * Gives {row, column} of the first cell whose rectangle holds the point, using RectF.contains
     * (left and top edges inside, right and bottom outside), or null if no cell does.
     */
    public final int[] findCell(float x, float y) {
        int[] rtn = new int[2];
        for (int i = 0; i < rowCount; i++) {
            for (int j = 0; j < columnCount; j++) {
                if (cellRects[i][j].contains(x, y)) {
                    rtn[0] = i;
                    rtn[1] = j;
                    return rtn;
                }
            }
        }
        return null;
    }
}

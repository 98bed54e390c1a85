/*
 * Keeps a growing byte grid of map cells, the charging pile position and the robot's track, and
 * draws them scaled to fit the view. setData handles each frame: a full frame resets grid and path
 * first. growTo then enlarges the grid, the decoded bytes are copied in at the frame's offset, and
 * a valid robot position is appended to the path. onDraw paints non-zero cells by colour, then
 * path, pile and robot on top, and the setters store page options, redrawing where they affect
 * drawing.
 */
package com.videogo.reactnative.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.videogo.reactnative.bean.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The map a sweeping robot reports, as the RN page hands it over frame by frame: mapData is Base64
 * of one byte a cell (w x h cells, row by row, placed at x, y of the map); a full frame
 * (incOrFull 1) starts the map anew, others are laid over it. Cells are painted with the colour the
 * page gives for their value ("color" map, value as text -> colour), the charging pile at
 * chargerx/chargery, the robot at swpx/swpy and, when showPathEnable, the path it went.
 */
public class MapView extends View {

    public static final int FULL_FRAME = 1;

    /** Whether the map may be dragged and pinched (ScaleMapView's touch handling). */
    public boolean scaleEnable;
    public boolean showPathEnable;
    public boolean pointToSweepEnable;
    public boolean editEnable;
    public int mapType = 1;
    public int pileStatus = 1;
    public int robotStatus = 1;
    public int targetPoint;

    /** The map's cells by row; 0 is unknown. */
    public byte[][] cells = new byte[0][0];
    /**
     * -1 means no pile is known; onDraw draws the pile only when both coordinates are
     * non-negative.
     */
    public int chargerX = -1;
    public int chargerY = -1;
    /**
     * Robot positions in cells, oldest first; the last one is where the robot is drawn.
     */
    public final List<int[]> path = new ArrayList<>();
    /**
     * Keys are the cell value as unsigned decimal text; for example, byte 0xFF is looked up as
     * "255".
     */
    public final Map<String, Integer> colorMap = new HashMap<>();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        colorMap.put("1", Color.DKGRAY);
        colorMap.put("2", Color.rgb(0x9c, 0xd3, 0xf5));
    }

    /** Lays one frame into the map and moves the robot. */
    public void setData(Data data) {
        if (data.getIncOrFull() == FULL_FRAME) {
            // Negative sizes are clamped to 0, so a bad frame yields an empty grid instead of an
            // exception.
            cells = new byte[Math.max(data.getH(), 0)][Math.max(data.getW(), 0)];
            path.clear();
        }
        // Missing mapData decodes to no bytes, so no cells change for that frame.
        byte[] bytes = data.getMapData() == null ? new byte[0] : Base64.decode(data.getMapData(), Base64.DEFAULT);
        int x0 = Math.max(data.getX(), 0);
        int y0 = Math.max(data.getY(), 0);
        // The grid is widened first so the frame fits. For example, an 8x8 grid and a 4x4 frame at
        // x 6, y 2 grow to 10 wide and 8 high.
        growTo(x0 + Math.max(data.getW(), 0), y0 + Math.max(data.getH(), 0));
        for (int row = 0; row < data.getH(); row++) {
            for (int column = 0; column < data.getW(); column++) {
                int index = row * data.getW() + column;
                // Short data leaves the remaining cells of the frame unchanged.
                if (index < bytes.length) {
                    cells[y0 + row][x0 + column] = bytes[index];
                }
            }
        }
        chargerX = data.getChargerx();
        chargerY = data.getChargery();
        // Each frame with a valid robot position adds one point, so the path grows per frame until
        // a full frame or mapRebuild clears it.
        if (data.getSwpx() >= 0 && data.getSwpy() >= 0) {
            path.add(new int[]{data.getSwpx(), data.getSwpy()});
        }
        invalidate();
    }

    /**
     * Only enlarges: in each direction the new grid takes the larger of the old and the needed
     * size, the old rows are copied to the top-left, and new cells are 0.
     */
    private void growTo(int width, int height) {
        int oldHeight = cells.length;
        int oldWidth = oldHeight == 0 ? 0 : cells[0].length;
        if (width <= oldWidth && height <= oldHeight) {
            return;
        }
        byte[][] grown = new byte[Math.max(height, oldHeight)][Math.max(width, oldWidth)];
        for (int row = 0; row < oldHeight; row++) {
            System.arraycopy(cells[row], 0, grown[row], 0, oldWidth);
        }
        cells = grown;
    }

    /** Empties the map (the page's rebuild command). */
    public void mapRebuild() {
        cells = new byte[0][0];
        path.clear();
        chargerX = -1;
        chargerY = -1;
        invalidate();
    }

    public void setHeight(float height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) height);
        }
        params.height = (int) height;
        setLayoutParams(params);
    }

    public void setWidth(float width) {
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams((int) width, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.width = (int) width;
        setLayoutParams(params);
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
        invalidate();
    }

    public void setPileStatus(int pileStatus) {
        this.pileStatus = pileStatus;
        invalidate();
    }

    public void setRobotStatus(int robotStatus) {
        this.robotStatus = robotStatus;
        invalidate();
    }

    public void setScaleEnable(boolean scaleEnable) {
        this.scaleEnable = scaleEnable;
    }

    /** Colours by cell value; a colour that does not parse is left out. */
    public void setColorMap(HashMap<String, String> colors) {
        // Entries are merged into the existing map, so values that are not sent keep their earlier
        // colour.
        for (Map.Entry<String, String> entry : colors.entrySet()) {
            try {
                colorMap.put(entry.getKey(), Color.parseColor(entry.getValue()));
            } catch (IllegalArgumentException e) {
                // not a colour
            }
        }
        invalidate();
    }

    public void setshowPathEnable(boolean showPathEnable) {
        this.showPathEnable = showPathEnable;
        invalidate();
    }

    public void setPointToSweepEnable(boolean pointToSweepEnable) {
        this.pointToSweepEnable = pointToSweepEnable;
    }

    public void setEditEnable(boolean editEnable) {
        this.editEnable = editEnable;
    }

    public void setTargetPoint(int targetPoint) {
        this.targetPoint = targetPoint;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int rows = cells.length;
        int columns = rows == 0 ? 0 : cells[0].length;
        if (rows == 0 || columns == 0) {
            return;
        }
        // Cells stay square by using the smaller of the per-column and per-row sizes. For example,
        // a 400x300 view with a 100x50 grid gives 4 px cells.
        float cell = Math.min(getWidth() / (float) columns, getHeight() / (float) rows);
        paint.setStyle(Paint.Style.FILL);
        for (int row = 0; row < rows; row++) {
            for (int column = 0; column < columns; column++) {
                // Masking reads the byte as 0..255 to match the key format; value 0 and values
                // without a colour are left blank.
                Integer color = colorMap.get(String.valueOf(cells[row][column] & 0xff));
                if (cells[row][column] != 0 && color != null) {
                    paint.setColor(color);
                    canvas.drawRect(column * cell, row * cell, (column + 1) * cell, (row + 1) * cell, paint);
                }
            }
        }
        if (showPathEnable && path.size() > 1) {
            Path line = new Path();
            // Points are mapped to cell centres, hence the 0.5 offset.
            line.moveTo((path.get(0)[0] + 0.5f) * cell, (path.get(0)[1] + 0.5f) * cell);
            for (int i = 1; i < path.size(); i++) {
                line.lineTo((path.get(i)[0] + 0.5f) * cell, (path.get(i)[1] + 0.5f) * cell);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.WHITE);
            canvas.drawPath(line, paint);
            // The fill style is restored because the pile and robot circles that follow use the
            // same paint.
            paint.setStyle(Paint.Style.FILL);
        }
        if (chargerX >= 0 && chargerY >= 0) {
            paint.setColor(Color.rgb(0x2e, 0x7d, 0x32));
            // The radius is at least 4 px, so the pile stays visible on a finely divided map.
            canvas.drawCircle((chargerX + 0.5f) * cell, (chargerY + 0.5f) * cell, Math.max(cell, 4), paint);
        }
        if (!path.isEmpty()) {
            int[] robot = path.get(path.size() - 1);
            paint.setColor(Color.rgb(0xef, 0x6c, 0x00));
            // The robot is drawn last so it sits above pile and path; its radius is 1.5 cells, at
            // least 6 px.
            canvas.drawCircle((robot[0] + 0.5f) * cell, (robot[1] + 0.5f) * cell, Math.max(cell * 1.5f, 6), paint);
        }
    }
}

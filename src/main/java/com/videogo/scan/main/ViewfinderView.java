/*
 * Each onDraw reads the framing rectangle from the camera manager given to setCameraManager, and
 * draws nothing while either is missing. It paints a translucent mask around the rectangle, eight
 * bars for its corners, and a scan line that moves down 6 pixels per draw. It then schedules a
 * redraw of the rectangle's area 80 ms later, so the line keeps moving while the view is drawn.
 */
package com.videogo.scan.main;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.videogo.scan.camera.CameraManager;

/** Drawn over the camera preview: darkens all but the framing rectangle and marks its corners and a scan line. */
public final class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 80L;
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager cameraManager;
    private int scanLineOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }
        Rect frame = cameraManager.getFramingRect();
        if (frame == null) {
            return;
        }
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        paint.setColor(MASK_COLOR);
        // The top and bottom bands span the full width; the side bands fill only the rows between
        // them.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom + 1, paint);
        canvas.drawRect(frame.right + 1, frame.top, width, frame.bottom + 1, paint);
        canvas.drawRect(0, frame.bottom + 1, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Corner arms are a twelfth of the frame's width, at least 8 pixels: a 675-pixel frame
        // gives 56.
        int corner = Math.max(8, frame.width() / 12);
        int thick = 6;
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        paint.setColor(Color.argb(160, 30, 136, 229));
        int lineY = frame.top + scanLineOffset;
        canvas.drawRect(frame.left + thick, lineY, frame.right - thick, lineY + 2, paint);
        // Wraps at the frame's height, and max(1, ...) avoids a modulo by zero for an empty frame;
        // with height 675, offset 672 becomes 678 % 675 = 3.
        scanLineOffset = (scanLineOffset + 6) % Math.max(1, frame.height());

        // Each draw schedules the next redraw, limited to the frame's area.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    public void drawViewfinder() {
        invalidate();
    }
}

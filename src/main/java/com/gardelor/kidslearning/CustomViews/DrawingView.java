/*
 * Keeps two layers: finished strokes are painted into an off-screen bitmap sized to the view, and
 * the stroke in progress is a path drawn on top of it in onDraw. A touch-down starts the path,
 * moves extend it, and a lift commits it to the bitmap and empties it. The raw events then go on
 * to recognition whenever a stroke manager is set.
 */
package com.gardelor.kidslearning.CustomViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.gardelor.kidslearning.MLKItUtilities.StrokeManager;

/**
 * Draws the finger's path and hands every touch event to its StrokeManager, which may be null
 * until the recognition model is ready.
 */
public class DrawingView extends View {

    /**
     * Converted to pixels with the display density, so a density of 2.0 gives a 16px line.
     */
    private static final int STROKE_WIDTH_DP = 8;

    /**
     * Used both for the live path and when committing it, so finished strokes look the same as the
     * stroke being drawn.
     */
    private final Paint currentStrokePaint;
    private final Paint canvasPaint;
    private final Path currentStroke;
    // Finished strokes. Both stay null until the view has a size.
    private Canvas drawCanvas;
    private Bitmap canvasBitmap;
    private StrokeManager strokeManager;

    public DrawingView(Context context) {
        this(context, null);
    }

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        currentStrokePaint = new Paint();
        currentStrokePaint.setColor(Color.BLACK);
        currentStrokePaint.setAntiAlias(true);
        currentStrokePaint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, STROKE_WIDTH_DP, getResources().getDisplayMetrics()));
        currentStrokePaint.setStyle(Paint.Style.STROKE);
        currentStrokePaint.setStrokeJoin(Paint.Join.ROUND);
        currentStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        currentStroke = new Path();
        canvasPaint = new Paint(Paint.DITHER_FLAG);
    }

    public void setStrokeManager(StrokeManager strokeManager) {
        this.strokeManager = strokeManager;
    }

    /**
     * Each real size change makes a new, empty bitmap, so earlier drawings are lost; a zero size
     * keeps the old bitmap.
     */
    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0) {
            canvasBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawCanvas = new Canvas(canvasBitmap);
        }
        invalidate();
    }

    /**
     * Erases everything drawn, also before the first layout.
     */
    public void clear() {
        currentStroke.reset();
        if (canvasBitmap != null) {
            canvasBitmap.eraseColor(Color.TRANSPARENT);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (canvasBitmap != null) {
            canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
        }
        canvas.drawPath(currentStroke, currentStrokePaint);
    }

    /**
     * Returns true for every event so the view keeps receiving the rest of the gesture. Events
     * reach the stroke manager after the local drawing, whatever their action.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        float x = event.getX();
        float y = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                currentStroke.moveTo(x, y);
                break;
            case MotionEvent.ACTION_MOVE:
                currentStroke.lineTo(x, y);
                break;
            case MotionEvent.ACTION_UP:
                currentStroke.lineTo(x, y);
                // Before the first layout there is no canvas, so the finished stroke is not kept
                // on screen.
                if (drawCanvas != null) {
                    drawCanvas.drawPath(currentStroke, currentStrokePaint);
                }
                currentStroke.reset();
                break;
            default:
                break;
        }
        if (strokeManager != null) {
            strokeManager.addNewTouchEvent(event);
        }
        invalidate();
        return true;
    }
}

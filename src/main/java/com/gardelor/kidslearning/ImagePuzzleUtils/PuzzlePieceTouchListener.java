/*
 * Each touch on a PuzzlePiece passes through onTouch. The down event stores the offset between the
 * finger and the piece's margins. Each move sets the margins to the finger minus that offset, kept
 * inside the parent. The up event compares the margins with the piece's target. The offsets are
 * fields, so a move uses the values from the latest down on this listener.
 */
package com.gardelor.kidslearning.ImagePuzzleUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.gardelor.kidslearning.CallBack;

/**
 * Drags a movable piece inside its container. A piece released within a tenth of its diagonal of
 * its place snaps there, stops moving and is reported to the listener.
 */
public class PuzzlePieceTouchListener implements View.OnTouchListener {
    private final CallBack.PuzzleListener puzzleListener;
    /**
     * Raw finger x minus leftMargin at the down event, so the point that was grabbed stays under
     * the finger while dragging.
     */
    private float xDelta;
    private float yDelta;

    public PuzzlePieceTouchListener(CallBack.PuzzleListener puzzleListener) {
        this.puzzleListener = puzzleListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        PuzzlePiece piece = (PuzzlePiece) view;
        // A placed piece still consumes its touches, but it never moves again.
        if (!piece.canMove) {
            return true;
        }
        float x = motionEvent.getRawX();
        float y = motionEvent.getRawY();
        // The cast requires the piece to sit in a RelativeLayout; other layout params throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) view.getLayoutParams();
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                xDelta = x - layoutParams.leftMargin;
                yDelta = y - layoutParams.topMargin;
                piece.bringToFront();
                break;
            case MotionEvent.ACTION_MOVE:
                ViewGroup container = (ViewGroup) view.getParent();
                // Clamped to the container. With a container 1000 wide and a piece 200 wide, a
                // finger target of 900 becomes min(900, 800) = 800, and any negative value becomes
                // 0.
                layoutParams.leftMargin = Math.max(0, Math.min((int) (x - xDelta), container.getWidth() - view.getWidth()));
                layoutParams.topMargin = Math.max(0, Math.min((int) (y - yDelta), container.getHeight() - view.getHeight()));
                view.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // A 300 by 400 piece has a diagonal of 500, so the tolerance is 50. Each axis is
                // tested on its own, so the catch area is a square, not a circle.
                double tolerance = Math.sqrt(Math.pow(view.getWidth(), 2) + Math.pow(view.getHeight(), 2)) / 10;
                if (Math.abs(piece.xCoord - layoutParams.leftMargin) <= tolerance
                        && Math.abs(piece.yCoord - layoutParams.topMargin) <= tolerance) {
                    layoutParams.leftMargin = piece.xCoord;
                    layoutParams.topMargin = piece.yCoord;
                    view.setLayoutParams(layoutParams);
                    // Locking the piece makes the check above return early, so the listener hears
                    // about each piece only once.
                    piece.canMove = false;
                    puzzleListener.onPuzzleUpdated(view);
                }
                break;
        }
        // Returning true on the down event keeps the following move and up events coming to this
        // listener.
        return true;
    }
}

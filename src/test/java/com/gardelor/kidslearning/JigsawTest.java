/*
 * Drives the Shapes puzzle in MainActivity under Robolectric, with real touch events sent through
 * each piece's touch listener by drag. The test opens the puzzle from Home and drags one piece to
 * the far corner, where it must stay movable. It then drops every piece a few pixels off its own
 * xCoord and yCoord, where each must lock at exactly those coordinates. Once the last piece is
 * placed, the container hides, the picture becomes fully opaque and the shared jigsaw counter in
 * Defaults rises by one. After idling, the next picture must load with four movable pieces again.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gardelor.kidslearning.ImagePuzzleUtils.PuzzlePiece;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Home > Shapes > Puzzle game: the pieces are dragged into the frame until the picture is whole.
 */
@RunWith(RobolectricTestRunner.class)
public class JigsawTest {

    /**
     * Item positions in Home's module list and in the Shapes submodule list, as passed to
     * AppFlow.tapItem.
     */
    private static final int HOME_SHAPES = 2, SHAPES_PUZZLE = 2;

    /** Drags a piece by its touch listener, as a finger would, so that its top left ends at (left, top). */
    private static void drag(View piece, int left, int top) {
        // The piece's current margins say where it sits now, so the DOWN lands on the piece
        // itself, offset from its top left.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
        // The same grab offset is used at DOWN, MOVE and UP, so the finger travels exactly as far
        // as the top left must. For example, moving from margins (100, 40) to (300, 200) takes the
        // finger from (110, 50) to (310, 210).
        float grabX = 10, grabY = 10;
        // All three events share this downTime, so they form one gesture, with event times 0, 50
        // and 100 ms after it.
        long down = SystemClock.uptimeMillis();
        piece.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN,
                params.leftMargin + grabX, params.topMargin + grabY, 0));
        piece.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_MOVE,
                left + grabX, top + grabY, 0));
        AppFlow.idle(50);
        piece.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP,
                left + grabX, top + grabY, 0));
        AppFlow.idle(100);
    }

    /**
     * Every child of the container is read as a PuzzlePiece; any other kind of child view would
     * make the cast throw ClassCastException.
     */
    private static List<PuzzlePiece> pieces(RelativeLayout container) {
        List<PuzzlePiece> pieces = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            pieces.add((PuzzlePiece) container.getChildAt(i));
        }
        return pieces;
    }

    @Test
    public void shapesPuzzle_piecesDraggedIntoPlaceCompleteItAndTheNextLevelComes() {
        MainActivity activity = AppFlow.start();
        AppFlow.tapItem(activity, R.id.frg_home_rcv_modules, HOME_SHAPES);
        AppFlow.idle(1000);
        AppFlow.tapItem(activity, R.id.frg_shapes_rcv_shapes_submodules, SHAPES_PUZZLE);
        AppFlow.idle(1000);

        // The back button's text names the screen it returns to.
        assertEquals(R.id.jigsawPuzzleFragment, AppFlow.destination(activity));
        assertEquals("Shapes", ((TextView) activity.findViewById(R.id.backBtn)).getText().toString());
        RelativeLayout container = activity.findViewById(R.id.rl_puzzle_piece_container);
        ImageView picture = activity.findViewById(R.id.frg_animals_imv_picture_frame_2);
        assertTrue(container.isShown());
        // Drawables loaded from the same resource share one ConstantState, so equal states mean
        // the frame shows the arrow, which is the first level.
        assertEquals(picture.getDrawable().getConstantState(),
                activity.getDrawable(R.drawable.img_shape_arrow).getConstantState());
        List<PuzzlePiece> pieces = pieces(container);
        assertEquals(4, pieces.size());

        // Dropped in the far corner from its place, a piece stays where it was left and movable.
        PuzzlePiece first = pieces.get(0);
        // Each axis picks the side opposite the piece's home. A piece whose xCoord lies in the
        // left half goes to the right edge, otherwise to x = 0. For example, a container 800 wide
        // and a piece 200 wide at xCoord 100 give farLeft = 600.
        int farLeft = first.xCoord < container.getWidth() / 2 ? container.getWidth() - first.getWidth() : 0;
        int farTop = first.yCoord < container.getHeight() / 2 ? container.getHeight() - first.getHeight() : 0;
        drag(first, farLeft, farTop);
        assertTrue(first.canMove);
        assertEquals(farLeft, ((RelativeLayout.LayoutParams) first.getLayoutParams()).leftMargin);

        // The counter is read first, so only a rise of one is checked, whatever earlier tests left
        // in the shared Defaults instance.
        int jigsaws = Defaults.getInstance().globalJigsawCount;
        for (PuzzlePiece piece : pieces) {
            // The container must stay shown until the last piece is in, which shows the level
            // doesn't end early.
            assertTrue(container.isShown());
            // A few pixels off still snaps into place.
            drag(piece, piece.xCoord + 3, piece.yCoord - 2);
            // After the snap, the piece is locked and its margins equal its home exactly, undoing
            // the +3 and -2 offset.
            assertFalse(piece.canMove);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) piece.getLayoutParams();
            assertEquals(piece.xCoord, params.leftMargin);
            assertEquals(piece.yCoord, params.topMargin);
        }

        // Only after the fourth piece is placed does the level end.
        assertFalse(container.isShown());
        assertEquals(1f, picture.getAlpha(), 0f);
        assertEquals(jigsaws + 1, Defaults.getInstance().globalJigsawCount);

        // About 2.3 s later the next level is the circle, with a new set of four pieces.
        AppFlow.idle(2300);
        assertTrue(container.isShown());
        assertEquals(picture.getDrawable().getConstantState(),
                activity.getDrawable(R.drawable.img_shape_circle).getConstantState());
        assertEquals(4, container.getChildCount());
        // The container is read again, because the old list holds the previous level's views.
        for (PuzzlePiece piece : pieces(container)) {
            assertTrue(piece.canMove);
        }
    }
}

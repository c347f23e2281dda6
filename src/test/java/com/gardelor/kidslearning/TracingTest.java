/*
 * Tests handwriting tracing in the Alphabets and Numbers modules under Robolectric. Strokes are
 * dispatched to the drawing view as touch events, and the looper then waits past recognition. The
 * written character is judged on the bar item's text colour: right moves to the next character
 * after about 2.2 s. Wrong shows a toast naming the expected character and keeps the same one. One
 * test checks a later letter picked from the bar. Another opens tracing twice, so the second
 * screen's recognition is checked as well.
 */
package com.gardelor.kidslearning;

import static com.gardelor.kidslearning.AppFlow.idle;
import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TracingTest {

    // Strokes as a child writes them, x,y points on a 0..100 high grid.
    private static final float[][][] LETTER_A = {{{0, 100}, {40, 0}, {80, 100}}, {{20, 50}, {60, 50}}};
    private static final float[][][] LETTER_O = {{{50, 0}, {15, 15}, {0, 50}, {15, 85}, {50, 100}, {85, 85}, {100, 50}, {85, 15}, {50, 0}}};
    /**
     * A short lead-in stroke, then straight down.
     */
    private static final float[][][] NUMBER_1 = {{{10, 25}, {35, 0}, {35, 100}}};
    /**
     * Used as the wrong answer when 2 is expected.
     */
    private static final float[][][] NUMBER_7 = {{{0, 0}, {70, 0}, {25, 100}}};

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    @Test
    public void alphabetTracingJudgesTheWrittenLetter() {
        openTracing(0);
        View drawing = activity.findViewById(R.id.drawing_view);
        ImageView picture = activity.findViewById(R.id.frg_module_alphabets_imv_picture);

        write(drawing, LETTER_A);

        // The item turns the right colour at once; the next letter, B with its banana picture,
        // follows after 2.2 s.
        assertEquals(color(R.color.quiz_option_right), barItem(0).getCurrentTextColor());
        idle(2200);
        assertEquals(R.drawable.banana, AppFlow.picture(picture));
        assertEquals("B for Banana", AppFlow.text(activity, R.id.frg_module_alphabets_txv_alph_for_word));

        write(drawing, LETTER_O);

        // O written for B marks bar item 1 wrong, shows a toast, and keeps the banana picture.
        assertEquals(color(R.color.quiz_option_wrong), barItem(1).getCurrentTextColor());
        assertEquals("Try writing B again.", toastText());
        assertEquals(R.drawable.banana, AppFlow.picture(picture));
    }

    @Test
    public void letterIIsJudgedLikeTheOtherLetters() {
        openTracing(0);
        // Bar position 8 is the ninth letter, I.
        AppFlow.tapItem(activity, R.id.frg_module_alphabets_rcv_alphabets, 8);
        idle(300);

        write(activity.findViewById(R.id.drawing_view), LETTER_O);

        assertEquals(color(R.color.quiz_option_wrong), barItem(8).getCurrentTextColor());
        assertEquals("Try writing I again.", toastText());
    }

    @Test
    public void numberTracingJudgesTheWrittenNumber() {
        openTracing(1);
        View drawing = activity.findViewById(R.id.drawing_view);
        ImageView number = activity.findViewById(R.id.frg_module_alphabets_imv_alphabet);

        write(drawing, NUMBER_1);

        assertEquals(color(R.color.quiz_option_right), barItem(0).getCurrentTextColor());
        idle(2200);
        assertEquals(R.drawable.img_tracing_2, AppFlow.picture(number));

        write(drawing, NUMBER_7);

        assertEquals(color(R.color.quiz_option_wrong), barItem(1).getCurrentTextColor());
        assertEquals("Try writing 2 again.", toastText());
    }

    @Test
    public void tracingOpenedAgainFromTheModuleStillJudges() {
        // Opens tracing, goes back and opens it again, then checks that the second screen still
        // judges writing.
        AppFlow.tapItem(activity, R.id.frg_home_rcv_modules, 0);
        idle(900);
        // Within 3.5 s of the first opening: its hand hint would then start and, with no letter
        // written there, repeat for as long as the looper is idled.
        AppFlow.tapItem(activity, R.id.frg_shapes_rcv_colors_submodules, 1);
        AppFlow.settleRecognition();
        AppFlow.tap(activity, R.id.backBtn);
        idle(300);
        AppFlow.tapItem(activity, R.id.frg_shapes_rcv_colors_submodules, 1);
        AppFlow.settleRecognition();

        write(activity.findViewById(R.id.drawing_view), LETTER_A);

        assertEquals(color(R.color.quiz_option_right), barItem(0).getCurrentTextColor());
    }

    /** Opens the trace tile of Home's Alphabets (0) or Numbers (1) module and waits for the model. */
    private void openTracing(int homeTile) {
        // Submodule 1 of either module is the tracing screen; settleRecognition lets the model get
        // ready.
        AppFlow.open(activity, homeTile, R.id.frg_shapes_rcv_colors_submodules, 1);
        AppFlow.settleRecognition();
    }

    /** Draws the strokes on the view with a finger, then waits past the recognizer's one-second commit. */
    private static void write(View view, float[][][] strokes) {
        // The timing matches the StrokeManager test: 10 ms per event on one clock. Idling 1100 ms
        // leaves 100 ms past the one-second commit.
        long time = SystemClock.uptimeMillis();
        for (float[][] stroke : strokes) {
            long down = time;
            for (int p = 0; p < stroke.length; p++) {
                int action = p == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
                touch(view, down, time += 10, action, stroke[p]);
            }
            touch(view, down, time += 10, MotionEvent.ACTION_UP, stroke[stroke.length - 1]);
        }
        AppFlow.settleRecognition();
        idle(1100);
    }

    private static void touch(View view, long down, long time, int action, float[] point) {
        // Grid points map to pixels as 20 + 2·v, so 0..100 covers 20..220. For example, {40, 0}
        // becomes (100, 20).
        MotionEvent event = MotionEvent.obtain(down, time, action, 20 + 2 * point[0], 20 + 2 * point[1], 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    private TextView barItem(int position) {
        RecyclerView bar = activity.findViewById(R.id.frg_module_alphabets_rcv_alphabets);
        // findViewHolderForAdapterPosition returns null for an item not laid out, so position must
        // be on screen.
        return bar.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.txv_alphabet);
    }

    private int color(int colorId) {
        // The null theme is enough for a plain colour resource.
        return activity.getResources().getColor(colorId, null);
    }

    private static String toastText() {
        // The toast uses a custom view; getLatestToast returns null if no toast has been shown.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_txv_message)).getText().toString();
    }
}

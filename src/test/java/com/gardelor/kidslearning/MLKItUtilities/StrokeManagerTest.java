/*
 * Exercises StrokeManager on its own with generated MotionEvents, after installing ML Kit's init
 * provider and setting the same options the app uses. The write and touch helpers turn fixed point
 * tables into touch events on one running clock. The main looper is then idled so that getContent
 * holds the recognised text. One test downloads the en-US model first and expects A, T and 12. The
 * other skips the download and expects no content and a "not downloaded" status.
 */
package com.gardelor.kidslearning.MLKItUtilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.gardelor.kidslearning.AppFlow;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.common.internal.MlKitInitProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StrokeManagerTest {

    // Strokes as a child writes them, x,y points on a roughly 0..100 high grid.
    private static final float[][][] LETTER_A = {{{4, 98}, {22, 50}, {41, 3}, {47, 1}, {64, 52}, {77, 96}}, {{24, 57}, {45, 55}, {63, 53}}};
    /**
     * Each stroke is a list of {x, y} points. The first point becomes ACTION_DOWN, the others
     * ACTION_MOVE, and the last point is sent again as ACTION_UP.
     */
    private static final float[][][] LETTER_T = {{{2, 4}, {40, 1}, {84, 3}}, {{43, 2}, {41, 55}, {44, 101}}};
    /**
     * Two strokes side by side, the second reaching x = 140, are to be read together as one
     * result, "12".
     */
    private static final float[][][] NUMBER_12 = {{{10, 25}, {35, 0}, {35, 100}},
            {{72, 20}, {90, 2}, {115, 2}, {132, 22}, {128, 45}, {65, 100}, {140, 100}}};

    private StrokeManager strokeManager;

    @Before
    public void setUp() {
        // Robolectric does not install the manifest's providers; on a device ML Kit's provider
        // runs when the app starts.
        Robolectric.setupContentProvider(MlKitInitProvider.class, "com.gardelor.kidslearning.mlkitinitprovider");
        // As Defaults.initStrokeManager sets it up.
        strokeManager = new StrokeManager();
        // The order mirrors the app's own setup, with setActiveModel last, after reset.
        strokeManager.setClearCurrentInkAfterRecognition(true);
        strokeManager.setTriggerRecognitionAfterInput(true);
        strokeManager.refreshDownloadedModelsStatus();
        strokeManager.reset();
        strokeManager.setActiveModel("en-US");
    }

    @Test
    public void recognisesTheWrittenCharacterOneSecondAfterTheLastTouch() {
        // The model must be downloaded before writing; the test below shows that nothing is
        // recognised without it.
        download();

        write(LETTER_A);
        // Straight after the last stroke there is no result yet; it comes only once the looper has
        // run a further second.
        assertTrue(strokeManager.getContent().isEmpty());
        idle(1000);
        assertEquals("A", strokeManager.getContent().get(0).text);

        // Each reset clears the previous character, so get(0) holds only the newly written one.
        strokeManager.reset();
        write(LETTER_T);
        idle(1000);
        assertEquals("T", strokeManager.getContent().get(0).text);

        strokeManager.reset();
        write(NUMBER_12);
        idle(1000);
        assertEquals("12", strokeManager.getContent().get(0).text);
    }

    @Test
    public void recognisesNothingBeforeTheModelIsDownloaded() {
        write(LETTER_A);
        idle(1000);

        assertTrue(strokeManager.getContent().isEmpty());
        assertEquals("Model not downloaded yet", strokeManager.getStatus());
    }

    private void download() {
        // The returned Task is checked only after settleRecognition, since isSuccessful is false
        // while a Task is still incomplete.
        Task<Void> download = strokeManager.download();
        AppFlow.settleRecognition();
        assertTrue(download.isSuccessful());
    }

    private void write(float[][][] strokes) {
        // Events step 10 ms apart on one clock, and each stroke's downTime is the clock before its
        // first event. For A, the first stroke's six points fall at +10..+60 and its UP at +70.
        // The second stroke has down +70, points at +80..+100 and its UP at +110.
        long time = SystemClock.uptimeMillis();
        for (float[][] stroke : strokes) {
            long down = time;
            for (int p = 0; p < stroke.length; p++) {
                touch(down, time += 10, p == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, stroke[p]);
            }
            touch(down, time += 10, MotionEvent.ACTION_UP, stroke[stroke.length - 1]);
        }
        AppFlow.settleRecognition();
    }

    private void touch(long down, long time, int action, float[] point) {
        // Grid points map to pixels as 20 + 3·v, so a 0..100 grid covers 20..320. For example,
        // {41, 3} becomes (143, 29).
        MotionEvent event = MotionEvent.obtain(down, time, action, 20 + 3 * point[0], 20 + 3 * point[1], 0);
        strokeManager.addNewTouchEvent(event);
        // The event goes back to MotionEvent's pool once addNewTouchEvent has returned.
        event.recycle();
    }

    private static void idle(long millis) {
        // Advances the paused main looper's clock by millis, running every task that comes due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}

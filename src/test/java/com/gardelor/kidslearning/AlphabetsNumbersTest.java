/*
 * Opens the Alphabets learn screen and the Numbers quiz from Home through AppFlow and checks them
 * as a child would see them. The learn test steps to the next letter and checks its picture, its
 * sound and the previous button. The quiz tests look up the right count for the shown question in
 * COUNTS, pick the right or a wrong option through option, and follow the colours, confetti,
 * vibration and timing that come after the tap.
 */
package com.gardelor.kidslearning;

import static com.gardelor.kidslearning.AppFlow.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import nl.dionsegijn.konfetti.xml.KonfettiView;

@RunWith(RobolectricTestRunner.class)
public class AlphabetsNumbersTest {

    /** The count each quiz question asks for, as a child would count it in the picture. */
    private static final Map<String, Integer> COUNTS = new HashMap<>();

    static {
        // Keys must match the question text exactly; option turns a missing question into the text
        // "null", so no option counts as right and option(true) fails with an AssertionError.
        COUNTS.put("How many apples are there?", 1);
        COUNTS.put("How many pencils are there?", 2);
        COUNTS.put("How many frogs are there?", 3);
        COUNTS.put("How many oranges are there?", 4);
        COUNTS.put("How many books are there?", 5);
        COUNTS.put("How many parrots are there?", 6);
        COUNTS.put("How many strawberries are there?", 7);
        COUNTS.put("How many pandas are there?", 8);
        COUNTS.put("How many monkeys are there?", 9);
        COUNTS.put("How many caps are there?", 10);
    }

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    @Test
    public void alphabetsLearnStepsToTheNextLetterWithItsPictureAndSound() {
        // Home tile 0, then the first tile of its menu.
        AppFlow.open(activity, 0, R.id.frg_shapes_rcv_colors_submodules, 0);

        assertEquals(R.drawable.img_alpha_learn_a, AppFlow.picture(activity, R.id.frg_shapes_imv_picture));
        assertEquals(R.raw.alpha_phonic_a, AppFlow.lastSound());
        // The previous arrow is hidden on the first letter and only appears once there is a letter
        // to go back to.
        assertEquals(View.GONE, activity.findViewById(R.id.imv_previous).getVisibility());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals(R.drawable.img_alpha_learn_b, AppFlow.picture(activity, R.id.frg_shapes_imv_picture));
        assertEquals(R.raw.alpha_phonic_b, AppFlow.lastSound());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.imv_previous).getVisibility());
    }

    @Test
    public void numbersQuizRightAnswerTurnsGreenAndMovesOnAfterTheCelebration() {
        openNumbersQuiz();
        TextView question = activity.findViewById(R.id.frg_module_numbers_txv_question);
        String firstQuestion = question.getText().toString();
        TextView right = option(true);

        // No idle before the checks: the green background and the confetti are expected straight
        // away from the click.
        right.performClick();

        assertEquals(R.drawable.shp_rect_rounded_right, shadowOf(right.getBackground()).getCreatedFromResId());
        assertTrue(((KonfettiView) activity.findViewById(R.id.konfettiView)).isActive());
        // Together with the next idle this places the question change between 2100 and 2300 ms
        // after the tap.
        idle(2100);
        assertEquals(firstQuestion, question.getText().toString());
        idle(200);
        assertNotEquals(firstQuestion, question.getText().toString());
    }

    @Test
    public void numbersQuizWrongAnswerTurnsRedVibratesAndComesBack() {
        openNumbersQuiz();
        TextView question = activity.findViewById(R.id.frg_module_numbers_txv_question);
        String firstQuestion = question.getText().toString();
        TextView wrong = option(false);
        // The background before the tap is kept so the test can check that the wrong answer's
        // colour is undone.
        int restingBackground = shadowOf(wrong.getBackground()).getCreatedFromResId();

        wrong.performClick();

        assertEquals(R.drawable.shp_rect_rounded_wrong, shadowOf(wrong.getBackground()).getCreatedFromResId());
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // The vibration must last 500 ms.
        assertEquals(500, shadowOf(vibrator).getMilliseconds());
        // 600 ms covers the 500 ms vibration; afterwards the option has its old background and the
        // question has not changed.
        idle(600);
        assertEquals(restingBackground, shadowOf(wrong.getBackground()).getCreatedFromResId());
        assertEquals(firstQuestion, question.getText().toString());
    }

    private void openNumbersQuiz() {
        // Home tile 1, then tile 2 of its menu.
        AppFlow.open(activity, 1, R.id.frg_shapes_rcv_colors_submodules, 2);
    }

    /** The option showing the right count (right true) or the first one showing another count. */
    private TextView option(boolean right) {
        String question = AppFlow.text(activity, R.id.frg_module_numbers_txv_question);
        String count = String.valueOf(COUNTS.get(question));
        // The options are tried in order 1, 2, 3; an option is returned when whether its text
        // equals the count agrees with right, so right false gives the first option showing
        // another count.
        for (int id : new int[]{R.id.frg_module_numbers_txv_option_1, R.id.frg_module_numbers_txv_option_2, R.id.frg_module_numbers_txv_option_3}) {
            TextView option = activity.findViewById(id);
            if (option.getText().toString().equals(count) == right)
                return option;
        }
        throw new AssertionError("no such option for " + question);
    }
}

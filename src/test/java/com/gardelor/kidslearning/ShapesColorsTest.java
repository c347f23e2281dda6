/*
 * Plays the Shapes and Colors modules under Robolectric through the helpers in AppFlow, starting
 * the app afresh for each test. The learn tests check that next changes the name, picture and
 * sound together. The quiz tests find the right and wrong options at run time, because the layout
 * does not fix their places. A wrong pick must raise the shared failure count and keep the
 * question. A right pick must raise the success count, start the confetti, and move to the next
 * question after about 2.3 s. The shows helper compares pictures by ConstantState.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;
import android.widget.TextView;

import nl.dionsegijn.konfetti.xml.KonfettiView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home > Shapes (learn, choose) and Home > Colors (learn, select), tapped as a child would.
 */
@RunWith(RobolectricTestRunner.class)
public class ShapesColorsTest {

    /**
     * Item positions on Home, passed as the first argument to AppFlow.open.
     */
    private static final int HOME_SHAPES = 2, HOME_COLORS = 3;

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    /**
     * Drawables from the same resource share one ConstantState, so identity means the same
     * picture. An empty view gives false rather than a NullPointerException.
     */
    private boolean shows(ImageView view, int drawableId) {
        return view.getDrawable() != null
                && view.getDrawable().getConstantState() == activity.getDrawable(drawableId).getConstantState();
    }

    /**
     * The five answer pictures of the shape quiz, in layout order.
     */
    private ImageView[] shapePictures() {
        return new ImageView[]{activity.findViewById(R.id.frg_shapes_imv_picture_1),
                activity.findViewById(R.id.frg_shapes_imv_picture_2), activity.findViewById(R.id.frg_shapes_imv_picture_3),
                activity.findViewById(R.id.frg_shapes_imv_picture_4), activity.findViewById(R.id.frg_shapes_imv_picture_5)};
    }

    @Test
    public void shapesLearn_nextShowsAndSaysTheNextShape() {
        AppFlow.open(activity, HOME_SHAPES, R.id.frg_shapes_rcv_shapes_submodules, 0);
        ImageView picture = activity.findViewById(R.id.frg_shapes_imv_picture);
        assertEquals("Arrow", AppFlow.text(activity, R.id.frg_shapes_txv_shapename));
        assertTrue(shows(picture, R.drawable.img_shape_arrow));
        assertEquals(R.raw.arrow, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("Circle", AppFlow.text(activity, R.id.frg_shapes_txv_shapename));
        assertTrue(shows(picture, R.drawable.img_shape_circle));
        assertEquals(R.raw.circle, AppFlow.lastSound());
        // The previous button appears once the first shape has been passed.
        assertTrue(AppFlow.shown(activity, R.id.imv_previous));
    }

    @Test
    public void shapesChoose_wrongPickFailsAndRightPickMovesOn() {
        AppFlow.open(activity, HOME_SHAPES, R.id.frg_shapes_rcv_shapes_submodules, 1);
        assertEquals("Select the arrow", AppFlow.text(activity, R.id.frg_shapes_txv_question));
        assertEquals(R.raw.shp_quiz_arrow, AppFlow.lastSound());
        // right is the one arrow picture, and wrong ends as the last non-arrow picture found in
        // the loop.
        ImageView right = null, wrong = null;
        int arrows = 0;
        for (ImageView picture : shapePictures()) {
            if (shows(picture, R.drawable.img_shape_arrow)) {
                right = picture;
                arrows++;
            } else {
                wrong = picture;
            }
        }
        assertEquals(1, arrows);

        int failures = Defaults.getInstance().globalFailureCount;
        wrong.performClick();
        // Both wrong and right picks start an animation on the tapped picture.
        assertNotNull(wrong.getAnimation());
        AppFlow.idle(100);
        // The failure is counted within 100 ms, and the question stays the same.
        assertEquals(failures + 1, Defaults.getInstance().globalFailureCount);
        assertEquals("Select the arrow", AppFlow.text(activity, R.id.frg_shapes_txv_question));

        int successes = Defaults.getInstance().globalSuccessCount;
        right.performClick();
        assertNotNull(right.getAnimation());
        assertTrue(((KonfettiView) activity.findViewById(R.id.konfettiView)).isActive());
        AppFlow.idle(100);
        assertEquals(successes + 1, Defaults.getInstance().globalSuccessCount);
        // Just after a right pick the question hasn't changed yet; it moves on after a further 2.2
        // s.
        assertEquals("Select the arrow", AppFlow.text(activity, R.id.frg_shapes_txv_question));

        AppFlow.idle(2200);
        assertEquals("Select the circle", AppFlow.text(activity, R.id.frg_shapes_txv_question));
        assertEquals(R.raw.shp_quiz_circle, AppFlow.lastSound());
    }

    @Test
    public void colorsLearn_nextShowsAndSaysTheNextColor() {
        AppFlow.open(activity, HOME_COLORS, R.id.frg_shapes_rcv_colors_submodules, 0);
        TextView name = activity.findViewById(R.id.frg_colors_txv_shapename);
        ImageView picture = activity.findViewById(R.id.frg_colors_imv_picture);
        assertEquals("Red", name.getText().toString());
        // The name is drawn in the colour it names.
        assertEquals(activity.getColor(R.color.module_colors_res_red), name.getCurrentTextColor());
        assertTrue(shows(picture, R.drawable.img_color_red));
        assertEquals(R.raw.red, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("Yellow", name.getText().toString());
        assertEquals(activity.getColor(R.color.module_colors_res_yellow), name.getCurrentTextColor());
        assertTrue(shows(picture, R.drawable.img_color_yellow));
        assertEquals(R.raw.yellow, AppFlow.lastSound());
    }

    @Test
    public void colorsSelect_wrongPickFailsAndRightPickMovesOn() {
        AppFlow.open(activity, HOME_COLORS, R.id.frg_shapes_rcv_colors_submodules, 1);
        ImageView picture = activity.findViewById(R.id.frg_colors_imv_picture);
        assertTrue(shows(picture, R.drawable.img_quiz_red));
        assertEquals(R.raw.color_quiz_1, AppFlow.lastSound());
        // right is the option whose text is "Red", matching the red quiz picture, and wrong is the
        // last other option found.
        TextView right = null, wrong = null;
        for (int id : new int[]{R.id.frg_module_colors_txv_option_1, R.id.frg_module_colors_txv_option_2,
                R.id.frg_module_colors_txv_option_3}) {
            TextView option = activity.findViewById(id);
            if (option.getText().toString().equals("Red")) {
                right = option;
            } else {
                wrong = option;
            }
        }
        assertNotNull(right);

        int failures = Defaults.getInstance().globalFailureCount;
        wrong.performClick();
        AppFlow.idle(100);
        assertEquals(failures + 1, Defaults.getInstance().globalFailureCount);
        assertTrue(shows(picture, R.drawable.img_quiz_red));

        int successes = Defaults.getInstance().globalSuccessCount;
        right.performClick();
        assertTrue(((KonfettiView) activity.findViewById(R.id.konfettiView)).isActive());
        AppFlow.idle(100);
        assertEquals(successes + 1, Defaults.getInstance().globalSuccessCount);
        // After the right pick, its text turns white and the other options lose their click
        // listeners.
        assertEquals(activity.getColor(R.color.white), right.getCurrentTextColor());
        assertFalse(wrong.hasOnClickListeners());

        AppFlow.idle(2200);
        assertTrue(shows(picture, R.drawable.img_quiz_lightgreen));
        assertEquals(R.raw.color_quiz_2, AppFlow.lastSound());
        // The listeners come back with the next question.
        assertTrue(wrong.hasOnClickListeners());
    }
}

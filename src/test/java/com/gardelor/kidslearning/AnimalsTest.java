/*
 * Opens the Animals, Body parts, Fruits and Vegetables and Vehicles screens from Home through
 * AppFlow, each test starting from a fresh MainActivity. The learn-style tests check the name,
 * picture and last sound before and after a next tap. The match tests find each parent's baby from
 * drawable entry names with babyOf, then check the backgrounds after right and wrong pairs, the
 * shared failure count in Defaults, and that touch comes back when the screen is left during the
 * celebration.
 */
package com.gardelor.kidslearning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Home > Animals (learn, alphabets, match), Body parts, Vegetables & Fruits and Vehicles, tapped as
 * a child would.
 */
@RunWith(RobolectricTestRunner.class)
public class AnimalsTest {

    /**
     * Adapter positions of the tiles in Home's list.
     */
    private static final int HOME_ANIMALS = 4, HOME_FRUITS_VEGIES = 5, HOME_VEHICLES = 6, HOME_BODY_PARTS = 8;

    private MainActivity activity;

    @Before
    public void startApp() {
        activity = AppFlow.start();
    }

    @Test
    public void animalsLearn_nextShowsAndSaysTheNextAnimal() {
        // Menu tile 0 of Animals is the learn screen; tiles 1 and 2 are match and alphabets in the
        // tests below.
        AppFlow.open(activity, HOME_ANIMALS, R.id.frg_shapes_rcv_shapes_submodules, 0);
        assertEquals("Cat", AppFlow.text(activity, R.id.frg_animals_txv_name));
        assertEquals(R.drawable.img_animal_cat, AppFlow.picture(activity, R.id.frg_animals_imv_picture));
        assertEquals(R.raw.cat, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("Dog", AppFlow.text(activity, R.id.frg_animals_txv_name));
        assertEquals(R.drawable.img_animal_dog, AppFlow.picture(activity, R.id.frg_animals_imv_picture));
        assertEquals(R.raw.dog, AppFlow.lastSound());
    }

    @Test
    public void animalAlphabets_nextShowsTheNextLetterWithItsAnimal() {
        AppFlow.open(activity, HOME_ANIMALS, R.id.frg_shapes_rcv_shapes_submodules, 2);
        assertEquals("A | Alligator | a·luh·gay·tuh", AppFlow.text(activity, R.id.frg_animal_alphabet_txv_animal));
        assertEquals(R.raw.audio_alpha_animal_a, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("B | Bird | buhd", AppFlow.text(activity, R.id.frg_animal_alphabet_txv_animal));
        assertEquals(R.drawable.img_aa_0_b, AppFlow.picture(activity, R.id.frg_shapes_imv_picture_alphabet));
        assertEquals(R.drawable.img_aa_2_b, AppFlow.picture(activity, R.id.frg_shapes_imv_picture_animal));
        assertEquals(R.raw.audio_alpha_animal_b, AppFlow.lastSound());
    }

    @Test
    public void animalMatch_rightPairIsMarkedAndWrongPairFails() {
        AppFlow.open(activity, HOME_ANIMALS, R.id.frg_shapes_rcv_shapes_submodules, 1);
        int[] parentIds = {R.id.frg_animals_match_imv_parent1, R.id.frg_animals_match_imv_parent2};
        int[] childIds = {R.id.frg_animals_match_imv_child1, R.id.frg_animals_match_imv_child2,
                R.id.frg_animals_match_imv_child3, R.id.frg_animals_match_imv_child4};
        ImageView parent1 = activity.findViewById(parentIds[0]);
        ImageView parent2 = activity.findViewById(parentIds[1]);
        // The babies are found before any tap, from the pictures the screen shows.
        ImageView baby1 = babyOf(parent1, childIds);
        ImageView baby2 = babyOf(parent2, childIds);

        // Tapping a parent and then its own baby is a right pair; the idle lets the click handling
        // run.
        AppFlow.tap(activity, parentIds[0]);
        baby1.performClick();
        AppFlow.idle(100);

        assertEquals(R.drawable.bg_btn_rounded_green_2, shadowOf(parent1.getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_btn_rounded_green_2, shadowOf(baby1.getBackground()).getCreatedFromResId());

        // The count is read before the wrong pair so the check is relative to whatever Defaults
        // already holds.
        int failures = Defaults.getInstance().globalFailureCount;
        AppFlow.tap(activity, parentIds[1]);
        // A selected parent shows the light green background until a baby is tapped.
        assertEquals(R.drawable.bg_btn_rounded_green_light, shadowOf(parent2.getBackground()).getCreatedFromResId());
        ImageView wrongBaby = null;
        // Of the four babies, the last one that belongs to neither of the first two parents is
        // kept, so it cannot match parent 2.
        for (int id : childIds) {
            ImageView child = activity.findViewById(id);
            if (child != baby1 && child != baby2) wrongBaby = child;
        }
        wrongBaby.performClick();
        AppFlow.idle(100);

        // A wrong pair adds one failure, clears both backgrounds, and leaves the earlier right
        // pair marked green.
        assertEquals(failures + 1, Defaults.getInstance().globalFailureCount);
        assertNull(parent2.getBackground());
        assertNull(wrongBaby.getBackground());
        assertEquals(R.drawable.bg_btn_rounded_green_2, shadowOf(parent1.getBackground()).getCreatedFromResId());
    }

    @Test
    public void animalMatch_leavingDuringTheCelebrationGivesTouchBack() {
        AppFlow.open(activity, HOME_ANIMALS, R.id.frg_shapes_rcv_shapes_submodules, 1);
        int[] childIds = {R.id.frg_animals_match_imv_child1, R.id.frg_animals_match_imv_child2,
                R.id.frg_animals_match_imv_child3, R.id.frg_animals_match_imv_child4};
        // Matching all four pairs starts the celebration that turns touch off.
        for (int id : new int[]{R.id.frg_animals_match_imv_parent1, R.id.frg_animals_match_imv_parent2,
                R.id.frg_animals_match_imv_parent3, R.id.frg_animals_match_imv_parent4}) {
            AppFlow.tap(activity, id);
            babyOf(activity.findViewById(id), childIds).performClick();
        }

        // Leaving mid-celebration; after 2300 ms the click-blocking view must be gone again.
        activity.onBackPressed();
        AppFlow.idle(2300);

        assertEquals(View.GONE, activity.findViewById(R.id.disableClickView).getVisibility());
    }

    /** The baby picture that goes with a parent picture: parent_x goes with baby_x. */
    private ImageView babyOf(ImageView parent, int[] childIds) {
        // The parent's drawable entry name with "parent_" replaced by "baby_" names the baby's
        // drawable.
        String babyName = activity.getResources().getResourceEntryName(AppFlow.picture(parent)).replace("parent_", "baby_");
        for (int id : childIds) {
            ImageView child = activity.findViewById(id);
            // The baby is matched on the drawable entry name each child view shows.
            if (activity.getResources().getResourceEntryName(AppFlow.picture(child)).equals(babyName)) return child;
        }
        throw new AssertionError("no baby shown for " + babyName);
    }

    @Test
    public void bodyPartsLearn_nextShowsAndSaysTheNextPart() {
        // Body parts reuse the alphabet screen's text and picture views.
        AppFlow.open(activity, HOME_BODY_PARTS, R.id.frg_shapes_rcv_shapes_submodules, 0);
        assertEquals("Eye | ai", AppFlow.text(activity, R.id.frg_animal_alphabet_txv_animal));
        assertEquals(R.raw.bdyprt_eye, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.imv_next);

        assertEquals("Lip | lip", AppFlow.text(activity, R.id.frg_animal_alphabet_txv_animal));
        assertEquals(R.drawable.img_bdyprt_lips_0, AppFlow.picture(activity, R.id.frg_shapes_imv_picture_alphabet));
        assertEquals(R.raw.bdyprt_lip, AppFlow.lastSound());
    }

    @Test
    public void fruitsAndVegetables_eachTileShowsItsOwnList() {
        // Fruits and Vegetables has its own menu list, and tiles 0 and 1 open fruits and
        // vegetables.
        AppFlow.open(activity, HOME_FRUITS_VEGIES, R.id.frg_shapes_rcv_fnv_submodules, 0);
        assertEquals("Lets learn about fruits", AppFlow.text(activity, R.id.frg_fnv_learn_txv_heading));
        assertEquals("Apple", AppFlow.text(activity, R.id.frg_fnv_txv_name));
        assertEquals(R.drawable.img_fruit_apple, AppFlow.picture(activity, R.id.frg_fnv_imv_picture));
        assertEquals(R.raw.apple, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.frg_fnv_imv_next);
        assertEquals("Banana", AppFlow.text(activity, R.id.frg_fnv_txv_name));
        assertEquals(R.drawable.img_fruit_banana, AppFlow.picture(activity, R.id.frg_fnv_imv_picture));
        assertEquals(R.raw.banana, AppFlow.lastSound());

        // Back to the menu; each idle of 1000 ms lets navigation finish before the next tap.
        AppFlow.tap(activity, R.id.backBtn);
        AppFlow.idle(1000);
        AppFlow.tapItem(activity, R.id.frg_shapes_rcv_fnv_submodules, 1);
        AppFlow.idle(1000);

        assertEquals("Lets learn about vegetables", AppFlow.text(activity, R.id.frg_fnv_learn_txv_heading));
        assertEquals("Beetroot", AppFlow.text(activity, R.id.frg_fnv_txv_name));
        assertEquals(R.drawable.img_vegetable_beetroot, AppFlow.picture(activity, R.id.frg_fnv_imv_picture));
        assertEquals(R.raw.beetroot, AppFlow.lastSound());
    }

    @Test
    public void vehiclesLearn_nextShowsAndSaysTheNextVehicle() {
        // Vehicles has its own next and previous arrows.
        AppFlow.open(activity, HOME_VEHICLES, R.id.frg_shapes_rcv_shapes_submodules, 0);
        assertEquals("Aeroplane", AppFlow.text(activity, R.id.frg_vehicles_txv_name));
        assertEquals(View.GONE, activity.findViewById(R.id.frg_module_vehicles_imv_previous).getVisibility());
        assertEquals(R.raw.aeroplane, AppFlow.lastSound());

        AppFlow.tap(activity, R.id.frg_module_vehicles_imv_next);

        assertEquals("Car", AppFlow.text(activity, R.id.frg_vehicles_txv_name));
        assertEquals(R.drawable.img_vehicle_car, AppFlow.picture(activity, R.id.frg_vehicles_imv_picture));
        // Any visibility but GONE passes, so an invisible arrow would pass as well.
        assertNotEquals(View.GONE, activity.findViewById(R.id.frg_module_vehicles_imv_previous).getVisibility());
        assertEquals(R.raw.car, AppFlow.lastSound());
    }
}

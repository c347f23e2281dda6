package com.gardelor.kidslearning.Utils;

import com.gardelor.kidslearning.Models.VModel_LearningScreen;

import java.util.ArrayList;

/**
 * Adds one learning card (text, sound, picture) to a list.
 */
public class LearningItems {

    public static void add(String text, int soundResource, int imageResource, ArrayList<VModel_LearningScreen> list) {
        list.add(new VModel_LearningScreen(text, soundResource, imageResource));
    }
}

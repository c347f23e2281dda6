package com.gardelor.kidslearning.Utils;

import com.gardelor.kidslearning.ViewModels.VModel_ModuleColorsLearn;

import java.util.ArrayList;

/**
 * Adds one colour (name, sound, picture, colour) to a list.
 */
public class ColorItems {

    public static void add(String name, int soundResource, int imageResource, int colorResource, ArrayList<VModel_ModuleColorsLearn> list) {
        list.add(new VModel_ModuleColorsLearn(name, soundResource, imageResource, colorResource));
    }
}

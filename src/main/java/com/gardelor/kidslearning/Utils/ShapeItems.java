package com.gardelor.kidslearning.Utils;

import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;

import java.util.ArrayList;

/**
 * Adds one shape (name, sound, picture) to a list.
 */
public class ShapeItems {

    public static void add(String name, int soundResource, int imageResource, ArrayList<VModel_ModuleShapesLearn> list) {
        list.add(new VModel_ModuleShapesLearn(name, soundResource, imageResource));
    }
}

package android.support.v4.media;

import com.gardelor.kidslearning.ViewModels.VModel_ModuleShapesLearn;

import java.util.ArrayList;

/**
 * Adds one shape (name, sound, picture) to a list.
 */
public class b_2 {

    public static void f(String name, int soundResource, int imageResource, ArrayList<VModel_ModuleShapesLearn> list) {
        list.add(new VModel_ModuleShapesLearn(name, soundResource, imageResource));
    }
}

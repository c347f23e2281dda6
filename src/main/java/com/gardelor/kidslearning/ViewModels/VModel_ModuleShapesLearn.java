/*
 * Holds one shape entry: a shape name with two ints, one for image and one for sound, set by the
 * constructor and exposed through getters and setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_ModuleShapesLearn {
    public String shapeName;
    public int imageResource;
    public int soundResource;

    /**
     * The argument order is name, sound, image, while the fields are declared as image before
     * sound. Both are ints, so a reversed call compiles but swaps them.
     */
    public VModel_ModuleShapesLearn(String shapeName, int soundResource, int imageResource) {
        this.shapeName = shapeName;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getShapeName() {
        return shapeName;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setShapeName(String shapeName) {
        this.shapeName = shapeName;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }
}

package com.gardelor.kidslearning.ViewModels;

/**
 * Holds one fruit or vegetable with its name, sound and image. The argument order is sound, then
 * image, as the learn screen passes them through FruitsVegiesRegistrar.addLearnItem.
 */
public class VModel_ModuleFruitsVegiesLearn {
    public String name;
    public int soundResource;
    public int imageResource;

    public VModel_ModuleFruitsVegiesLearn(String name, int soundResource, int imageResource) {
        this.name = name;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
    }

    public String getName() {
        return name;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public int getImageResource() {
        return imageResource;
    }
}

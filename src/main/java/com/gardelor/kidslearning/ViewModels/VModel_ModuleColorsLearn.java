/*
 * Describes one colour entry: a colour name plus three ints for sound, image and colour. The
 * constructor sets them in that order, and getters and setters expose each field singly.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_ModuleColorsLearn {
    public String colorName;
    public int soundResource,imageResource,colorResource;

    /**
     * The three int arguments go in the order sound, image, colour, matching the field
     * declaration. Swapping any of them is not caught.
     */
    public VModel_ModuleColorsLearn(String colorName, int soundResource, int imageResource, int colorResource) {
        this.colorName = colorName;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
        this.colorResource = colorResource;
    }

    public String getColorName() {
        return colorName;
    }

    public int getColorResource() {
        return colorResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public void setColorName(String colorName) {
        this.colorName = colorName;
    }

    public void setColorResource(int colorResource) {
        this.colorResource = colorResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }
}

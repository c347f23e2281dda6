/*
 * Holds one learning-screen item: a text and two int values, soundResource and imageResource,
 * exposed as public fields and through getters and setters.
 */
package com.gardelor.kidslearning.Models;

public class VModel_LearningScreen {

    public String text;

    public int soundResource;

    public int imageResource;

    /**
     * Arguments are stored as given, in the order text, sound, image; nothing is checked, so null
     * text stays null.
     */
    public VModel_LearningScreen(String text,  int soundResource, int imageResource) {
        this.text = text;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public String getText() {
        return text;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Holds one emotion entry made of two strings, a text and an emotion name, and two ints for sound
 * and image. The constructor sets all four, and each accessor touches exactly one field.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_Emotions {
    public String text,emotionName;
    public int soundResource,imageResource;

    /**
     * Both string arguments come first, text then emotion name, and then sound before image.
     * Mixing up either same-typed pair still compiles.
     */
    public VModel_Emotions(String text, String emotionName, int soundResource, int imageResource) {
        this.text = text;
        this.emotionName = emotionName;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
    }

    public String getEmotionName() {
        return emotionName;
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

    public void setEmotionName(String emotionName) {
        this.emotionName = emotionName;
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

/*
 * Bundles a text string with four int values for one animal-alphabet entry. The constructor fills
 * every field, and each getter and setter reads or replaces one field without checks.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_AnimalAlphabets {
    public String text;
    public int soundResource;
    public int alphabetImageResource;
    public int alphaAnimalImageResource;
    public int animalImageResource;

    /**
     * Arguments are assigned by position, and four of them are ints, so swapping any two compiles
     * but stores the wrong value. The order is text, sound, alphabet image, alpha-animal image,
     * animal image.
     */
    public VModel_AnimalAlphabets(String text, int soundResource, int alphabetImageResource, int alphaAnimalImageResource, int animalImageResource) {
        this.text = text;
        this.soundResource = soundResource;
        this.alphabetImageResource = alphabetImageResource;
        this.alphaAnimalImageResource = alphaAnimalImageResource;
        this.animalImageResource = animalImageResource;
    }

    public int getAlphaAnimalImageResource() {
        return alphaAnimalImageResource;
    }

    public int getAlphabetImageResource() {
        return alphabetImageResource;
    }

    public int getAnimalImageResource() {
        return animalImageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public String getText() {
        return text;
    }

    public void setAlphaAnimalImageResource(int alphaAnimalImageResource) {
        this.alphaAnimalImageResource = alphaAnimalImageResource;
    }

    public void setAlphabetImageResource(int alphabetImageResource) {
        this.alphabetImageResource = alphabetImageResource;
    }

    public void setAnimalImageResource(int animalImageResource) {
        this.animalImageResource = animalImageResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }

    public void setText(String text) {
        this.text = text;
    }
}

/*
 * Holds one letter entry: an int index, the letter string, a word for it, and three ints for
 * sound, picture and letter image. The constructor takes all six, and accessors read or replace
 * each one independently.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_ModuleAlphabets {
    public int index;
    public String alphabet;
    public String wordForAlphabet;
    public int soundResource;
    public int imageResource;
    public int alphabetImageResource;

    /**
     * The letter-image value is the sixth and last argument, after the picture value. Since sound,
     * picture and letter image are all ints, passing them out of order compiles but stores the
     * wrong value. Nothing checks the index.
     */
    public VModel_ModuleAlphabets(int index, String alphabet, String wordForAlphabet, int soundResource, int imageResource,int alphabetImageResource) {
        this.index = index;
        this.alphabet = alphabet;
        this.wordForAlphabet = wordForAlphabet;
        this.soundResource = soundResource;
        this.imageResource = imageResource;
        this.alphabetImageResource=alphabetImageResource;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public int getAlphabetImageResource() {
        return alphabetImageResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getIndex() {
        return index;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public String getWordForAlphabet() {
        return wordForAlphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public void setAlphabetImageResource(int alphabetImageResource) {
        this.alphabetImageResource = alphabetImageResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }

    public void setWordForAlphabet(String wordForAlphabet) {
        this.wordForAlphabet = wordForAlphabet;
    }
}

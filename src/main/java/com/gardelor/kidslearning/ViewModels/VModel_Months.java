/*
 * Describes one month: a name, a month index kept as a String, three ints for audio, background
 * and animation, and a list of nested MonthAlphabets entries. Callers build the MonthAlphabets
 * objects into an ArrayList and pass it to the constructor, which stores it without copying. The
 * nested entries have the same shape as VModel_Days.DayAlphabets but are a separate, unrelated
 * type.
 */
package com.gardelor.kidslearning.ViewModels;

import java.util.ArrayList;

public class VModel_Months {
    public String monthName;
    /**
     * Stored as a String, not an int, so it is compared and displayed as text. For example, "1"
     * and "01" are different values, and no numeric check is made.
     */
    public String monthIndex;
    public int monthAudioResource;
    public int monthBgResource;
    public int monthLottieResource;
    public ArrayList<MonthAlphabets> lstMonthAlphabets;

    /**
     * Parameter order is name, index, audio, background, animation, list, and the three ints
     * between index and list can be swapped without a compile error. The list reference is kept as
     * given, so later changes to the caller's list appear here, and null is accepted. Assigning
     * the animation field last has no effect on the result, since the assignments are independent.
     */
    public VModel_Months(String monthName, String monthIndex, int monthAudioResource, int monthBgResource,int monthLottieResource, ArrayList<MonthAlphabets> lstMonthAlphabets) {
        this.monthName = monthName;
        this.monthIndex = monthIndex;
        this.monthAudioResource = monthAudioResource;
        this.monthBgResource = monthBgResource;
        this.lstMonthAlphabets = lstMonthAlphabets;
        this.monthLottieResource=monthLottieResource;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this month's entries.
     */
    public ArrayList<MonthAlphabets> getLstMonthAlphabets() {
        return lstMonthAlphabets;
    }

    public int getMonthAudioResource() {
        return monthAudioResource;
    }

    public int getMonthBgResource() {
        return monthBgResource;
    }

    public String getMonthIndex() {
        return monthIndex;
    }

    public int getMonthLottieResource() {
        return monthLottieResource;
    }

    public String getMonthName() {
        return monthName;
    }

    public void setLstMonthAlphabets(ArrayList<MonthAlphabets> lstMonthAlphabets) {
        this.lstMonthAlphabets = lstMonthAlphabets;
    }

    public void setMonthAudioResource(int monthAudioResource) {
        this.monthAudioResource = monthAudioResource;
    }

    public void setMonthBgResource(int monthBgResource) {
        this.monthBgResource = monthBgResource;
    }

    public void setMonthIndex(String monthIndex) {
        this.monthIndex = monthIndex;
    }

    public void setMonthLottieResource(int monthLottieResource) {
        this.monthLottieResource = monthLottieResource;
    }

    public void setMonthName(String monthName) {
        this.monthName = monthName;
    }

    /**
     * Static nested type, so entries can be created on their own before being placed into a
     * month's list. An entry has no link back to that month.
     */
    public static class MonthAlphabets {
        public String alphabet;
        public int alphabetAudioResource;
        public int alphabetImageResource;

        /**
         * Arguments go in the order alphabet, audio, image. The two int arguments are not checked
         * and can be swapped silently.
         */
        public MonthAlphabets(String alphabet, int alphabetAudioResource, int alphabetImageResource) {
            this.alphabet = alphabet;
            this.alphabetAudioResource = alphabetAudioResource;
            this.alphabetImageResource = alphabetImageResource;
        }

        public String getAlphabet() {
            return alphabet;
        }

        public int getAlphabetAudioResource() {
            return alphabetAudioResource;
        }

        public int getAlphabetImageResource() {
            return alphabetImageResource;
        }

        public void setAlphabet(String alphabet) {
            this.alphabet = alphabet;
        }

        public void setAlphabetAudioResource(int alphabetAudioResource) {
            this.alphabetAudioResource = alphabetAudioResource;
        }

        public void setAlphabetImageResource(int alphabetImageResource) {
            this.alphabetImageResource = alphabetImageResource;
        }
    }
}

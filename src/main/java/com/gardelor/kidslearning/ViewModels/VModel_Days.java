/*
 * Pairs a day name and an int with a list of nested DayAlphabets entries, each holding one
 * alphabet string and two ints. Callers build the DayAlphabets objects, put them in an ArrayList
 * and hand that list to the constructor.
 */
package com.gardelor.kidslearning.ViewModels;

import java.util.ArrayList;

public class VModel_Days {
    public String dayName;
    public int dayAudioResource;
    public ArrayList<DayAlphabets> lstDayAlphabets;

    /**
     * The list reference is stored as given, not copied. Later changes to the caller's list, or to
     * the list returned by getLstDayAlphabets, show up in this object. A null list is accepted
     * without a check.
     */
    public VModel_Days(String dayName, int dayAudioResource, ArrayList<DayAlphabets> lstDayAlphabets) {
        this.dayName = dayName;
        this.dayAudioResource = dayAudioResource;
        this.lstDayAlphabets = lstDayAlphabets;
    }

    public int getDayAudioResource() {
        return dayAudioResource;
    }

    public String getDayName() {
        return dayName;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through it changes this day's
     * contents.
     */
    public ArrayList<DayAlphabets> getLstDayAlphabets() {
        return lstDayAlphabets;
    }

    public void setDayAudioResource(int dayAudioResource) {
        this.dayAudioResource = dayAudioResource;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public void setLstDayAlphabets(ArrayList<DayAlphabets> lstDayAlphabets) {
        this.lstDayAlphabets = lstDayAlphabets;
    }

    /**
     * Static nested type, so an entry can be created without an enclosing VModel_Days. An entry is
     * not tied to the day whose list it is later placed in.
     */
    public static class DayAlphabets {
        public String alphabet;
        public int alphabetAudioResource;
        public int alphabetImageResource;

        /**
         * Arguments go in the order alphabet, audio, image. The two ints can be swapped without a
         * compile error.
         */
        public DayAlphabets(String alphabet, int alphabetAudioResource, int alphabetImageResource) {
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

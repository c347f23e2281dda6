/*
 * Describes one animal for a matching activity: an int index, a name, and three int values for
 * sound, parent image and baby image. The fields are public and also reachable through plain
 * getters and setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_AnimalMatching {
    public String name;
    public int index;
    public int soundResource;
    public int parentImageResource;
    public int babyImageResource;

    /**
     * The index comes first here, before the name, even though the name field is declared first.
     * Nothing checks that indexes are unique or in any range.
     */
    public VModel_AnimalMatching(int index, String name, int soundResource, int parentImageResource, int babyImageResource) {
        this.index=index;
        this.name = name;
        this.soundResource = soundResource;
        this.parentImageResource = parentImageResource;
        this.babyImageResource = babyImageResource;
    }

    public int getBabyImageResource() {
        return babyImageResource;
    }

    public int getIndex() {
        return index;
    }

    public String getName() {
        return name;
    }

    public int getParentImageResource() {
        return parentImageResource;
    }

    public int getSoundResource() {
        return soundResource;
    }

    public void setBabyImageResource(int babyImageResource) {
        this.babyImageResource = babyImageResource;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParentImageResource(int parentImageResource) {
        this.parentImageResource = parentImageResource;
    }

    public void setSoundResource(int soundResource) {
        this.soundResource = soundResource;
    }
}

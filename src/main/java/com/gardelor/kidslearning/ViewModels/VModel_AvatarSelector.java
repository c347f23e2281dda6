/*
 * Pairs two int values, an image and a background, set once by the constructor and changeable
 * through setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_AvatarSelector {
    public int imageResource;
    public int backgroundResource;

    /**
     * Both arguments are ints, so passing them in reverse order still compiles and silently swaps
     * image and background.
     */
    public VModel_AvatarSelector(int imageResource, int backgroundResource) {
        this.imageResource = imageResource;
        this.backgroundResource = backgroundResource;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getImageResource() {
        return imageResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }
}

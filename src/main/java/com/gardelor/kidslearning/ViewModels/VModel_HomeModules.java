/*
 * Describes one home-screen module entry: a name, a subtitle, three int values for image, accent
 * and background, and an int index. All are set by the constructor and exposed through public
 * fields, getters and setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_HomeModules {
    public String name, subtitle;
    public int imageResource;
    public int backgroundResource;
    public int accentResource;
    public int index;

    /**
     * The argument order is image, accent, background, while the fields are declared as image,
     * background, accent. Callers must follow this parameter order, because all three are ints and
     * a mix-up compiles silently. The index is last and is not checked.
     */
    public VModel_HomeModules(String name, String subtitle, int imageResource, int accentResource, int backgroundResource,int index) {
        this.name = name;
        this.subtitle = subtitle;
        this.imageResource = imageResource;
        this.accentResource = accentResource;
        this.backgroundResource = backgroundResource;
        this.index=index;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getName() {
        return name;
    }

    public int getImageResource() {
        return imageResource;
    }

    public int getBackgroundResource() {
        return backgroundResource;
    }

    public int getAccentResource() {
        return accentResource;
    }

    public int getIndex() {
        return index;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setBackgroundResource(int backgroundResource) {
        this.backgroundResource = backgroundResource;
    }

    public void setAccentResource(int accentResource) {
        this.accentResource = accentResource;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}

/*
 * Describes one submodule entry: an int navigation id, an int image value and a module name
 * string. All three are set by the constructor and exposed through getters and setters.
 */
package com.gardelor.kidslearning.ViewModels;

public class VModel_Submodules {
    public int navigationId;
    public int imageResource;
    public String moduleName;

    /**
     * The navigation id and the image value are both ints and come first, so reversing them
     * compiles but stores each in the other's field. Nothing checks either value.
     */
    public VModel_Submodules(int navigationId, int imageResource, String moduleName) {
        this.navigationId = navigationId;
        this.imageResource = imageResource;
        this.moduleName = moduleName;
    }

    public int getImageResource() {
        return imageResource;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getNavigationId() {
        return navigationId;
    }

    public void setImageResource(int imageResource) {
        this.imageResource = imageResource;
    }

    public void setModuleName(String moduleName) {
        this.moduleName = moduleName;
    }

    public void setNavigationId(int navigationId) {
        this.navigationId = navigationId;
    }
}

// Stand-in for the ad network SDK's ad view controller: its container and its pending cleanup.
package app.ads.view;

public final class AdController {
    public final AdContainerInfo container;
    public Runnable cleanupTask;

    public AdController(AdContainerInfo container) {
        this.container = container;
    }
}

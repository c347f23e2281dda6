// Stand-in for the ad network SDK's ad container: its ids, the module its messages go to, and
// whether it is kept alive or destroyed.
package app.ads.view;

public final class AdContainerInfo {
    public int containerId;
    public String sessionId;
    public int target;
    public boolean keepAlive;
    public boolean isDestroyed;

    public int getId() {
        return containerId;
    }
}

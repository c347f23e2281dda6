// Stand-in for the ad network SDK's message to an ad module: a type, the target module and a JSON
// payload.
package app.ads.view;

public final class AdMessage {
    public final String type;
    public final int target;
    public final JsonMessage payload;

    public AdMessage(String type, int target, JsonMessage payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Hands the message to the manager's outbox for the ad module.
     */
    public void send() {
        AdManager manager = AdServices.getManager();
        synchronized (manager.outbox) {
            manager.outbox.add(this);
        }
    }
}

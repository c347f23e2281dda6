// Stand-in for the analytics connector interface: registering a listener for an origin gives a
// handle, or null when that origin already has one.
package connection;

import analytics.ConnectorListener;

public interface AnalyticsConnection {
    Handle registerListener(String origin, ConnectorListener listener);

    interface Handle {
    }
}

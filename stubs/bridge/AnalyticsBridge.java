// Stand-in for the crash reporter's event logger that logs through the analytics connector.
package bridge;

import connection.AnalyticsConnection;

public final class AnalyticsBridge {
    public final AnalyticsConnection connector;

    public AnalyticsBridge(AnalyticsConnection connector) {
        this.connector = connector;
    }
}

// Stand-in for the crash reporter's session reporting coordinator (the code only checks it is
// there).
package crashlytics;

public final class ReportingCoordinator {
}

// Stand-in for the library-version component: the extractor of a version value from the context.
package versions;

public interface VersionComponent {
    interface Extractor {
        String getInstallerName(Object context);
    }
}

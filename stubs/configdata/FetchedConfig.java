// Stand-in for the remote-config library's fetched config container (the code only casts to it).
package configdata;

public final class FetchedConfig {
}

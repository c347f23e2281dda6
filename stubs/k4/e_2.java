// Stand-in for the transport runtime's payload transformer under its minified name: turns an event
// into the form it is sent in.
package k4;

public interface e_2 {
    Object apply(Object value);
}

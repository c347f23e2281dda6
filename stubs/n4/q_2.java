// Stand-in for the transport runtime's transport context under its minified name; its builder-made
// form is records.EventFilter.
package n4;

public abstract class q_2 {
}

// Stand-in for the transport runtime's synchronization guard under its minified name: a_2 is a
// critical section, run by b().
package v4;

public interface b_2 {
    interface a_2 {
        Object b();
    }
}

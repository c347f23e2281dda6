// Stand-in for Play Core's task completion listener under its minified name.
package m6;

public interface a_2 {
    void a(d_2 task);
}

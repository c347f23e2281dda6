// Stand-in for Play Core's task under its minified name: a() is its exception, b() its result,
// c() whether it succeeded.
package m6;

public abstract class d_2<ResultT> {
    public abstract Exception a();

    public abstract ResultT b();

    public abstract boolean c();
}

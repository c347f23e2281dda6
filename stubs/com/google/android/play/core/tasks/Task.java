// Stand-in for Play Core's task (Task): getException(), getResult() and isSuccessful().
package com.google.android.play.core.tasks;

public abstract class Task<ResultT> {
    public abstract Exception getException();

    public abstract ResultT getResult();

    public abstract boolean isSuccessful();
}

// Stand-in for androidx.lifecycle.Lifecycle: holds the current State of its owner, which the owner sets.
package androidx.lifecycle;

public class Lifecycle {

    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    private State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }
}

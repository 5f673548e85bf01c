// Stand-in for androidx.lifecycle.Lifecycle (obfuscated name b.u.i): b() is getCurrentState().
package b.u;

public class i {

    public enum c_2 { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    private c_2 state = c_2.INITIALIZED;

    public c_2 b() {
        return state;
    }

    public void setState(c_2 state) {
        this.state = state;
    }
}

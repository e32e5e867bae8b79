package app.video.listeners.common.scope.state.holder;

/**
 * The state current on this process; swap installs a new one and hands back the old.
 */
public class ScopedState {
    public static ScopedState current;

    public static synchronized ScopedState swap(ScopedState state) {
        ScopedState previous = current;
        current = state;
        return previous;
    }
}

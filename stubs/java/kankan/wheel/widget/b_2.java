package kankan.wheel.widget;

/**
 * Stand-in for the kankan android-wheel library's change listener, which no registry serves:
 * called by {@link WheelView} whenever its current item changes.
 */
public interface b_2 {
    /** The current item of the given wheel has changed. */
    void a(WheelView wheel);
}

package unnamed;

/**
 * Told when an animation starts (b) and ends (c).
 */
public interface AnimationStateListener {
    void b();

    void c();
}

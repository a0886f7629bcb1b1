package unnamed;

/**
 * Told when an animation starts and ends.
 */
public interface AnimationStateListener {
    void onAnimationStart();

    void onAnimationEnd();
}

package unnamed;

import androidx.activity.OnBackPressedDispatcher;

/**
 * Implementers expose the dispatcher on which back-press callbacks are registered.
 */
public interface OnBackPressedOwner extends fe {
    OnBackPressedDispatcher getOnBackPressedDispatcher();
}

package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon of the text field textInputLayout.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout textInputLayout;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public abstract void initialize();
}

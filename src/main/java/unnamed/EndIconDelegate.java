package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Sets up the end icon of the text field a.
 */
public abstract class EndIconDelegate {
    public final TextInputLayout a;

    public EndIconDelegate(TextInputLayout textInputLayout) {
        this.a = textInputLayout;
    }

    public abstract void a();
}

package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * initialize() leaves the end icon with no click listener, drawable or content description.
 */
public class ClearEndIconDelegate extends EndIconDelegate {

    public ClearEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void initialize() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}

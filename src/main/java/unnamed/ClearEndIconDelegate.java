package unnamed;

import com.google.android.material.textfield.TextInputLayout;

/**
 * a() leaves the end icon with no click listener, drawable or content description.
 */
public class ClearEndIconDelegate extends EndIconDelegate {

    public ClearEndIconDelegate(TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    @Override
    public void a() {
        a.setEndIconOnClickListener(null);
        a.setEndIconDrawable(null);
        a.setEndIconContentDescription(null);
    }
}

package unnamed;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * An alert dialog builder whose parameters are open to the caller.
 */
public final class AlertDialogs {
    public static final class Params {
        public final Context mContext;
        public int mIconId;
        public CharSequence mTitle;
        public CharSequence mMessage;
        public CharSequence mPositiveButtonText;
        public DialogInterface.OnClickListener mPositiveButtonListener;
        public CharSequence mNegativeButtonText;
        public DialogInterface.OnClickListener mNegativeButtonListener;

        Params(Context context) {
            mContext = context;
        }
    }

    public static final class Builder {
        public final Params params;

        public Builder(Context context) {
            params = new Params(context);
        }

        public AlertDialog create() {
            return new AlertDialog.Builder(params.mContext)
                .setIcon(params.mIconId)
                .setTitle(params.mTitle)
                .setMessage(params.mMessage)
                .setPositiveButton(params.mPositiveButtonText, params.mPositiveButtonListener)
                .setNegativeButton(params.mNegativeButtonText, params.mNegativeButtonListener)
                .create();
        }
    }
}

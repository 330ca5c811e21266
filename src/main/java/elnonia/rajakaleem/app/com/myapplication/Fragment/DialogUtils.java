/*
 * Builds a two-button confirm dialog with the given title and message, wiring OK and Cancel to the
 * caller's listeners.
 */
package elnonia.rajakaleem.app.com.myapplication.Fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import elnonia.rajakaleem.app.com.myapplication.R;

public final class DialogUtils {

    /**
     * The dialog is only created, not shown; the caller must call show() on the returned Dialog.
     */
    public static Dialog createConfirmDialog(Context context, String title, String message,
                                             DialogInterface.OnClickListener positiveListener,
                                             DialogInterface.OnClickListener negativeListener) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.dialog_action_ok, positiveListener);

        // Cancel uses the app's own string resource, like OK, so both buttons follow the app's
        // translations.
        builder.setNegativeButton(R.string.dialog_action_cancel, negativeListener);
        return builder.create();
    }
}

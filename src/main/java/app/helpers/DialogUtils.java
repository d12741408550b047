/*
 * Helpers that build and show dialogs with fixed text sizes. Most build a MaterialDialog, pass it
 * through applyTextSizes, then show it, while showNoteEditor uses a platform AlertDialog to edit
 * the text of a given TextView. The variants return silently on a null context, except the OK
 * dialogs and showNoteEditor, which use it directly. The yes/no, buy and code dialogs are
 * non-cancelable, so the user must press a button to close them.
 */
package app.helpers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dorrovo.quachatho.R;


public class DialogUtils {

    /**
     * Sizes are in dp: 18 for the title and 16 for the body and both action buttons. The same
     * dialog is returned so a call can chain show().
     */
    public static MaterialDialog applyTextSizes(MaterialDialog dialog) {
        dialog.getTitleView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // getContentView() may return null and is checked; the title view and action buttons are used without a check.
        if (dialog.getContentView() != null)
            dialog.getContentView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        // Both buttons are sized even when a dialog sets only a positive text, as the OK dialogs
        // do.
        dialog.getActionButton(DialogAction.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dialog.getActionButton(DialogAction.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        return dialog;
    }

    /**
     * Resolves both string ids before building; yesClick is wired to the positive button and
     * noClick to the negative one.
     */
    public static void showYesNoDialogById(Context context, int titleId, int messageId, MaterialDialog.SingleButtonCallback yesClick, MaterialDialog.SingleButtonCallback noClick) {
        if (context == null) return;

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(context.getString(titleId))
                .content(context.getString(messageId))
                .cancelable(false)
                .positiveText(R.string.action_yes)
                .onPositive(yesClick)
                .negativeText(R.string.action_no)
                .onNegative(noClick)
                .build();
        applyTextSizes(dialog).show();
    }

    /**
     * Same as showYesNoDialogById, but with ready-made strings passed to the builder unchanged.
     */
    public static void showYesNoDialog(Context context, String title, String message, MaterialDialog.SingleButtonCallback yesClick, MaterialDialog.SingleButtonCallback noClick) {
        if (context == null) return;

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(title)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.action_yes)
                .onPositive(yesClick)
                .negativeText(R.string.action_no)
                .onNegative(noClick)
                .build();
        applyTextSizes(dialog).show();
    }

    /**
     * Passes messageId straight to content() rather than resolving it first, and never calls
     * cancelable(), so the builder's default applies. Unlike the yes/no variants, it does not
     * check for a null context.
     */
    public static void showOkDialogById(Context context, int messageId, MaterialDialog.SingleButtonCallback onClick) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(messageId)
                .positiveText(R.string.action_ok)
                .onPositive(onClick)
                .build();
        applyTextSizes(dialog).show();
    }

    /**
     * cancelable is passed to cancelable(), where the other variants always pass false.
     */
    public static void showCancelableOkDialog(Context context, Boolean cancelable, String message, MaterialDialog.SingleButtonCallback onClick) {
        // There is no null check on context here either, and the message is a plain string.
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(message)
                .cancelable(cancelable)
                .positiveText(R.string.action_ok)
                .onPositive(onClick)
                .build();
        applyTextSizes(dialog).show();
    }


    /**
     * String version of showOkDialogById, with the same builder defaults and no context check.
     */
    public static void showOkDialog(Context context, String message, MaterialDialog.SingleButtonCallback onClick) {
        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .content(message)
                .positiveText(R.string.action_ok)
                .onPositive(onClick)
                .build();
        applyTextSizes(dialog).show();
    }


    /**
     * title() gets null, and the buy action is paired with the negative button through onNegative().
     */
    public static void showBuyDialog(Context context, String message, MaterialDialog.SingleButtonCallback okClick, MaterialDialog.SingleButtonCallback buyClick) {
        // okClick handles the OK button and buyClick the buy-now button; a null context returns
        // before anything is built.
        if (context == null) return;

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(null)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.action_ok)
                .onPositive(okClick)
                .negativeText(R.string.action_ok_buy_now)
                .onNegative(buyClick)
                .build();
        applyTextSizes(dialog).show();
    }

    /**
     * Opens an editor prefilled with noteView's text. Done writes the trimmed text back to
     * noteView and Cancel leaves it unchanged; both hide the keyboard.
     */
    public static void showNoteEditor(final Context context, final TextView noteView) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate and set the layout for the dialog
        View descriptView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_take_note, null, false);
        // edtNote is final so that both click listeners can read it.
        final EditText edtNote = descriptView.findViewById(R.id.edtNote);
        edtNote.setText(noteView.getText());
        // Places the cursor after the last character, so typing appends to the note.
        edtNote.setSelection(noteView.getText().length());
        builder
                .setView(descriptView)
                // Add action buttons
                .setPositiveButton(context.getString(R.string.action_done),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // Trimming drops leading and trailing whitespace, so a note of
                                // only spaces becomes empty.
                                noteView.setText(edtNote.getText().toString().trim());

                                KeyboardUtils.hideKeyboard(context, edtNote);
                            }
                        }
                )
                .setNegativeButton(context.getString(R.string.action_cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                KeyboardUtils.hideKeyboard(context, edtNote);
                                dialog.dismiss();
                            }
                        }
                );

        AlertDialog dialog = builder.create();

        dialog.show();
        // getWindow() is used after show(); the soft-input mode asks for the keyboard to be
        // visible when the window takes focus.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edtNote.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for the focused editor with the implicit flag.
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

    }

    /**
     * Same layout as showBuyDialog, with the add-code action on the positive button and cancel on the negative one.
     */
    public static void showRabbitCodeDialog(Context context, String message, MaterialDialog.SingleButtonCallback addCodeClick, MaterialDialog.SingleButtonCallback cancelClick) {
        if (context == null) return;

        MaterialDialog dialog = new MaterialDialog.Builder(context)
                .title(null)
                .content(message)
                .cancelable(false)
                .positiveText(R.string.txt_add_rabbit_code)
                .onPositive(addCodeClick)
                .negativeText(R.string.action_cancel)
                .onNegative(cancelClick)
                .build();
        applyTextSizes(dialog).show();
    }
}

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

import com.dorrovo.quachatho.R;

import utils.KeyboardUtils;

public class DialogUtils {

    /**
     * Sizes are in dip, so they scale with screen density but not with the user's font scale. The
     * same dialog is returned so callers can chain show().
     */
    public static m1.f_2 applyTextSizes(m1.f_2 dialog) {
        dialog.l().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        // h() may return null and is checked; the views from l() and e() are used without a check.
        if (dialog.h() != null)
            dialog.h().setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dialog.e(m1.b_2.NEGATIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        dialog.e(m1.b_2.POSITIVE).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        return dialog;
    }

    public static void showYesNoDialogById(Context context, int titleId, int messageId, m1.f_2.l_2 yesClick, m1.f_2.l_2 noClick) {
        // A null context returns quietly: no dialog is shown and no callback runs.
        if (context == null) return;

        m1.f_2 dialog = new m1.f_2.d_2(context)
                .s(context.getString(titleId))
                .h(context.getString(messageId))
                .c(false)
                .n(R.string.action_yes)
                .m(yesClick)
                .j(R.string.action_no)
                .l(noClick)
                .b();
        applyTextSizes(dialog).show();
    }

    public static void showYesNoDialog(Context context, String title, String message, m1.f_2.l_2 yesClick, m1.f_2.l_2 noClick) {
        if (context == null) return;

        m1.f_2 dialog = new m1.f_2.d_2(context)
                .s(title)
                .h(message)
                .c(false)
                .n(R.string.action_yes)
                .m(yesClick)
                .j(R.string.action_no)
                .l(noClick)
                .b();
        applyTextSizes(dialog).show();
    }

    /**
     * Unlike the yes/no variants, this has no null-context guard, so context must be non-null.
     */
    public static void showOkDialogById(Context context, int messageId, m1.f_2.l_2 onClick) {
        m1.f_2 dialog = new m1.f_2.d_2(context)
                .f(messageId)
                .n(R.string.action_ok)
                .m(onClick)
                .b();
        applyTextSizes(dialog).show();
    }

    /**
     * checkable is passed to c(), where the other variants always pass false.
     */
    public static void showCheckableOkDialog(Context context, Boolean checkable, String message, m1.f_2.l_2 onClick) {
        m1.f_2 dialog = new m1.f_2.d_2(context)
                .h(message)
                .c(checkable)
                .n(R.string.action_ok)
                .m(onClick)
                .b();
        applyTextSizes(dialog).show();
    }


    public static void showOkDialog(Context context, String message, m1.f_2.l_2 onClick) {
        m1.f_2 dialog = new m1.f_2.d_2(context)
                .h(message)
                .n(R.string.action_ok)
                .m(onClick)
                .b();
        applyTextSizes(dialog).show();
    }


    /**
     * s() gets null, and the buy action is paired with the j() button through l().
     */
    public static void showBuyDialog(Context context, String message, m1.f_2.l_2 okClick, m1.f_2.l_2 buyClick) {
        if (context == null) return;

        m1.f_2 dialog = new m1.f_2.d_2(context)
                .s(null)
                .h(message)
                .c(false)
                .n(R.string.action_ok)
                .m(okClick)
                .j(R.string.action_ok_buy_now)
                .l(buyClick)
                .b();
        applyTextSizes(dialog).show();
    }

    /**
     * Opens an editor prefilled with the note. Done writes the trimmed text back, Cancel leaves
     * noteView unchanged, and both hide the keyboard.
     */
    public static void showNoteEditor(final Context context, final TextView noteView) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        // Inflate and set the layout for the dialog
        View descriptView = LayoutInflater.from(context).inflate(R.layout.layout_dialog_take_note, null, false);
        final EditText edtNote = (EditText) descriptView.findViewById(R.id.edtNote);
        edtNote.setText(noteView.getText());
        // Puts the cursor after the prefilled text.
        edtNote.setSelection(noteView.getText().length());
        builder
                .setView(descriptView)
                // Add action buttons
                .setPositiveButton(context.getString(R.string.action_done),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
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
        // Called after show(). It asks for the keyboard when the window takes focus, and the
        // explicit toggle below requests it right away.
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        edtNote.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);

    }

    /**
     * Same layout as showBuyDialog, with the add-code action on the n() button and cancel on j().
     */
    public static void showRabbitCodeDialog(Context context, String message, m1.f_2.l_2 onClick1, m1.f_2.l_2 onClick2) {
        if (context == null) return;

        m1.f_2 dialog = new m1.f_2.d_2(context)
                .s(null)
                .h(message)
                .c(false)
                .n(R.string.txt_add_rabbit_code)
                .m(onClick1)
                .j(R.string.action_cancel)
                .l(onClick2)
                .b();
        applyTextSizes(dialog).show();
    }
}

/*
 * Helpers that drive Robolectric screens the way a user would. After each action they run the
 * pending main-looper work, so listeners have run and dialogs and rows exist when the test looks.
 * Dialogs are always found as the latest one Robolectric recorded, so a test must keep a reference
 * before another opens. contact() returns the preferences file the tests seed with a name and
 * phone number.
 */
package com.dalrelia.speedcare;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowListPopupWindow;

import java.util.ArrayList;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** What a user does on a screen: taps, dialog choices and picks, each followed by the main looper. */
final class Ui {
    private Ui() {
    }

    static void idle() {
        shadowOf(getMainLooper()).idle();
    }

    static void tap(View view) {
        view.performClick();
        idle();
    }

    static AlertDialog dialog() {
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /** Chooses item of the latest dialog's list and returns the dialog that opens next, if any. */
    static AlertDialog choose(int item) {
        // A null view is passed, with the position as both position and id; the dialog's item
        // listener receives them.
        dialog().getListView().performItemClick(null, item, item);
        idle();
        // If the choice opens no dialog, the list dialog itself comes back.
        return dialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        idle();
    }

    /** The EditTexts of a dialog in the order the user sees them; a picker is one too. */
    static List<EditText> fields(AlertDialog dialog) {
        List<EditText> found = new ArrayList<>();
        // The depth-first walk from the decor view visits children in order, which gives
        // top-to-bottom order in a vertical layout.
        collect(dialog.getWindow().getDecorView(), found);
        return found;
    }

    private static void collect(View view, List<EditText> found) {
        if (view instanceof EditText) {
            // The walk doesn't look inside an EditText.
            found.add((EditText) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** Taps a drop-down picker and picks the entry at position. */
    static void pick(View picker, int position) {
        tap(picker);
        // The drop-down list lives in a ListPopupWindow; the latest one is the one the tap just
        // opened.
        ListView list = ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        list.performItemClick(row(list, position), position, position);
        idle();
    }

    static View row(ListView list, int position) {
        idle();
        // getChildAt counts only attached rows, so the position is offset by the first visible
        // one; a row scrolled off screen gives null. Idling first lets layout create the rows.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    static SharedPreferences contact() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("NAME_CONTACT", Context.MODE_PRIVATE);
    }
}

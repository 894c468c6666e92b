/*
 * A shared Robolectric base for tests that drive the UI. start builds a fresh MainActivity, and
 * the helpers pick drawer items, press the floating button, fill dialogs, build list rows, type
 * searches and read toasts. Any helper that triggers UI work drains the main looper with idle, so
 * posted work has run before the test asserts. Subclasses must call start first, because every
 * instance helper reads the activity field a.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Drives MainActivity as a user does: drawer items, the FAB, dialogs and list rows. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    MainActivity a;

    MainActivity start() {
        // setup takes the activity through create, start, resume and visible, so views and the
        // options menu exist before any helper runs.
        a = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        // Clears the intents started during launch, so a later getNextStartedActivity sees only
        // what the test itself caused.
        shadowOf(a).clearNextStartedActivities();
        return a;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    void nav(int id) {
        // Calls the listener directly with the menu item instead of opening the drawer and tapping
        // it.
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(id));
        idle();
    }

    Dialog fab() {
        a.findViewById(R.id.fab).performClick();
        idle();
        // Returns the last dialog shown, so if the click opened none, this could be an earlier
        // dialog or null.
        return ShadowDialog.getLatestDialog();
    }

    /** Fills the dialog's fields, given as id and text pairs, and presses its button. */
    static void fill(Dialog d, Object... idText) {
        // Reads the arguments two at a time, so an odd count would throw on the last id. Only the
        // named fields change, and earlier text stays, so a dialog can be refilled one field at a
        // time.
        for (int i = 0; i < idText.length; i += 2) {
            ((EditText) d.findViewById((Integer) idText[i])).setText((String) idText[i + 1]);
        }
        // Every dialog driven by fill must have its confirm button under the id btn_oke.
        d.findViewById(R.id.btn_oke).performClick();
        idle();
    }

    ListView list() {
        return (ListView) a.findViewById(R.id.listView);
    }

    View row(int position) {
        ListView list = list();
        // Asks the adapter for a fresh row with no convertView instead of reading a ListView
        // child, so it works without a layout pass and a click reaches the listeners getView just
        // set.
        return list.getAdapter().getView(position, null, list);
    }

    String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    void search(String text) {
        ((SearchView) MenuItemCompat.getActionView(a.menu.findItem(R.id.searcData))).setQuery(text, false);
        idle();
    }

    /** Clicks a view of a list row and returns the dialog it opened. */
    Dialog click(int position, int id) {
        row(position).findViewById(id).performClick();
        idle();
        // As in fab, if the click opened nothing this could return an earlier dialog.
        return ShadowDialog.getLatestDialog();
    }

    /** Clicks a row's delete button and confirms. */
    void delete(int position) {
        ((AlertDialog) click(position, R.id.btn_delete)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Presses the positive button of the confirmation that delete opened, which is the only
        // path in the adapters that removes a row.
        idle();
    }

    static String toast() {
        // Returns the text of the latest toast, so a check after an action that shows no toast
        // reads an older one.
        return ShadowToast.getTextOfLatestToast();
    }
}

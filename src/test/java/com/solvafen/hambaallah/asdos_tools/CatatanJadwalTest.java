/*
 * Tests the notes screen, the weekly schedule and the share and exit actions through AppTest's
 * helpers. The notes test covers validation, detail view, back navigation, edit, delete, and the
 * result of the db delete. The schedule test checks that today's row is highlighted and that a
 * reused row drops the highlight. shareAndExit checks the chooser intent and both buttons of the
 * exit prompt.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

public class CatatanJadwalTest extends AppTest {

    @Test
    public void notes() {
        start();
        nav(R.id.nav_catatan);
        Dialog d = fab();
        // An empty text is refused with a toast, and the dialog stays open with "Rapat" still
        // typed in.
        fill(d, R.id.txt_judul, "Rapat", R.id.txt_catatan, "");
        assertEquals("Judul dan catatan wajib diisi!", toast());
        // Only the text is refilled before pressing the button again, and the saved note then
        // appears as the single row.
        fill(d, R.id.txt_catatan, "Senin pagi");
        assertEquals(1, list().getCount());
        assertEquals("Rapat", text(0, R.id.txt_judul));

        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        assertEquals("Senin pagi", ((TextView) a.findViewById(R.id.txt_detail)).getText().toString());
        assertEquals("Rapat", a.getSupportActionBar().getTitle());
        // Back from the detail view lands on the notes list, not on home.
        a.onBackPressed();
        assertEquals("catatan", a.ActivitiAktif);

        fill(click(0, R.id.btn_edit), R.id.txt_catatan, "Selasa siang");
        // The edit is checked in the database, not just on screen.
        assertEquals("Selasa siang", a.db.getCatatan().get(0).getIsi());
        delete(0);
        assertEquals(0, list().getCount());
        // InsertCatatan returns the new id, and DeleteCatatan returns true for an id it removed.
        assertTrue(a.db.DeleteCatatan(a.db.InsertCatatan("Rapat", "Rabu")));
    }

    @Test
    public void scheduleHighlightsTodayAndSavesItsText() {
        start();
        nav(R.id.nav_jadwal);
        assertEquals(7, list().getCount());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one gives the row
        // index, e.g. Monday gives 2 - 1 = 1, and row 1 is Senin as the edit check shows.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
        // Picks the next day and wraps, so Saturday at 6 becomes Sunday at 0.
        int other = (today + 1) % 7;
        // The highlight is a plain color background on linear_jadwal.
        assertEquals(Color.parseColor("#e4fffa"), ((ColorDrawable) row(today).findViewById(R.id.linear_jadwal).getBackground()).getColor());
        assertNull(row(other).findViewById(R.id.linear_jadwal).getBackground());
        // A recycled row that showed today loses the highlight when it shows another day.
        View recycled = list().getAdapter().getView(other, row(today), list());
        assertNull(recycled.findViewById(R.id.linear_jadwal).getBackground());
        assertNull(recycled.findViewById(R.id.linear_fill).getBackground());

        // Row 1's edit dialog is checked to open on Senin.
        Dialog d = click(1, R.id.btn_edit);
        assertEquals("Senin", ((TextView) d.findViewById(R.id.txt_hari)).getText().toString());
        fill(d, R.id.txt_jadwal, "Praktikum 08.00");
        // The saved text shows in row 1 with no reload in the test.
        assertEquals("Praktikum 08.00", text(1, R.id.txt_jadwal));
        // Back from the schedule goes straight to home.
        a.onBackPressed();
        assertEquals("home", a.ActivitiAktif);
    }

    @Test
    public void shareAndExit() {
        start();
        nav(R.id.nav_share);
        assertEquals("home", a.ActivitiAktif);
        // Share opens a chooser that wraps a plain text send whose text starts with the app name
        // line.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Smart Asdos\n"));

        // Back on home asks before quitting instead of finishing at once.
        a.onBackPressed();
        AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button keeps the activity running.
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
    }
}

/*
 * Tests the class and student screens. Classes are created, edited, searched and deleted, then one
 * class is opened to manage its students, with NIM uniqueness and input checks. In these tests
 * rows follow insertion order, e.g. B, added first, is row 0, so the row positions in the
 * assertions depend on that order.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;

public class KelasMahasiswaTest extends AppTest {

    @Test
    public void classesAndTheirStudents() {
        start();
        nav(R.id.nav_mahasiswa);
        // The search item is visible on the class screen.
        assertTrue(a.menu.findItem(R.id.searcData).isVisible());
        fill(fab(), R.id.txt_nama, "B", R.id.txt_angkatan, "2017");
        fill(fab(), R.id.txt_nama, "A", R.id.txt_angkatan, "2018");
        assertEquals(2, list().getCount());
        assertEquals("B", text(0, R.id.txt_kelas));
        fill(click(0, R.id.btn_edit), R.id.txt_nama, "C");
        assertEquals("C", text(0, R.id.txt_kelas));
        // Search matches angkatan as well as name, so "2018" leaves only class A.
        search("2018");
        assertEquals(1, list().getCount());
        assertEquals("A", text(0, R.id.txt_kelas));

        // Row 0 of the filtered list is class A, so its students open.
        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        assertEquals("mahasiswa", a.ActivitiAktif);
        fill(fab(), R.id.txt_nim, "1001", R.id.txt_nama, "Budi");
        fill(fab(), R.id.txt_nim, "1002", R.id.txt_nama, "Sari");
        // A repeated NIM is refused even with a different name, and the count stays at 2.
        fill(fab(), R.id.txt_nim, "1001", R.id.txt_nama, "Lain");
        assertEquals("Mahasiswa dengan Nim tersebut telah terdaftar", toast());
        assertEquals(2, list().getCount());
        assertEquals("Budi", text(0, R.id.txt_nama));
        assertEquals("1001", text(0, R.id.txt_nim));

        // The edit dialog opens with the student's current NIM filled in.
        Dialog edit = click(0, R.id.btn_edit);
        assertEquals("1001", ((TextView) edit.findViewById(R.id.txt_nim)).getText().toString());
        fill(edit, R.id.txt_nama, "Budi S");
        assertEquals("Budi S", text(0, R.id.txt_nama));
        // Changing a student's NIM to one another student holds is refused too.
        fill(click(0, R.id.btn_edit), R.id.txt_nim, "1002");
        assertEquals("Mahasiswa dengan Nim tersebut telah terdaftar", toast());

        search("Sar");
        assertEquals(1, list().getCount());
        assertEquals("Sari", text(0, R.id.txt_nama));
        // Clearing the search brings back both rows, so delete(1) removes Sari and keeps Budi S.
        search("");
        delete(1);
        assertEquals(1, list().getCount());
        assertEquals("Budi S", text(0, R.id.txt_nama));

        a.onBackPressed();
        // Back from a class's students returns to the class list.
        assertEquals("kelas", a.ActivitiAktif);
        // A class that still has a student is deleted with it.
        int idKelas = a.db.getKelas("A").get(0).getId();
        delete(1);
        assertEquals(1, list().getCount());
        assertEquals(0, a.db.getMahasiswa(idKelas).size());
        // Each delete reports the row it removed.
        idKelas = a.db.getKelas().get(0).getId();
        // InsertMahasiswa returns the new id, which is fed straight to the delete.
        assertTrue(a.db.DeleteMahasiswa(a.db.InsertMahasiswa("1003", "Rina", idKelas)));
        assertTrue(a.db.DeleteKelas(idKelas));
    }

    @Test
    public void dialogsRefuseIncompleteInput() {
        start();
        nav(R.id.nav_mahasiswa);
        Dialog kelas = fab();
        // An empty angkatan is refused, and the dialog stays open with "A" typed.
        fill(kelas, R.id.txt_nama, "A", R.id.txt_angkatan, "");
        assertEquals("Nama kelas dan angkatan wajib diisi!", toast());
        assertTrue(kelas.isShowing());
        // Only angkatan is refilled, so class A is saved and becomes row 0.
        fill(kelas, R.id.txt_angkatan, "2018");
        row(0).findViewById(R.id.LinearLayout_Klik).performClick();

        Dialog mhs = fab();
        fill(mhs, R.id.txt_nim, "", R.id.txt_nama, "Budi");
        // This toast is what an empty NIM shows.
        assertEquals("Nama dan angkatan wajib diisi!", toast());
        fill(mhs, R.id.txt_nim, "12");
        // A two-character NIM is refused, since three is the minimum.
        assertEquals("Nim minimal 3 karakter!", toast());
        assertTrue(mhs.isShowing());
        // None of the refused inputs added a student.
        assertEquals(0, list().getCount());
    }
}

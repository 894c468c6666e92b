/*
 * Tests the course screen end to end: creating a course, linking classes to it, adding a task,
 * grading, CSV export, then backing out, renaming and deleting. Each test calls courses() first,
 * which fills idA and idB and opens the list. The first test walks the whole path in order, since
 * each step needs the rows the previous one made. The second checks that clicks and deletes after
 * a search act on the filtered row's own link. The third checks the refusals of the task and grade
 * dialogs.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Environment;
import android.widget.DatePicker;
import android.widget.Spinner;

import org.junit.Test;

import java.io.File;
import java.nio.file.Files;

public class MatkulNilaiTest extends AppTest {
    /**
     * Class ids returned by InsertKelas, set in courses() and read by the tests after it.
     */
    int idA, idB;

    /** Two classes of 2018, two students in A, and the course list on screen. */
    void courses() {
        start();
        idA = a.db.InsertKelas("A", "2018");
        idB = a.db.InsertKelas("B", "2018");
        a.db.InsertMahasiswa("1001", "Budi", idA);
        a.db.InsertMahasiswa("1002", "Sari", idA);
        nav(R.id.nav_nilai);
    }

    /**
     * Opens the link dialog, picks a spinner position, confirms and waits for the list to refresh.
     */
    void link(int spinnerPosition) {
        Dialog d = fab();
        ((Spinner) d.findViewById(R.id.spinner_kelas)).setSelection(spinnerPosition);
        d.findViewById(R.id.btn_oke).performClick();
        idle();
    }

    @Test
    public void courseClassTaskGradeAndExport() throws Exception {
        courses();
        Dialog mk = fab();
        // An empty name only shows a toast, so the same dialog is filled again on the next line.
        fill(mk, R.id.txt_nama, "");
        assertEquals("Nama matakuliah wajib diisi!", toast());
        fill(mk, R.id.txt_nama, "Basis Data");
        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        assertEquals("kelas_matkul", a.ActivitiAktif);
        // Position 0 is used three times: two links give two rows, and the third, with both 2018
        // classes linked, is refused with a toast.
        link(0);
        link(0);
        assertEquals(2, list().getCount());
        link(0);
        assertEquals("Tidak ada kelas yang dipilih", toast());

        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        assertEquals("nilai", a.ActivitiAktif);
        assertTrue(a.menu.findItem(R.id.action_settings).isVisible());
        Dialog tugas = fab();
        ((DatePicker) tugas.findViewById(R.id.datePicker)).updateDate(2026, 11, 17);
        fill(tugas, R.id.txt_nama, "Kuis");
        assertEquals(2, list().getCount());
        assertEquals("Budi-1001", text(0, R.id.txt_mhs));
        // A student with no grade yet is shown with 0.
        assertEquals("1.Kuis(17/12/2026) = 0\n\n", text(0, R.id.txt_tugas));

        fill(click(0, R.id.btn_edit), R.id.txt_nilai, "80");
        assertEquals("1.Kuis(17/12/2026) = 80\n\n", text(0, R.id.txt_tugas));
        fill(click(0, R.id.btn_edit), R.id.txt_nilai, "90");
        assertEquals("1.Kuis(17/12/2026) = 90\n\n", text(0, R.id.txt_tugas));
        // Grading the same task twice keeps a single grade row, holding the later value 90.
        assertEquals(1, a.db.getNilai(a.db.getTugas(a.id_rel, "asc").get(0).getId(), a.ListMahasiswa.get(0).getId()).size());

        a.onOptionsItemSelected(a.menu.findItem(R.id.action_settings));
        // The second export writes a file with "(1)" in its name, while the first file keeps the
        // content checked below.
        a.onOptionsItemSelected(a.menu.findItem(R.id.action_settings));
        File folder = new File(Environment.getExternalStorageDirectory(), "SmartAsdos");
        assertEquals("Berhasil,File disimpan di folder SmartAsdos dengan nama Basis Data-A-2018(1).csv", toast());
        // Sari was never graded, so her row is exported as 0.
        assertEquals("\"Kelas:\",\"A-2018\"\n\"Matakuliah:\",\"Basis Data\"\n\"\"\n"
                        + "\"No\",\"Nim\",\"Nama\",\"Kuis\"\n\"1\",\"1001\",\"Budi\",\"90\"\n\"2\",\"1002\",\"Sari\",\"0\"\n",
                new String(Files.readAllBytes(new File(folder, "Basis Data-A-2018.csv").toPath()), "UTF-8"));

        a.onBackPressed();
        assertEquals("kelas_matkul", a.ActivitiAktif);
        // The export item is hidden again once the grade screen is left.
        assertFalse(a.menu.findItem(R.id.action_settings).isVisible());
        a.onBackPressed();
        assertEquals("matkul", a.ActivitiAktif);
        fill(click(0, R.id.btn_edit), R.id.txt_nama, "Basis Data 2");
        assertEquals("Basis Data 2", text(0, R.id.txt_nama));
        delete(0);
        assertEquals(0, list().getCount());
        // Deleting the course also removes its tasks.
        assertEquals(0, a.db.getTugas().size());
    }

    @Test
    public void rowsActOnTheirOwnLinkAfterASearch() {
        courses();
        int idMk = a.db.InsertMatkul("Basis Data");
        a.db.InsertRelasi(idA, idMk);
        a.db.InsertRelasi(idB, idMk);
        nav(R.id.nav_nilai);
        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        search("B");
        assertEquals("B", text(0, R.id.txt_kelas));
        row(0).findViewById(R.id.LinearLayout_Klik).performClick();
        // After the filter, row 0 is class B, and clicking it opens B's link rather than the first
        // link of the unfiltered list.
        assertEquals(idB, a.db.getRelasiWhereID(a.id_rel).get(0).getId_kelas());

        a.onBackPressed();
        search("");
        search("B");
        // Clearing and reapplying the filter before deleting checks that only B's link is removed
        // and A's stays.
        delete(0);
        assertEquals(1, a.db.getRelasiWhereIDKelas(idA, idMk).size());
        assertEquals(0, a.db.getRelasiWhereIDKelas(idB, idMk).size());
    }

    @Test
    public void taskAndGradeDialogsRefuse() {
        courses();
        int idMk = a.db.InsertMatkul("Basis Data");
        int relB = a.db.InsertRelasi(idB, idMk);
        // Class B has no students, so the task dialog is refused below.
        a.setNilai("Basis Data", relB);
        fab();
        assertEquals("Mahasiswa kosong!", toast());

        a.setNilai("Basis Data", a.db.InsertRelasi(idA, idMk));
        Dialog nilai = click(0, R.id.btn_edit);
        fill(nilai, R.id.txt_nilai, "50");
        // Grading before any task exists is refused.
        assertEquals("Buat daftar tugas terlebih dahulu!", toast());
        nilai.dismiss();
        Dialog tugas = fab();
        fill(tugas, R.id.txt_nama, "");
        assertEquals("Nama tugas wajib diisi!", toast());
        fill(tugas, R.id.txt_nama, "Kuis");

        nilai = click(0, R.id.btn_edit);
        fill(nilai, R.id.txt_nilai, "");
        assertEquals("Kolom nilai wajib diisi!", toast());
        fill(nilai, R.id.txt_nilai, "101");
        assertEquals("Nilai minimal 0 dan maksimal 100", toast());
        // A value past the int range gets the same range message, the dialog stays open and no
        // grade is saved.
        fill(nilai, R.id.txt_nilai, "99999999999");
        assertEquals("Nilai minimal 0 dan maksimal 100", toast());
        assertTrue(nilai.isShowing());
        assertEquals(0, a.db.getNilai(a.db.getTugas().get(0).getId(), a.ListMahasiswa.get(0).getId()).size());

        // Each delete reports the row it removed.
        assertTrue(a.db.DeleteNilai(a.db.InsertNilai(a.ListMahasiswa.get(0).getId(), a.db.getTugas().get(0).getId(), "50")));
        assertTrue(a.db.DeleteRelasi(relB));
        assertTrue(a.db.DeleteMatkul(idMk));
    }
}

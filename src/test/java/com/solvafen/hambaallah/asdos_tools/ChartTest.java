/*
 * Tests the grade chart. In MainActivity a course spinner and a class spinner choose the data, and
 * OK starts chart_detail. The chart must hold one bar data set per task with one bar per student.
 * openChart builds chart_detail from the intent that the OK click started, so the selection made
 * in MainActivity reaches the chart only through that intent.
 */
package com.solvafen.hambaallah.asdos_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.widget.Spinner;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class ChartTest extends AppTest {

    BarChart openChart() {
        a.findViewById(R.id.btn_oke).performClick();
        // Takes the intent started by the click, which start left as the only one queued.
        Intent intent = shadowOf(a).getNextStartedActivity();
        chart_detail detail = Robolectric.buildActivity(chart_detail.class, intent).setup().get();
        return (BarChart) detail.findViewById(R.id.chartNilai);
    }

    static float value(BarData data, int set, int entry) {
        // getVal is the bar's y value for that student in that task's data set.
        return ((BarDataSet) data.getDataSets().get(set)).getEntries().get(entry).getVal();
    }

    @Test
    public void okNeedsACourseAndAClass() {
        start();
        nav(R.id.nav_chart);
        a.findViewById(R.id.btn_oke).performClick();
        // With no course at all, OK shows this toast and starts nothing.
        assertEquals("Silahkan pilih kelas dan matakuliah terlebih dahulu", toast());
        a.db.InsertMatkul("Basis Data");
        // The picker is opened again so it loads the course just inserted.
        nav(R.id.nav_chart);
        a.findViewById(R.id.btn_oke).performClick();
        assertEquals(1, ((Spinner) a.findViewById(R.id.spinner_matkul)).getCount());
        // The course has no linked class, so the class spinner is empty.
        assertEquals(0, ((Spinner) a.findViewById(R.id.spinner_kelas)).getCount());
        // No class was chosen, so no chart activity started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void chartHasOneSetPerTaskAndOneBarPerStudent() {
        start();
        // Inserted first so that Basis Data sits at index 1 of the spinner, making the selection
        // below depend on position.
        a.db.InsertMatkul("Jaringan");
        int idMk = a.db.InsertMatkul("Basis Data");
        int idKls = a.db.InsertKelas("A", "2018");
        int budi = a.db.InsertMahasiswa("20180001", "Budi", idKls);
        int sari = a.db.InsertMahasiswa("20180002", "Sari", idKls);
        int rel = a.db.InsertRelasi(idKls, idMk);
        nav(R.id.nav_chart);
        Spinner matkul = (Spinner) a.findViewById(R.id.spinner_matkul);
        // Selecting the course fills the class spinner with classes linked through InsertRelasi,
        // here only A of 2018.
        matkul.setSelection(1);
        idle();
        assertEquals("Matkul : Basis Data", matkul.getSelectedItem());
        assertEquals("kelas : A - 2018", ((Spinner) a.findViewById(R.id.spinner_kelas)).getSelectedItem());

        // A course and class with no task yield a chart with no data sets.
        assertEquals(0, openChart().getData().getDataSets().size());

        // Each task gets a grade from one student only, and grades are passed as text.
        a.db.InsertNilai(budi, a.db.InsertTugas("Kuis", "1/9/2026", rel), "80");
        a.db.InsertNilai(sari, a.db.InsertTugas("UTS", "2/9/2026", rel), "70");
        BarChart chart = openChart();
        BarData data = chart.getData();
        // Each student's label is the trailing three characters of the NIMs "20180001" and
        // "20180002", in insertion order.
        assertEquals(Arrays.asList("001", "002"), data.getXVals());
        assertEquals(2, data.getDataSets().size());
        assertEquals("Kuis", ((BarDataSet) data.getDataSets().get(0)).getLabel());
        // A missing grade becomes a 0 bar: Budi has 80 for Kuis and 0 for UTS, and Sari has 0 and
        // 70.
        assertEquals(80f, value(data, 0, 0), 0);
        assertEquals(0f, value(data, 0, 1), 0);
        assertEquals(0f, value(data, 1, 0), 0);
        assertEquals(70f, value(data, 1, 1), 0);
        assertEquals(Color.parseColor("#FF1DC27B"), ((BarDataSet) data.getDataSets().get(1)).getColor());
        assertEquals("Diagram Nilai Mahasiswa", chart.getDescription());
        // The chart width is set in pixels from the data, and with two students and two tasks it
        // comes to 1260.
        assertEquals(1260, chart.getLayoutParams().width);
    }
}

/*
 * Opens a screen with a grouped bar chart of student scores for one class and one course, read
 * from the local database. onCreate reads id_matkul and id_kelas from the intent extras, then
 * mulai opens the database and loads the relation, the students and the tasks. Only after that can
 * getMhs build the x-axis labels and loadChart build the data sets. loadChart makes one data set
 * per task with one bar per student, and setColor paints each set from a cycling palette through
 * the shared count field. The database stays open for the activity's life and is closed in
 * onDestroy.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.solvafen.hambaallah.asdos_tools.database.DatabaseAccess;
import com.solvafen.hambaallah.asdos_tools.object_class.Catatan;
import com.solvafen.hambaallah.asdos_tools.object_class.Jadwal;
import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;
import com.solvafen.hambaallah.asdos_tools.object_class.Mahasiswa;
import com.solvafen.hambaallah.asdos_tools.object_class.Matkul;
import com.solvafen.hambaallah.asdos_tools.object_class.Tugas;
import com.solvafen.hambaallah.asdos_tools.object_class.rel_matkul_kelas;

import java.util.ArrayList;

public class chart_detail extends AppCompatActivity {
    /**
     * Course and class ids taken from the intent extras; both must be set before mulai runs.
     */
    int id_matkul;
    int id_kelas;
    /**
     * Opened in mulai and closed in onDestroy; loadChart also queries it once or twice for every
     * bar.
     */
    DatabaseAccess db;
    ArrayList<Jadwal> ListJadwal;
    ArrayList<Tugas> ListTugas;
    ArrayList<Kelas> ListKelas;
    ArrayList<Matkul> ListMatkul;
    ArrayList<Catatan> ListCatatan;
    ArrayList<Mahasiswa> ListMahasiswa;
    ArrayList<rel_matkul_kelas> list_rel;
    /**
     * Counts data sets to pick each colour in setColor; setColor resets it to 0 after the 23rd, so
     * colours repeat every 23 tasks.
     */
    int count;
    /**
     * The data set most recently built in loadChart; setColor colours this field, so it must be
     * assigned before setColor is called.
     */
    BarDataSet barDataTugas;

    /**
     * Requires getRelasiWhereIDKelas to return at least one row, since the tasks are loaded for
     * the first relation's id.
     */
    void mulai() {
        db = new DatabaseAccess(this);
        db.open();

        ListMahasiswa = new ArrayList<>();
        ListKelas = new ArrayList<>();
        ListMatkul = new ArrayList<>();
        ListJadwal = new ArrayList<>();
        ListCatatan = new ArrayList<>();
        ListTugas = new ArrayList<>();
        list_rel = new ArrayList<>();

        // The first relation row links this class to this course, and its id keys the task query
        // below.
        list_rel = db.getRelasiWhereIDKelas(id_kelas, id_matkul);
        ListMahasiswa = db.getMahasiswa(id_kelas);
        // Tasks come back in "asc" order, which fixes the order of the data sets and so their
        // colours.
        ListTugas = db.getTugas(list_rel.get(0).getId(), "asc");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_detail);
        // Bundle.getInt yields 0 when the key is missing.
        id_matkul = getIntent().getExtras().getInt("id_matkul");
        id_kelas = getIntent().getExtras().getInt("id_kelas");
        // Must run before the try block, because getMhs and loadChart read the lists it fills.
        mulai();
        // Any exception while building the chart is caught and logged, so the screen still opens.
        try {
            BarChart chart = (BarChart) findViewById(R.id.chartNilai);
            // getMhs gives one label per student, and each entry from loadChart uses the student
            // index as its x, so bars line up under their labels.
            BarData data = new BarData(getMhs(), loadChart());
            chart.setData(data);

            chart.setDescription("Diagram Nilai Mahasiswa");
            ViewGroup.LayoutParams params = chart.getLayoutParams();
            // Each student group gets 63 px per task bar, and there is a 63 px gap between groups.
            // For example, 3 tasks and 10 students give 63*3 = 189, gaps 9*63 = 567, width 10*189
            // + 567 = 2457. With 2 tasks and 5 students the width is 882, which the floor below
            // raises to 1260.
            int x = 63;
            x *= ListTugas.size();
            int y = (ListMahasiswa.size() - 1) * 63;
            x = (ListMahasiswa.size() * x) + y;
            if (x < 1260) {
                x = 1260;
            }
            params.width = x;
            chart.setLayoutParams(params);
            // The animation and redraw run only when at least one task exists.
            if (ListTugas.size() > 0) {
                chart.animateXY(2000, 2000);
                chart.invalidate();
            }
        } catch (Exception e) {
            Log.e("chart_detail", "Diagram gagal dibuat", e);
        }
    }

    @Override
    protected void onDestroy() {
        // Closes the connection opened in mulai.
        db.close();
        super.onDestroy();
    }

    /**
     * Builds one BarDataSet per task, in ListTugas order, with one entry per student at x =
     * student index. A student with no score row gets 0. When rows exist, the first row's value is
     * used.
     */
    private ArrayList<IBarDataSet> loadChart() {
        ArrayList<IBarDataSet> dataSets = new ArrayList<>();
        // Resets the colour counter so each build starts from the first colour.
        count = 0;
        for (int i = 0; i < ListTugas.size(); i++) {
            ArrayList<BarEntry> dataTugas = new ArrayList<>();
            for (int ii = 0; ii < ListMahasiswa.size(); ii++) {
                int nilai = 0;
                if (db.getNilai(ListTugas.get(i).getId(),
                        ListMahasiswa.get(ii).getId()).size() > 0) {
                    nilai = db.getNilai(ListTugas.get(i).getId(),
                            ListMahasiswa.get(ii).getId()).get(0).getNilai();
                }
                // The score is the bar height, and ii places the bar under the matching label from
                // getMhs.
                BarEntry dataNilai = new BarEntry(nilai, ii);
                dataTugas.add(dataNilai);
            }
            // Labels the set with the task's name.
            barDataTugas = new BarDataSet(dataTugas, ListTugas.get(i).getTugas());
            count++;
            // count is 1 for the first task, 2 for the second, and so on until the reset at 23.
            setColor(count);
            dataSets.add(barDataTugas);
        }


        return dataSets;
    }

    /**
     * Maps i from 1 to 23 to a fixed colour for barDataTugas; any other value leaves its colour
     * unchanged. At 23 it sets count back to 0, so the next set gets colour 1 again, and the 24th
     * task shares the 1st task's colour.
     */
    void setColor(int i) {
        if (i == 1) {
            barDataTugas.setColor(Color.parseColor("#FFABFEDA"));
        } else if (i == 2) {
            barDataTugas.setColor(Color.parseColor("#FF1DC27B"));
        } else if (i == 3) {
            barDataTugas.setColor(Color.parseColor("#FF1DC2B7"));
        } else if (i == 4) {
            barDataTugas.setColor(Color.parseColor("#FFF82C33"));
        } else if (i == 5) {
            barDataTugas.setColor(Color.parseColor("#FFED47FF"));
        } else if (i == 6) {
            barDataTugas.setColor(Color.parseColor("#FFC8FF47"));
        } else if (i == 7) {
            barDataTugas.setColor(Color.parseColor("#FF4753FF"));
        } else if (i == 8) {
            barDataTugas.setColor(Color.parseColor("#FFFF47D7"));
        } else if (i == 9) {
            barDataTugas.setColor(Color.parseColor("#FFFFF347"));
        } else if (i == 10) {
            barDataTugas.setColor(Color.parseColor("#FFDAFF47"));
        } else if (i == 11) {
            barDataTugas.setColor(Color.parseColor("#FF779402"));
        } else if (i == 12) {
            barDataTugas.setColor(Color.parseColor("#E2028394"));
        } else if (i == 13) {
            barDataTugas.setColor(Color.parseColor("#E2029466"));
        } else if (i == 14) {
            barDataTugas.setColor(Color.parseColor("#E2025294"));
        } else if (i == 15) {
            barDataTugas.setColor(Color.parseColor("#E21D0072"));
        } else if (i == 16) {
            barDataTugas.setColor(Color.parseColor("#E2720033"));
        } else if (i == 17) {
            barDataTugas.setColor(Color.parseColor("#E2F478B0"));
        } else if (i == 18) {
            barDataTugas.setColor(Color.parseColor("#E28BF478"));
        } else if (i == 19) {
            barDataTugas.setColor(Color.parseColor("#E2BEBEBE"));
        } else if (i == 20) {
            barDataTugas.setColor(Color.parseColor("#E203E2FF"));
        } else if (i == 21) {
            barDataTugas.setColor(Color.parseColor("#E25199A3"));
        } else if (i == 22) {
            barDataTugas.setColor(Color.parseColor("#E21A5962"));
        } else if (i == 23) {
            barDataTugas.setColor(Color.parseColor("#E2AA0426"));
            count = 0;
        }
    }

    /**
     * Builds the x-axis labels from the last three characters of each student's nim, in
     * ListMahasiswa order. For example, a nim of length 10 yields characters 7 to 9.
     * dialog_mahasiswa rejects nims shorter than three characters, which matches this cut.
     */
    private ArrayList<String> getMhs() {
        ArrayList<String> xAxis = new ArrayList<>();
        for (int i = 0; i < ListMahasiswa.size(); i++) {
            xAxis.add(ListMahasiswa.get(i).getNim().substring(ListMahasiswa.get(i).getNim().length() - 3));
        }
        return xAxis;
    }
}

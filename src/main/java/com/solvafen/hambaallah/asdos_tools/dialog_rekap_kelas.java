/*
 * Dialog that links one Kelas to a given Matkul. When it is created, it fills a spinner with only
 * the Kelas that are not yet linked to that Matkul. When the OK button is pressed, it inserts a
 * relation row for the chosen Kelas, asks the activity to refresh its Kelas view with setKelas,
 * and dismisses itself. kelasArrayList and the spinner labels are built in the same loop, so the
 * selected spinner position indexes the list directly.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.Toast;

import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;

import java.util.ArrayList;
import java.util.List;

public class dialog_rekap_kelas extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * The activity passed in supplies the database queried in loadSpinnerData and written in
     * onClick, so it must be open before the dialog is shown.
     */
    public dialog_rekap_kelas(MainActivity a, int id_matkul, String nama_mk) {
        super(a);
        this.c = a;
        this.id_matkul = id_matkul;
        this.nama_mk = nama_mk;
    }

    public MainActivity c;
    public Dialog d;
    public Button btn_oke;
    Spinner spinner;
    /**
     * Set to "Oke" and not changed in this class, so onClick takes the insert branch.
     */
    String text = "Oke";
    /**
     * Parallel to the spinner labels: entry i is the Kelas that label i describes.
     */
    ArrayList<Kelas> kelasArrayList;
    int id_matkul;
    String nama_mk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_rekap_kelas);
        spinner = (Spinner)findViewById(R.id.spinner_kelas);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        loadSpinnerData();
        btn_oke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_oke:
                if (text.equals("Oke")) {
                    // An empty list means every Kelas is already linked or none exist. The toast
                    // is shown, but the dialog still refreshes the activity and closes.
                    if (kelasArrayList.size()>0) {
                        // The spinner position is safe as an index because the adapter and
                        // kelasArrayList hold the same count, in the same order.
                        c.db.InsertRelasi(kelasArrayList.get(spinner.getSelectedItemPosition()).getId(),id_matkul);
                    }else{
                        Toast.makeText(c.getApplicationContext(), "Tidak ada kelas yang dipilih", Toast.LENGTH_SHORT).show();
                    }
                }
                else if (text.equals("Update")) {
                }
                // Runs whether or not a row was inserted, so the activity's Kelas view is rebuilt
                // either way.
                c.setKelas(nama_mk,id_matkul);
                dismiss();
                break;
            default:
                break;
        }
    }

    private void loadSpinnerData() {
        kelasArrayList = new ArrayList<Kelas>();
        ArrayList<Kelas> temp = c.db.getKelas();
        List<String> lables = new ArrayList<String>();
        // only offer classes not yet linked to this course
        for (int i = 0; i < temp.size(); i++) {
            // One query per Kelas. For example, with Kelas ids 1, 2 and 3 and only 2 linked, the
            // spinner offers 1 and 3, kelasArrayList is [1, 3], and choosing position 1 links
            // Kelas 3.
            if (c.db.getRelasiWhereIDKelas(temp.get(i).getId(),id_matkul).size()<=0) {
                lables.add("kelas : " + temp.get(i).getKelas() + " - " + temp.get(i).getAngkatan());
                kelasArrayList.add(temp.get(i));
            }
        }
        // Built from lables, so adapter position i matches kelasArrayList entry i.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(c, android.R.layout.simple_spinner_item, lables);
        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }
}

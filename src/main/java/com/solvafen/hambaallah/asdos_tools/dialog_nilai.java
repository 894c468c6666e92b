/*
 * Shows a dialog to record one student's score for a task chosen from a spinner. The constructor
 * takes the course name, the owning MainActivity, the student id and the relation id. onCreate
 * fills the spinner through loadSpinnerData, and onClick reads the chosen task back by spinner
 * position, which works because the labels are built in listTugas order. A score is written only
 * when tasks exist and the text is a whole number from 0 to 100. An existing score row for that
 * task and student is updated, otherwise a new row is inserted. The dialog then reloads
 * MainActivity's scores and closes.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.solvafen.hambaallah.asdos_tools.object_class.Tugas;

import java.util.ArrayList;

public class dialog_nilai extends Dialog implements
        android.view.View.OnClickListener {

    EditText txt_nilai;
    Spinner spinner;
    /**
     * No constructor changes this, so onClick always takes the "Oke" branch.
     */
    String text = "Oke";
    /**
     * Course name, handed back to setNilai after saving.
     */
    String nama_mk;
    ArrayList<Tugas> listTugas;
    public MainActivity c;
    private Button btn_oke;
    /**
     * id_mhs is the student being scored; id_rel selects the tasks in loadSpinnerData and is
     * passed to setNilai.
     */
    int id_mhs, id_rel;


    public dialog_nilai(String nama_mk,MainActivity a,int id_mhs,int id_rel) {
        super(a);
        this.nama_mk=nama_mk;
        c = a;
        this.id_mhs=id_mhs;
        this.id_rel=id_rel;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_nilai);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        spinner= (Spinner) findViewById(R.id.spinner_tugas);
        btn_oke.setText(text);
        txt_nilai = (EditText) findViewById(R.id.txt_nilai);
        btn_oke.setOnClickListener(this);
        // Must run in onCreate, because onClick reads listTugas and only this call sets it.
        loadSpinnerData();
    }

    @Override
    public void onClick(View v) {
        // With no tasks the spinner has no position to read, so a toast asks for tasks to be
        // created first.
        if (listTugas.size()>0) {
            if (txt_nilai.getText().length() == 0) {
                Toast.makeText(c.getApplicationContext(), "Kolom nilai wajib diisi!", Toast.LENGTH_SHORT).show();
            } else {
                // Accepts whole numbers from 0 to 100 inclusive. Any other text, such as a
                // decimal or a number too long for an int, gets the same message.
                int nilai;
                try {
                    nilai = Integer.valueOf(txt_nilai.getText().toString());
                } catch (NumberFormatException e) {
                    // The value -1 makes unparseable text fail the range check below. For example,
                    // "85" passes, while "101" and "8.5" both get the range toast.
                    nilai = -1;
                }
                if (nilai < 0 || nilai > 100) {
                    Toast.makeText(c.getApplicationContext(), "Nilai minimal 0 dan maksimal 100", Toast.LENGTH_SHORT).show();
                } else {
                    switch (v.getId()) {
                        case R.id.btn_oke:
                            if (text.equals("Oke")) {
                                // Checks for an existing score for the selected task and this
                                // student, so a second row is not added.
                                if (c.db.getNilai(listTugas.get(spinner.getSelectedItemPosition()).getId(),id_mhs).size()<=0) {
                                    // Stores the entered text rather than the parsed int; the text
                                    // is already known to parse to a value from 0 to 100.
                                    c.db.InsertNilai(id_mhs, listTugas.get(spinner.getSelectedItemPosition()).getId(), txt_nilai.getText().toString());
                                } else {
                                    // When several rows exist, only the first one's id is updated.
                                    int id_nilai = c.db.getNilai(listTugas.get(spinner.getSelectedItemPosition()).getId(),id_mhs).get(0).getId();
                                    c.db.UpdateNilai(id_nilai, id_mhs, listTugas.get(spinner.getSelectedItemPosition()).getId(), txt_nilai.getText().toString());
                                }
                            } else if (text.equals("Update")) {
                            }
                            // Refreshes MainActivity's scores for this course and relation before
                            // closing.
                            c.setNilai(nama_mk,id_rel);
                            dismiss();
                            break;
                    }
                }
            }
        }else {
            Toast.makeText(c.getApplicationContext(), "Buat daftar tugas terlebih dahulu!", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Loads the tasks for id_rel in "desc" order and lists their names, so spinner position i is
     * listTugas index i.
     */
    private void loadSpinnerData(){
        listTugas=c.db.getTugas(id_rel,"desc");
        ArrayList<String> lables=new ArrayList<String>();
        for(int i=0;i<listTugas.size();i++){
            lables.add(listTugas.get(i).getTugas());
        }

        // Creating adapter for spinner
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(c, android.R.layout.simple_spinner_item, lables);

        // Drop down layout style - list view with radio button
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        // attaching data adapter to spinner
        spinner.setAdapter(dataAdapter);
    }
}

/*
 * Shows a dialog to create or edit a class with a name and an angkatan, saving it through
 * MainActivity's database. The one-argument constructor leaves the fields empty and the label
 * "Oke" for insert. The four-argument constructor prefills both fields, keeps the class id and
 * sets the label "Update". onClick refuses to save when either field is empty. Otherwise it
 * inserts or updates according to the label, reloads MainActivity's class list and dismisses.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class dialog_kelas extends Dialog implements
        android.view.View.OnClickListener {

    EditText txt_nama, txt_angkatan;
    /**
     * Shown on the button and compared in onClick with "Oke" and "Update" to pick the database
     * call.
     */
    String text = "Oke";
    String nama, angkatan;
    /**
     * Class id, set only by the update constructor.
     */
    int id_kelas;
    public MainActivity c;
    private Button btn_oke;

    public dialog_kelas(MainActivity a) {
        super(a);
        c = a;
    }

    public dialog_kelas(MainActivity a, int id_kelas, String nama, String angkatan) {
        super(a);
        c = a;
        this.id_kelas = id_kelas;
        this.text = "Update";
        this.nama = nama;
        this.angkatan = angkatan;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_kelas);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        txt_nama = (EditText) findViewById(R.id.txt_nama);
        txt_angkatan = (EditText) findViewById(R.id.txt_angkatan);
        txt_nama.setText(nama);
        txt_angkatan.setText(angkatan);
        btn_oke.setOnClickListener(this);
        btn_oke.setText(text);
    }

    @Override
    public void onClick(View v) {
        // Checked before the mode switch, so neither an insert nor an update runs with an empty
        // field.
        if(txt_nama.getText().length()==0||txt_angkatan.getText().length()==0){
            Toast.makeText(c.getApplicationContext(),"Nama kelas dan angkatan wajib diisi!",Toast.LENGTH_SHORT).show();
        }else {
            switch (v.getId()) {
                case R.id.btn_oke:
                    if (text.equals("Oke")) {
                        c.db.InsertKelas(txt_nama.getText().toString(), txt_angkatan.getText().toString());
                    } else if (text.equals("Update")) {
                        c.db.UpdateKelas(id_kelas, txt_nama.getText().toString(), txt_angkatan.getText().toString());
                    }
                    // Reloads after the write so the class list shows the change.
                    c.setKelas();
                    dismiss();
                    break;

            }
        }
    }
}

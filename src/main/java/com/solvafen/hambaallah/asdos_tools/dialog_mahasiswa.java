/*
 * Shows a dialog to add a student to a class or to edit one, with a nim and a name, saving through
 * MainActivity's database. The two-argument constructor sets insert mode with "Oke". The
 * five-argument constructor prefills nim and name, keeps the student id and sets "Update". onClick
 * requires both fields and a nim of at least three characters before inserting or updating. A
 * duplicate nim is reported by a toast: on insert it shows when the result is 0 or less, on update
 * when any exception is thrown. In both cases the class's student list is reloaded and the dialog
 * closes.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class dialog_mahasiswa extends Dialog implements
        android.view.View.OnClickListener {

    EditText txt_nama, txt_nim;
    String nim, nama;
    String text = "Oke";
    public MainActivity c;
    private Button btn_oke;
    /**
     * id_kelas is the student's class in both modes and is passed to setMahasiswa; id_mhs is set
     * only for update.
     */
    int id_kelas, id_mhs;

    public dialog_mahasiswa(MainActivity a, int id_kelas) {
        super(a);
        c = a;
        this.id_kelas = id_kelas;
        this.text = "Oke";

    }

    public dialog_mahasiswa(MainActivity a, int id_mhs, String nim, String nama, int id_kelas) {
        super(a);
        c = a;
        this.id_kelas = id_kelas;
        this.text = "Update";
        this.id_mhs = id_mhs;
        this.nim = nim;
        this.nama = nama;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_mahasiswa);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        txt_nama = (EditText) findViewById(R.id.txt_nama);
        txt_nim = (EditText) findViewById(R.id.txt_nim);
        btn_oke.setOnClickListener(this);
        btn_oke.setText(text);
        txt_nama.setText(nama);
        txt_nim.setText(nim);
    }

    @Override
    public void onClick(View v) {
        if (txt_nama.getText().length() == 0 || txt_nim.getText().length() == 0) {
            Toast.makeText(c.getApplicationContext(), "Nama dan angkatan wajib diisi!", Toast.LENGTH_SHORT).show();
        } else if (txt_nim.getText().length() < 3) {
            Toast.makeText(c.getApplicationContext(), "Nim minimal 3 karakter!", Toast.LENGTH_SHORT).show();
        } else {
            switch (v.getId()) {
                case R.id.btn_oke:
                    if (text.equals("Oke")) {
                        // A result of 0 or less is treated as a rejected insert and reported as an
                        // already-registered nim.
                        if (c.db.InsertMahasiswa(txt_nim.getText().toString(),
                                txt_nama.getText().toString(), id_kelas) <= 0) {
                            Toast.makeText(c.getApplicationContext(), "Mahasiswa dengan Nim tersebut telah terdaftar", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        // Any exception from the update is reported as a duplicate nim instead of
                        // reaching the caller.
                        try {
                            c.db.UpdateMahasiswa(id_mhs, txt_nim.getText().toString(),
                                    txt_nama.getText().toString(), id_kelas);
                        } catch (Exception e) {
                            Toast.makeText(c.getApplicationContext(), "Mahasiswa dengan Nim tersebut telah terdaftar", Toast.LENGTH_LONG).show();
                        }
                    }
                    // Runs even after a rejected write, so the list is refreshed and the dialog
                    // closes either way.
                    c.setMahasiswa(id_kelas);
                    dismiss();
                    break;
            }
        }
    }
}

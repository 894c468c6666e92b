/*
 * Shows a dialog to create a course or rename one, saving the name through MainActivity's
 * database. The one-argument constructor sets insert mode with the label "Oke". The three-argument
 * constructor keeps the course id, prefills the name and sets "Update". onClick rejects an empty
 * name with a toast. Otherwise it inserts or updates according to the label, reloads
 * MainActivity's course list and closes.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class dialog_matkul extends Dialog implements
        android.view.View.OnClickListener {

    EditText txt_nama;
    /**
     * Shown on the button and read in onClick to choose between insert and update.
     */
    String text = "Oke";
    String nama;
    /**
     * Course id, set only by the update constructor.
     */
    int id_matkul;
    public MainActivity c;
    private Button btn_oke;

    public dialog_matkul(MainActivity a) {
        super(a);
        c = a;
    }

    public dialog_matkul(MainActivity a, int id_matkul, String nama) {
        super(a);
        c = a;
        this.id_matkul = id_matkul;
        this.nama = nama;
        text = "Update";
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_matkul);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        btn_oke.setText(text);
        txt_nama = (EditText) findViewById(R.id.txt_nama);
        txt_nama.setText(nama);
        btn_oke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // An empty name keeps the dialog open and writes nothing.
        if(txt_nama.getText().length()==0){
            Toast.makeText(c.getApplicationContext(),"Nama matakuliah wajib diisi!",Toast.LENGTH_SHORT).show();
        }else {
            switch (v.getId()) {
                case R.id.btn_oke:
                    if (text.equals("Oke")) {
                        c.db.InsertMatkul(txt_nama.getText().toString());
                    } else if (text.equals("Update")) {
                        c.db.UpdateMatkul(id_matkul, txt_nama.getText().toString());
                    }
                    // Reloads after the write so the course list shows the new or renamed course.
                    c.setMatkul();
                    dismiss();
                    break;
            }
        }
    }
}

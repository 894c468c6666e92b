/*
 * Dialog that adds a Tugas to the relation id_rel. The user types a name and picks a date, and OK
 * inserts the Tugas with the date written as text, asks the activity to refresh with setNilai, and
 * dismisses. An empty name shows a toast and leaves the dialog open.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Toast;

public class dialog_tugas extends Dialog implements
        android.view.View.OnClickListener {

    public dialog_tugas(String nama_mk, MainActivity a, int id_rel) {
        super(a);
        this.c = a;
        this.id_rel = id_rel;
        this.nama_mk = nama_mk;
    }

    public MainActivity c;
    private Button btn_oke;
    /**
     * Set to "Oke" and not changed in this class, so a click on OK always inserts.
     */
    String text = "Oke";
    int id_rel;
    String nama_mk;
    EditText txt_nama;
    DatePicker datePicker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_tugas);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        txt_nama = (EditText)findViewById(R.id.txt_nama);
        datePicker = (DatePicker)findViewById(R.id.datePicker);
        btn_oke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The length check runs before the view id is looked at, and it counts characters without
        // trimming, so a name made only of spaces is accepted.
        if (txt_nama.getText().length()!=0) {
            switch (v.getId()) {
                case R.id.btn_oke:
                    if (text.equals("Oke")) {
                        // date stored as d/m/yyyy; DatePicker months are zero-based
                        String tgl = String.valueOf(datePicker.getDayOfMonth())+"/"+String.valueOf(datePicker.getMonth()+1)+"/"+String.valueOf(datePicker.getYear());
                        // The name is stored exactly as typed. The day and month are not
                        // zero-padded, so the stored date strings do not sort in date order as
                        // text.
                        c.db.InsertTugas(txt_nama.getText().toString(),tgl,id_rel);
                    } else if (text.equals("Update")) {
                    }
                    // Refreshes the activity with the same Matkul name and relation id, so the new
                    // Tugas appears.
                    c.setNilai(nama_mk,id_rel);
                    dismiss();
                    break;
                default:
                    break;
            }
        }else{
            // The dialog stays open so the user can type a name and press OK again.
            Toast.makeText(c.getApplicationContext(), "Nama tugas wajib diisi!", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Shows a dialog to edit one schedule entry, with the day shown read-only and the schedule text
 * editable. Pressing the button writes the text back with UpdateJadwal through MainActivity's
 * database, keeping the original day. It then refreshes MainActivity's schedule and closes. There
 * is only an update mode, and unlike the other dialogs the text is saved even when empty.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public class dialog_jadwal extends Dialog implements
        android.view.View.OnClickListener {

    public Dialog d;
    EditText txt_jadwal;
    TextView txt_hari;
    public MainActivity c;
    private Button btn_oke;
    int id;
    String jadwal, hari;

    public dialog_jadwal(MainActivity a, int id, String hari, String jadwal) {
        super(a);
        c = a;
        this.id = id;
        this.jadwal = jadwal;
        this.hari = hari;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_jadwal);
        txt_hari = (TextView) findViewById(R.id.txt_hari);
        txt_jadwal = (EditText) findViewById(R.id.txt_jadwal);
        // The day comes from the constructor and is passed unchanged to UpdateJadwal.
        txt_hari.setText(hari);
        txt_jadwal.setText(jadwal);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        btn_oke.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_oke:
                // Uses the id given to the constructor, so exactly that entry is overwritten.
                c.db.UpdateJadwal(id, hari, txt_jadwal.getText().toString());
                c.setJadwal();
                dismiss();
                break;
        }
    }
}

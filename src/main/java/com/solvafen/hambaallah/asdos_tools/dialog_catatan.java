/*
 * Shows a dialog to add or edit a note with a title and a body, then saves it through the owning
 * MainActivity's database. The one-argument constructor sets up an insert. The four-argument
 * constructor prefills both fields, keeps the note id and changes the button text to "Update".
 * onClick uses that text to choose between InsertCatatan and UpdateCatatan, then asks MainActivity
 * to reload its notes and closes.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

public class dialog_catatan extends Dialog implements
        android.view.View.OnClickListener {

    public Dialog d;
    EditText txt_catatan, txt_judul;
    /**
     * Button label that also selects the mode in onClick: "Oke" inserts and any other value
     * updates.
     */
    String text = "Oke";
    String judul = "";
    String catatan = "";
    public MainActivity c;
    private Button btn_oke;
    /**
     * Note id, used only in update mode.
     */
    int id;

    public dialog_catatan(MainActivity a) {
        super(a);
        c = a;
    }

    public dialog_catatan(MainActivity a, int id, String judul, String catatan) {
        super(a);
        c = a;
        this.text = "Update";
        this.judul = judul;
        this.catatan = catatan;
        this.id = id;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_dialog_catatan);
        txt_catatan = (EditText) findViewById(R.id.txt_catatan);
        txt_judul = (EditText) findViewById(R.id.txt_judul);
        txt_judul.setText(judul);
        txt_catatan.setText(catatan);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        btn_oke.setText(text);
        btn_oke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both fields must be non-empty; otherwise nothing is written and the dialog stays open
        // with a toast.
        if (txt_catatan.getText().length() > 0 && txt_judul.length() > 0) {
            if (text.equals("Oke")) {
                c.db.InsertCatatan(txt_judul.getText().toString(), txt_catatan.getText().toString());
            } else {
                c.db.UpdateCatatan(id, txt_judul.getText().toString(), txt_catatan.getText().toString());
            }
            // Reloads after the write so MainActivity shows the new or changed note.
            c.setCatatan();
            dismiss();
        } else {
            Toast.makeText(c.getApplicationContext(), "Judul dan catatan wajib diisi!", Toast.LENGTH_SHORT).show();
        }
    }
}

/*
 * Blocks the app until the typed password matches the pass of the first settings row read through
 * MainActivity's db. A match dismisses the dialog, and anything else leaves it open with a toast.
 * onCreate must run before onClick because it binds the field and the button that onClick relies
 * on.
 */
package com.solvafen.hambaallah.asdos_tools;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Dialog that asks for the stored password at start. MainActivity makes it non-cancelable, so it
 * only closes on the right password.
 */
public class dialog_login extends Dialog implements
        android.view.View.OnClickListener {

    EditText txt_pass;
    public MainActivity c;
    private Button btn_oke;

    public dialog_login(MainActivity a) {
        super(a);
        c = a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dialog_login);
        txt_pass = (EditText) findViewById(R.id.txt_pass);
        btn_oke = (Button) findViewById(R.id.btn_oke);
        btn_oke.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the first row returned by getSetting() is checked, and equals is exact and
        // case-sensitive, so "rahasia " with a trailing space fails against "rahasia".
        if (txt_pass.getText().toString().equals(c.db.getSetting().get(0).getPass())) {
            dismiss();
        } else {
            Toast.makeText(c.getApplicationContext(), "Password salah!", Toast.LENGTH_SHORT).show();
        }
    }
}

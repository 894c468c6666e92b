/*
 * Binds course objects to item_matkul rows showing the course name. getView wires three handlers
 * on each row: the row area calls MainActivity.setKelas with the course name and id, the edit icon
 * opens dialog_matkul seeded with the id and name, and the delete icon confirms, deletes the
 * course by id through MainActivity's db, then calls setMatkul to rebuild the list. Views passed
 * back by the ListView are reused, and each call sets the text and every listener again, so the
 * handlers always match the course now at that position.
 */
package com.solvafen.hambaallah.asdos_tools.listAdapter;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvafen.hambaallah.asdos_tools.MainActivity;
import com.solvafen.hambaallah.asdos_tools.R;
import com.solvafen.hambaallah.asdos_tools.dialog_matkul;
import com.solvafen.hambaallah.asdos_tools.object_class.Matkul;

import java.util.List;

/**
 * Lists the courses. A tap on a row opens the classes linked to that course; each row can also be
 * edited or deleted.
 */
public class matkulListAdapter extends ArrayAdapter<Matkul> {
    MainActivity mainActivity;
    List<Matkul> items;

    public matkulListAdapter(Context context, int resource, List<Matkul> items, MainActivity mainActivity) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row skips inflation, and the null parent means the root layout params of
        // item_matkul are not resolved against the ListView.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_matkul, null);
        }

        TextView txtNama = (TextView) v.findViewById(R.id.txt_nama);
        // The course object's text field mk is what the row shows.
        txtNama.setText(items.get(position).getMk());
        ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);
        ImageView btn_delete = (ImageView) v.findViewById(R.id.btn_delete);
        LinearLayout linearLayout_klik = (LinearLayout) v.findViewById(R.id.LinearLayout_Klik);
        linearLayout_klik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both the name and the id of the tapped course, and both are read through
                // the captured position when the tap happens.
                mainActivity.setKelas(items.get(position).getMk(), items.get(position).getId());
            }
        });
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Seeds the dialog with this course's id and current name, so it edits that
                // course.
                dialog_matkul diaglog = new dialog_matkul(mainActivity, items.get(position).getId(), items.get(position).getMk());
                // The title is "Buat Matakuliah" here even though this handler edits an existing
                // course.
                diaglog.setTitle("Buat Matakuliah");
                diaglog.show();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing changes unless the positive button is pressed, and the negative button
                // only closes the alert.
                new AlertDialog.Builder(mainActivity)
                        .setTitle("Peringatan..!")
                        .setMessage("Yakin ingin menghapus data?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by database id, not by list position.
                                mainActivity.db.DeleteMatkul(items.get(position).getId());
                                // Called after the delete so the rebuilt course list no longer
                                // includes the removed course.
                                mainActivity.setMatkul();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        return v;
    }
}

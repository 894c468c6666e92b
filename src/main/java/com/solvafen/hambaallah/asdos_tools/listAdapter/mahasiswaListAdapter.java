/*
 * Binds student objects to item_mahasiswa rows that show name and NIM. getView wires an edit icon
 * that opens dialog_mahasiswa with all four fields of the student, and a delete icon that
 * confirms, deletes by id through MainActivity's db, and calls MainActivity.setMahasiswa with the
 * student's class id. Rows are reused when the ListView passes a convertView, and every call
 * resets both texts and both listeners, so a reused row shows and acts on the student at its
 * current position.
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
import android.widget.TextView;

import com.solvafen.hambaallah.asdos_tools.MainActivity;
import com.solvafen.hambaallah.asdos_tools.R;
import com.solvafen.hambaallah.asdos_tools.dialog_mahasiswa;
import com.solvafen.hambaallah.asdos_tools.object_class.Mahasiswa;

import java.util.List;

/**
 * Lists the students of one class. Each row can be edited or deleted, and both reload the class's
 * student list through MainActivity.
 */
public class mahasiswaListAdapter extends ArrayAdapter<Mahasiswa> {
    MainActivity mainActivity;
    List<Mahasiswa> items;

    public mahasiswaListAdapter(Context context, int resource, List<Mahasiswa> items, MainActivity mainActivity) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // Inflates only when no recycled view is given, and uses a null parent, so the root layout
        // params of item_mahasiswa are not resolved against the list.
        if (v == null) {
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_mahasiswa, null);
        }

        TextView txtNama = (TextView) v.findViewById(R.id.txt_nama);
        TextView txtNim = (TextView) v.findViewById(R.id.txt_nim);
        txtNama.setText(items.get(position).getNama());
        // NIM is a String, so it is shown exactly as stored, e.g. "1001".
        txtNim.setText(items.get(position).getNim());
        ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);
        ImageView btn_delete = (ImageView) v.findViewById(R.id.btn_delete);
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The object is fetched at click time from the captured position, so it is
                // whatever the list holds there when the icon is tapped.
                Mahasiswa mhs = items.get(position);
                // The class id goes along so the dialog keeps the student in the class being
                // viewed.
                dialog_mahasiswa diaglog = new dialog_mahasiswa(mainActivity, mhs.getId(), mhs.getNim(), mhs.getNama(), mhs.getId_kelas());
                diaglog.setTitle("");
                diaglog.show();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion happens only on the positive button, and the negative button just
                // closes the alert.
                new AlertDialog.Builder(mainActivity)
                        .setTitle("Peringatan..!")
                        .setMessage("Yakin ingin menghapus data?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the student's database id.
                                mainActivity.db.DeleteMahasiswa(items.get(position).getId());
                                // The class id comes from the same row object, so the reload
                                // targets the class that the deleted student belonged to.
                                mainActivity.setMahasiswa(items.get(position).getId_kelas());
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        return v;
    }
}

/*
 * Shows each Kelas with its name and year, and gives every row three actions. Tapping the row
 * opens that class's students through MainActivity. The edit icon opens dialog_kelas prefilled
 * with the class. The delete icon asks for confirmation before removing the class from the
 * database and reloading the list. Listeners are replaced on every bind, so recycled rows act on
 * their current position.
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
import com.solvafen.hambaallah.asdos_tools.dialog_kelas;
import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;

import java.util.List;

public class kelasListAdapter extends ArrayAdapter<Kelas> {
    /**
     * Owner for the dialogs, and the route to its database helper db and to its list loaders
     * setMahasiswa and setKelas.
     */
    MainActivity mainActivity;
    List<Kelas> items;

    /**
     * Leaves items null, so getView returns rows without text or listeners.
     */
    public kelasListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public kelasListAdapter(Context context, int resource, List<Kelas> items, MainActivity mainActivity) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
    }

    /**
     * Low-bit check: -5 gives true, 4 gives false.
     */
    boolean isOdd(int val) {
        return (val & 1) != 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.item_kelas, null);
        }

        // Without the four-argument constructor, items is null and the inflated row is returned
        // untouched.
        if (items != null) {

            TextView txtKelas = (TextView) v.findViewById(R.id.txt_kelas);
            TextView txtAngkatan = (TextView) v.findViewById(R.id.txt_angkatan);
            txtKelas.setText(items.get(position).getKelas());
            txtAngkatan.setText(items.get(position).getAngkatan());
            final ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);
            final ImageView btn_delete = (ImageView) v.findViewById(R.id.btn_delete);
            LinearLayout linearLayout_klik = (LinearLayout) v.findViewById(R.id.LinearLayout_Klik);
            linearLayout_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the Kelas id, so the student list that opens is keyed by class.
                    mainActivity.setMahasiswa(items.get(position).getId());
                }
            });
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Prefills the dialog with the stored kelas and angkatan, so an edit starts
                    // from the current values.
                    dialog_kelas diaglog = new dialog_kelas(mainActivity, items.get(position).getId(), items.get(position).getKelas(), items.get(position).getAngkatan());
                    diaglog.setTitle("Buat Matakuliah");
                    diaglog.show();
                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    new AlertDialog.Builder(mainActivity)
                            .setTitle("Peringatan..!")
                            .setMessage("Yakin ingin menghapus data?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Deletion happens only after the positive button; position is
                                    // read again here, at the moment the button is tapped.
                                    mainActivity.db.DeleteKelas(items.get(position).getId());
                                    // Reloads the class list through MainActivity so the removed
                                    // row disappears; this adapter's own list is not changed here.
                                    mainActivity.setKelas();

                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                                // Empty handler: the dialog just closes and nothing is deleted.
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setIcon(android.R.drawable.ic_dialog_alert).show();

                }
            });
        }

        return v;
    }
}

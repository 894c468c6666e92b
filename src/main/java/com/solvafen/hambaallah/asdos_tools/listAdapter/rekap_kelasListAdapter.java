/*
 * Renders the classes attached to one matakuliah, which is named by nama_mk and identified by
 * id_matkul. Each row looks up its class's link id in listRel through getIdRelasi. It then uses
 * that id both to open grades through setNilai and to delete just that link after confirmation.
 * The course id and name are kept so the reload after a delete targets the same course.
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
import com.solvafen.hambaallah.asdos_tools.object_class.Kelas;
import com.solvafen.hambaallah.asdos_tools.object_class.rel_matkul_kelas;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the classes linked to one matakuliah. Each row finds its own class's link in listRel, which
 * holds every link of the course, so a filtered items list still acts on the right link.
 */
public class rekap_kelasListAdapter extends ArrayAdapter<Kelas> {
    MainActivity mainActivity;
    List<Kelas> items;
    /**
     * Course id passed back to setKelas when the list reloads after a delete.
     */
    int id_matkul;
    ArrayList<rel_matkul_kelas> listRel;
    /**
     * Course name passed to setNilai and to the reload, so the next screens stay on the same
     * course.
     */
    String nama_mk;

    /**
     * Leaves items and listRel null; getView then skips every row's content, so getIdRelasi is
     * never reached.
     */
    public rekap_kelasListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public rekap_kelasListAdapter(Context context, int resource, List<Kelas> items, MainActivity mainActivity, int id_matkul, ArrayList<rel_matkul_kelas> listRel, String nama_mk) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
        this.id_matkul = id_matkul;
        this.listRel = listRel;
        this.nama_mk = nama_mk;
    }

    /**
     * Low-bit test: any odd value, negative ones included, gives true.
     */
    boolean isOdd(int val) {
        return (val & 1) != 0;
    }

    /**
     * Linear scan that returns the first link whose id_kelas matches. With links (id 7, kelas 3)
     * and (id 9, kelas 4), id_kelas 4 gives 9, and a class with no link gives 0.
     */
    int getIdRelasi(int id_kelas) {
        for (rel_matkul_kelas rel : listRel) {
            if (rel.getId_kelas() == id_kelas) {
                return rel.getId();
            }
        }
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.item_rekap_kelas, null);
        }

        // Without the full constructor, items is null and the row is returned blank.
        if (items != null) {

            TextView txtKelas = (TextView) v.findViewById(R.id.txt_kelas);
            TextView txtAngkatan = (TextView) v.findViewById(R.id.txt_angkatan);
            txtKelas.setText(items.get(position).getKelas());
            txtAngkatan.setText(items.get(position).getAngkatan());
            // Computed once per bind and captured as final, so both listeners use the same link
            // id.
            final int id_rel = getIdRelasi(items.get(position).getId());
            final ImageView btn_delete = (ImageView) v.findViewById(R.id.btn_delete);
            LinearLayout linearLayout_klik = (LinearLayout) v.findViewById(R.id.LinearLayout_Klik);
            linearLayout_klik.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens grades using this class's link id, not the Kelas id.
                    mainActivity.setNilai(nama_mk, id_rel);
                }
            });
            btn_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Delete asks for confirmation first; the negative button only closes the
                    // dialog.
                    new AlertDialog.Builder(mainActivity)
                            .setTitle("Peringatan..!")
                            .setMessage("Yakin ingin menghapus data?")
                            .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    // Removes only this class's link, then reloads the
                                    // classes for the same nama_mk and id_matkul.
                                    mainActivity.db.DeleteRelasi(id_rel);
                                    mainActivity.setKelas(nama_mk,id_matkul);

                                }
                            })
                            .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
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

/*
 * Lists each Mahasiswa with a text block that shows every task and the score stored for that
 * student. Each row also has an edit icon that opens dialog_nilai for that student and class link.
 * Scores are looked up in the database on every bind, with one or two queries per task.
 */
package com.solvafen.hambaallah.asdos_tools.listAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solvafen.hambaallah.asdos_tools.MainActivity;
import com.solvafen.hambaallah.asdos_tools.R;
import com.solvafen.hambaallah.asdos_tools.dialog_nilai;
import com.solvafen.hambaallah.asdos_tools.object_class.Mahasiswa;
import com.solvafen.hambaallah.asdos_tools.object_class.Tugas;

import java.util.ArrayList;
import java.util.List;

public class tugasListAdapter extends ArrayAdapter<Mahasiswa> {

    MainActivity mainActivity;
    List<Mahasiswa> items;
    /**
     * Link id between course and class; it is passed on to dialog_nilai.
     */
    int id_rel;
    /**
     * Tasks shown for every student, numbered in list order.
     */
    ArrayList<Tugas> tugasArrayList;
    String nama_mk;
    /**
     * Leaves items null, so getView returns the row without content.
     */
    public tugasListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }


    public tugasListAdapter(Context context, int resource, MainActivity mainActivity, List<Mahasiswa> items, ArrayList<Tugas> tugasArrayList, int id_rel,String nama_mk) {
        super(context, resource, items);
        this.items = items;
        this.tugasArrayList = tugasArrayList;
        this.mainActivity = mainActivity;
        this.id_rel = id_rel;
        this.nama_mk = nama_mk;
    }

    boolean isOdd(int val) {
        return (val & 1) != 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            LayoutInflater vi;
            vi = LayoutInflater.from(getContext());
            v = vi.inflate(R.layout.item_nilai, null);
        }

        if (items != null) {
            // Built fresh on each bind; with no tasks, the text view is set to an empty string.
            String tugas ="";
            for (int i=0;i<tugasArrayList.size();i++){
                int nilai = 0;
                // A missing score record leaves nilai at 0. When a record exists, the query runs a
                // second time and the first record's score is used.
                if(mainActivity.db.getNilai(tugasArrayList.get(i).getId(),items.get(position).getId()).size()>0){
                    nilai=   mainActivity.db.getNilai(tugasArrayList.get(i).getId(),items.get(position).getId()).get(0).getNilai();
                }

                // A first task "Kuis" scored 80 becomes "1.Kuis(" plus its date plus ") = 80",
                // then two newlines that leave a blank line before the next task.
                tugas+=String.valueOf(i+1)+"."+ tugasArrayList.get(i).getTugas()+"("+tugasArrayList.get(i).getTanggal()+") = "+nilai+"\n\n";
            }
            TextView txtMhs = (TextView) v.findViewById(R.id.txt_mhs);
            TextView txtTugas = (TextView) v.findViewById(R.id.txt_tugas);
            // Shows the name and NIM joined by a hyphen.
            txtMhs.setText(items.get(position).getNama()+"-"+items.get(position).getNim());
            txtTugas.setText(tugas);
            ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the score editor for this student's id within the same class link and
                    // course name.
                    dialog_nilai diaglog = new dialog_nilai(nama_mk, mainActivity, items.get(position).getId(), id_rel);
                    diaglog.setTitle("Buat Matakuliah");
                    diaglog.show();
                }
            });

        }

        return v;
    }

}

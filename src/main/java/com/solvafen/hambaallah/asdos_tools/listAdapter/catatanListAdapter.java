/*
 * Binds note objects to item_catatan rows in a ListView owned by MainActivity. getView sets the
 * title and wires three handlers on each row: the row area opens the note's detail through
 * MainActivity.set_detail_catatan, the edit icon opens a dialog_catatan seeded with the note, and
 * the delete icon asks for confirmation before deleting through MainActivity's db and calling
 * setCatatan to rebuild the list. The adapter keeps the same list reference it hands to
 * ArrayAdapter and reads notes from it by position.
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
import com.solvafen.hambaallah.asdos_tools.dialog_catatan;
import com.solvafen.hambaallah.asdos_tools.object_class.Catatan;

import java.util.List;

/**
 * Lists the notes by title. A tap on a row opens the note's text; each row can also be edited or
 * deleted.
 */
public class catatanListAdapter extends ArrayAdapter<Catatan> {
    MainActivity mainActivity;
    /**
     * Read by position in every handler, while the row count comes from ArrayAdapter, which was
     * given this same list.
     */
    List<Catatan> items;

    public catatanListAdapter(Context context, int resource, List<Catatan> items, MainActivity mainActivity) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A recycled row skips inflation, but every text and listener below is set again, so a
        // reused row never keeps the previous note's handlers.
        if (v == null) {
            // Inflated with a null parent, so the layout params on item_catatan's root are not
            // resolved against the ListView.
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_catatan, null);
        }

        TextView txtJudul = (TextView) v.findViewById(R.id.txt_judul);
        txtJudul.setText(items.get(position).getJudul());
        ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);
        ImageView btn_delete = (ImageView) v.findViewById(R.id.btn_delete);
        LinearLayout linearLayout_klik = (LinearLayout) v.findViewById(R.id.LinearLayout_Klik);
        // Each handler captures the final position of the row being drawn, e.g. a view recycled
        // from row 2 to row 5 gets new handlers that read items.get(5).
        linearLayout_klik.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes both title and text, which the notes test then finds in the action bar
                // title and in txt_detail.
                mainActivity.set_detail_catatan(items.get(position).getJudul(), items.get(position).getIsi());
            }
        });
        btn_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Catatan catatan = items.get(position);
                // The id tells the dialog which note it is editing, and the title and text fill
                // its fields.
                dialog_catatan diaglog = new dialog_catatan(mainActivity, catatan.getId(), catatan.getJudul(), catatan.getIsi());
                diaglog.setTitle("");
                diaglog.show();
            }
        });
        btn_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is deleted until the positive button is pressed, because the negative
                // button has no listener and only closes the alert.
                new AlertDialog.Builder(mainActivity)
                        .setTitle("Peringatan..!")
                        .setMessage("Yakin ingin menghapus data?")
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Deletes by the note's database id, not by list position.
                                mainActivity.db.DeleteCatatan(items.get(position).getId());
                                // Runs after the delete so the rebuilt list leaves the note out,
                                // and the notes test sees the count drop to 0 here.
                                mainActivity.setCatatan();
                            }
                        })
                        .setNegativeButton(android.R.string.no, null)
                        .setIcon(android.R.drawable.ic_dialog_alert).show();
            }
        });

        return v;
    }
}

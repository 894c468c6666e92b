/*
 * Renders each Jadwal as a row showing its day and schedule text, tints the row whose id equals
 * today's day number, and wires an edit icon that opens dialog_jadwal for that entry. Rows are
 * recycled views, so every bind rewrites the text, the background and the listener. get_cur_day
 * supplies the day number that getView compares against.
 */
package com.solvafen.hambaallah.asdos_tools.listAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solvafen.hambaallah.asdos_tools.MainActivity;
import com.solvafen.hambaallah.asdos_tools.R;
import com.solvafen.hambaallah.asdos_tools.dialog_jadwal;
import com.solvafen.hambaallah.asdos_tools.object_class.Jadwal;

import java.util.Calendar;
import java.util.List;

public class jadwalListAdapter extends ArrayAdapter<Jadwal> {

    /**
     * Passed to dialog_jadwal as its owner when the edit icon is tapped.
     */
    MainActivity mainActivity;
    /**
     * Same list handed to ArrayAdapter; getView reads rows from it by position.
     */
    List<Jadwal> items;

    /**
     * Leaves items and mainActivity null, so getView only inflates and returns an empty row.
     */
    public jadwalListAdapter(Context context, int textViewResourceId) {
        super(context, textViewResourceId);
    }

    public jadwalListAdapter(Context context, int resource, List<Jadwal> items, MainActivity mainActivity) {
        super(context, resource, items);
        this.items = items;
        this.mainActivity = mainActivity;
    }
    /**
     * Tests the lowest bit, so negatives work too: -3 gives true.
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
            // Inflated with no parent, so the layout parameters on the row's root in the XML are
            // not applied.
            v = vi.inflate(R.layout.item_jadwal, null);
        }
        if (items != null) {
            TextView txtHari = (TextView) v.findViewById(R.id.txt_Hari);
            final TextView txtJadwal = (TextView) v.findViewById(R.id.txt_jadwal);
            txtHari.setText(items.get(position).getHari());
            txtJadwal.setText(items.get(position).getJadwal());
            ImageView btn_edit = (ImageView) v.findViewById(R.id.btn_edit);

            // Jadwal ids serve as day numbers here: on a Monday get_cur_day returns 2, so only the
            // entry with id 2 is tinted.
            if (get_cur_day() == items.get(position).getId()) {
                LinearLayout linearLayout_jadwal = (LinearLayout) v.findViewById(R.id.linear_jadwal);
                linearLayout_jadwal.setBackgroundColor(Color.parseColor("#e4fffa"));
                LinearLayout linear_fill = (LinearLayout) v.findViewById(R.id.linear_fill);
                linear_fill.setBackgroundColor(Color.parseColor("#fffed8"));
            } else {
                // A recycled row may still carry today's colours.
                v.findViewById(R.id.linear_jadwal).setBackgroundResource(0);
                v.findViewById(R.id.linear_fill).setBackgroundResource(0);
            }
            // A new listener is set on every bind, so a recycled icon acts on the current position
            // and not the one it last showed.
            btn_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the text shown in the row, which was just set from this item's
                    // getJadwal.
                    dialog_jadwal diaglog = new dialog_jadwal(
                            mainActivity,
                            items.get(position).getId(),
                            items.get(position).getHari(),
                            txtJadwal.getText().toString()
                    );
                    diaglog.setTitle("Buat Matakuliah");
                    diaglog.show();
                }
            });
        }

        return v;
    }

    /**
     * Maps Calendar's current weekday to 1 for Sunday through 7 for Saturday; 0 remains only if no
     * case matches.
     */
    int get_cur_day() {
        Calendar calendar = Calendar.getInstance();
        int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int result = 0;
        switch (dayOfWeek) {
            case Calendar.SUNDAY:
                result = 1;
                break;
            case Calendar.MONDAY:
                result = 2;
                break;
            case Calendar.TUESDAY:
                result = 3;
                break;
            case Calendar.WEDNESDAY:
                result = 4;
                break;
            case Calendar.THURSDAY:
                result = 5;
                break;
            case Calendar.FRIDAY:
                result = 6;
                break;
            case Calendar.SATURDAY:
                result = 7;
                break;
        }
        return result;
    }

}

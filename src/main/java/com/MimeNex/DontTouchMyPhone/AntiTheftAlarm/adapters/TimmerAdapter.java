/*
 * Shows the timing values as tappable rows, reusing the siren row layout. It keeps one selected
 * position in rowIndex, which the activity reads back through getRowIndex.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;

import java.util.List;

public class TimmerAdapter extends RecyclerView.Adapter<TimmerAdapter.MyViewHolder> {

    public static final boolean ATTACH_TO_ROOT = false;
    private Context context;
    private List<Integer> timmerList;
    private int rowIndex;

    public TimmerAdapter(Context context, List<Integer> timeLlist, int rowIndex) {

        this.context = context;
        this.timmerList = timeLlist;
        this.rowIndex = rowIndex;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.siren_sound_simple, parent, ATTACH_TO_ROOT);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // String.valueOf is needed because passing the Integer straight to setText would unbox it
        // to an int, which is taken as a string resource id.
        holder.textName.setText(String.valueOf(timmerList.get(position)));
        holder.textName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when the row was bound. notifyDataSetChanged then
                // rebinds every row, which clears the previous highlight and gives it to this row.
                rowIndex = position;
                notifyDataSetChanged();
            }
        });

        // Both branches set a colour because recycled holders keep whatever background they were
        // last given.
        if (rowIndex == position) {
            holder.textName.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

        } else {
            holder.textName.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
        }
    }

    public int getRowIndex() {
        return rowIndex;
    }

    @Override
    public int getItemCount() {
        return timmerList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView textName;

        public MyViewHolder(View itemView) {
            super(itemView);
            textName = itemView.findViewById(R.id.soundNames);
        }
    }
}

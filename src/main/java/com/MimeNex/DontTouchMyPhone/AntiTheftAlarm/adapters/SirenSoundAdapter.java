/*
 * Shows the siren names as tappable rows, highlights the selected one and plays a preview of its
 * sound on tap. rowIndex is the one selected position. The activity sets it at construction and
 * reads it back through getRowIndex. It indexes both the name list and the resource list passed
 * alongside it.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;
import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.sensors.MediaHelper;

import java.util.List;

public class SirenSoundAdapter extends RecyclerView.Adapter<SirenSoundAdapter.ViewHolderData> {
    private static final boolean ATTACH_TO_ROOT = false;
    private List<String> sirenSoundList;
    private List<Integer> soundList;
    private Context context;
    private int rowIndex;

    public SirenSoundAdapter(Context contrext, List<String> sirenSoundList, List<Integer> soundList, int rowIndex) {
        this.context = contrext;
        this.sirenSoundList = sirenSoundList;
        this.soundList = soundList;
        this.rowIndex = rowIndex;
    }

    public int getRowIndex() {
        return rowIndex;
    }

    @Override
    public ViewHolderData onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.siren_sound_simple, parent, ATTACH_TO_ROOT);

        return new ViewHolderData(view);

    }


    @Override
    public void onBindViewHolder(ViewHolderData holder, int position) {

        // Binding reads the position from the holder itself through getAdapterPosition rather than
        // using the position argument.
        holder.bindView();
    }


    @Override
    public int getItemCount() {
        return sirenSoundList.size();
    }


    class ViewHolderData extends RecyclerView.ViewHolder {

        private TextView soundNameTxt;

        ViewHolderData(View itemView) {
            super(itemView);
            soundNameTxt = itemView.findViewById(R.id.soundNames);

        }

        void bindView() {
            final int position = getAdapterPosition();
            soundNameTxt.setText(sirenSoundList.get(position));

            soundNameTxt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Stops the earlier preview before the tapped sound is started below.
                    MediaHelper.stopMediaPlayer();

                    // Both the old and the new row are marked changed. RecyclerView rebinds them
                    // on its next layout pass, after rowIndex has been updated below, so the old
                    // row is repainted white and the new one gets the primary colour.
                    notifyItemChanged(rowIndex);
                    int copyOfLastCheckedPosition = getAdapterPosition();


                    notifyItemChanged(copyOfLastCheckedPosition);
                    rowIndex = copyOfLastCheckedPosition;

                    // The tapped position indexes soundList, the resource list matched position by
                    // position with the names, so the sound played is the one that select would
                    // save.
                    MediaHelper.startPlaying(context, soundList.get(copyOfLastCheckedPosition));

                }
            });

            // A colour is set in both branches because holders are recycled; a row reused from the
            // selected position would otherwise keep the highlight.
            if (rowIndex == getAdapterPosition()) {
                soundNameTxt.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));

            } else {
                soundNameTxt.setBackgroundColor(context.getResources().getColor(R.color.whiteColor));
            }
        }


    }


}

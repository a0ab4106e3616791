/*
 * Supplies the view for one page by inflating the fragment_second layout and keeping it in a
 * field; the fragment holds no other logic.
 */
package com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.MimeNex.DontTouchMyPhone.AntiTheftAlarm.R;

public class SecondFragment extends Fragment
{
    Button secondButton;
    View view;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // Passing false leaves attaching to the fragment manager; the container only supplies
        // layout parameters.
        view=inflater.inflate(R.layout.fragment_second,container,false);
        return view;
    }
}

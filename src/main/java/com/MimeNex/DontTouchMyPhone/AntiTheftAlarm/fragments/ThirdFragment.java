/*
 * Supplies the view for one page by inflating the fragment_third layout and keeping it in a field;
 * nothing else is done here.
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

public class ThirdFragment extends Fragment
{
    private View view;
    private Button btnFinish;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        // The base result is not used; the view returned is the one inflated next, with the
        // container used only for layout parameters.
        super.onCreateView(inflater, container, savedInstanceState);
        view=inflater.inflate(R.layout.fragment_third,container,false);
        return view;
    }
}

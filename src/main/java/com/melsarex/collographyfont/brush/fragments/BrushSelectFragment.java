/*
 * Builds a vertical list of brush icons in code, one per entry of Brushes, and highlights the one
 * whose index matches the brushId argument. Tapping an icon sets RESULT_OK with that index as the
 * brushId extra on the host activity and finishes it, so whoever started that activity receives
 * the choice.
 */
package com.melsarex.collographyfont.brush.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.melsarex.collographyfont.brush.drawing.Brush;
import com.melsarex.collographyfont.brush.drawing.Brushes;

/**
 * Lists the brushes, the current one marked; a tap returns the chosen "brushId" to the caller.
 */
public class BrushSelectFragment extends Fragment {

    public static BrushSelectFragment newInstance(int currentBrushId, int brushType) {
        Bundle arguments = new Bundle();
        arguments.putInt("brushId", currentBrushId);
        arguments.putInt("brushType", brushType);
        BrushSelectFragment fragment = new BrushSelectFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        Brush[] brushes = Brushes.getBrushes(getContext());
        for (int i = 0; i < brushes.length; i++) {
            // Copied into a final local so each click listener keeps its own index instead of the
            // loop variable.
            final int brushId = i;
            ImageView item = new ImageView(getContext());
            item.setImageResource(brushes[i].iconResId);
            // Padding and the highlight colour are set in raw pixels and a fixed ARGB value.
            item.setPadding(24, 24, 24, 24);
            // An id outside 0 to brushes.length - 1 highlights nothing.
            if (i == getArguments().getInt("brushId")) {
                item.setBackgroundColor(0xFFBBDEFB);
            }
            item.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("brushId", brushId));
                    getActivity().finish();
                }
            });
            list.addView(item);
        }
        return list;
    }
}

package com.melsarex.collographyfont.brush;

import android.os.Bundle;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.brush.fragments.BrushSelectFragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

/**
 * Activity that wraps the BrushSelectFragment to provide brush selection
 */
public class BrushSelectActivity extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brush_select);

        // Both extras default to 0 when absent.
        int currentBrushId = getIntent().getIntExtra("brushId", 0);
        int brushType = getIntent().getIntExtra("brushType", 0);

        // Create brush select list fragment
        BrushSelectFragment fragment = BrushSelectFragment.newInstance(currentBrushId, brushType);

        // Add the fragment to the 'container' view
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // The fragment takes over the whole container view and returns the chosen brush to the
        // caller.
        fragmentTransaction.add(R.id.container, fragment);
        fragmentTransaction.commit();

    }

}

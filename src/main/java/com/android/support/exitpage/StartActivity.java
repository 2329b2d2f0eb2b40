/*
 * Shows a grid filled by CustomAdapter above three buttons that all share one click handler. Any
 * button press sets a result code for the caller and closes the screen at once.
 */
package com.android.support.exitpage;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import com.melsarex.collographyfont.CustomAdapter;
import com.melsarex.collographyfont.R;

/**
 * Start page, opened by the splash for a result: the promoted apps of AdData, and Start, Rate or
 * Exit. Exit answers 29999 and Rate 39999; Start and back answer anything else, which goes on.
 */
public class StartActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        ((GridView) findViewById(R.id.grid_ads)).setAdapter(new CustomAdapter(this));
        findViewById(R.id.btn_start).setOnClickListener(this);
        findViewById(R.id.btn_rate).setOnClickListener(this);
        findViewById(R.id.btn_exit).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The code depends only on the pressed button's id, so a button without its own case
        // (start included) gives RESULT_OK. setResult comes before finish so the caller receives
        // the code.
        setResult(v.getId() == R.id.btn_exit ? 29999 : v.getId() == R.id.btn_rate ? 39999 : RESULT_OK);
        finish();
    }
}

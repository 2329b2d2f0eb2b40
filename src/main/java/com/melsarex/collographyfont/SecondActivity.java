/*
 * Builds a CreationPagerAdapter, hands it this activity as its context, and shows it in the pager.
 */
package com.melsarex.collographyfont;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.melsarex.collographyfont.adapter.CreationPagerAdapter;

/**
 * Shows the saved creations of MyCreationAc in a pager, opened on the one at the extra "Position".
 */
public class SecondActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second);
        CreationPagerAdapter adapter = new CreationPagerAdapter();
        // Set before setAdapter, so it is already in place when the pager first asks for pages.
        adapter.context = this;
        ViewPager pager = (ViewPager) findViewById(R.id.pager_creation);
        pager.setAdapter(adapter);
        // Without the extra the pager opens on page 0.
        pager.setCurrentItem(getIntent().getIntExtra("Position", 0));
    }
}

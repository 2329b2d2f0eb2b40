/*
 * Decodes the file at AdData.savedImagePath into an image view; decodeFile gives null for a
 * missing or unreadable file, which leaves the view empty.
 */
package com.melsarex.collographyfont;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shown after a save: the picture just written (its path is in AdData.savedImagePath), and the way
 * back home.
 */
public class SecondActivityLast extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_second_last);
        ((ImageView) findViewById(R.id.img_saved)).setImageBitmap(BitmapFactory.decodeFile(AdData.savedImagePath));
        findViewById(R.id.btn_home).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // A new LaunchActivity opens and this screen finishes, so back from home doesn't
                // come here again.
                startActivity(new Intent(SecondActivityLast.this, LaunchActivity.class));
                finish();
            }
        });
    }
}

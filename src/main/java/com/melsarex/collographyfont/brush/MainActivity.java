/*
 * Drawing screen that connects a PaintView to controls for brush, size, opacity and colour, plus
 * menu actions that clear or save the picture. onCreate applies brush 0 and its default colour,
 * then wires two seek bars whose progress of 0 to 100 maps to the normalized values PaintView
 * takes. setBrushSize and setOpacity keep each bar and the view in step. Brush choice goes through
 * BrushSelectActivity and returns in onActivityResult, which calls selectBrush. The colour button
 * opens an HSV picker that starts from currentColor.
 */
package com.melsarex.collographyfont.brush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.Toast;

import com.melsarex.collographyfont.R;
import com.melsarex.collographyfont.brush.dialogs.HSVColorPickerDialog;
import com.melsarex.collographyfont.brush.drawing.Brush;
import com.melsarex.collographyfont.brush.drawing.Brushes;
import com.melsarex.collographyfont.brush.drawing.PaintView;
import com.melsarex.collographyfont.brush.util.ImageUtils;
import com.melsarex.collographyfont.brush.widget.OpacityPopupWindow;
import com.melsarex.collographyfont.brush.widget.PopupSeekBar;
import com.melsarex.collographyfont.brush.widget.SizePopupWindow;

import unnamed.FontIconDrawable;
import unnamed.FontIcons;

public class MainActivity extends Activity {

    private PaintView paintView;
    /**
     * Start colour for the picker; onCreate replaces it with the first brush's default colour
     * through setColor.
     */
    private int currentColor = 0xff4488cc;

    private PopupSeekBar sizeSeekBar;
    private PopupSeekBar opacitySeekBar;
    private ImageView brushButton;

    /**
     * Index into Brushes.getBrushes; selectBrush changes it only for an index within range.
     */
    private int brushIndex = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_brush);

        paintView = (PaintView) findViewById(R.id.paint_view);
        brushButton = (ImageView) findViewById(R.id.firstBrushButton);


        // Set initial brush
        Brush initialBrush = Brushes.getBrushes(getApplicationContext())[brushIndex];
        brushButton.setImageResource(initialBrush.iconResId);
        // The save action reads paintView.getDrawingCache(), which depends on the cache being
        // enabled here.
        paintView.setDrawingCacheEnabled(true);
        paintView.setBrush(initialBrush);
        setColor(initialBrush.defaultColor);
        paintView.setDrawingBgColor(Color.TRANSPARENT);

        //Set up size seek bar
        sizeSeekBar = (PopupSeekBar) findViewById(R.id.sizePopupSeekbar);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // The size bar does nothing while dragging; the value applies when the drag ends,
                // so progress 35 becomes 0.35. setBrushSize then writes the same progress back,
                // and the bar does not move.
                float brushSize = seekBar.getProgress() / 100f;
                setBrushSize(brushSize);
            }
        });

        //Set up opacity seek bar
        opacitySeekBar = (PopupSeekBar) findViewById(R.id.opacityPopupSeekbar);
        opacitySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The fromUser check prevents a loop: setOpacity calls setProgress, which calls
                // this listener again with fromUser false.
                if (fromUser) {
                    float opacity = progress / 100f;
                    setOpacity(opacity);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        sizeSeekBar.setValuePopupWindow(new SizeValuePopup(this));
        opacitySeekBar.setValuePopupWindow(new OpacityPopupWindow(this));

        // Set default brush size
        setBrushSize(this.paintView.getDrawingScaledSize());
        // The line above sets the size bar from the view's own scaled size; opacity starts at 0.5,
        // which is progress 50.
        setOpacity(0.5f);

        // Set up button that opens up a color selector dialog
        View currentColorButton = findViewById(R.id.currentColorButton);
        currentColorButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HSVColorPickerDialog dialog = new HSVColorPickerDialog(MainActivity.this, currentColor, new HSVColorPickerDialog.OnColorSelectedListener() {

                    @Override
                    public void onColorSelected(Integer color) {
                        // A null colour from the picker leaves the current colour unchanged.
                        if (color != null) {
                            setColor(color);
                        }
                    }
                });
                dialog.setTitle(getResources().getString(R.string.dialog_color_title));
                dialog.show();
            }
        });

        // Defines the action that happens when the "Change Brush" button is clicked
        findViewById(R.id.firstBrushButton).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, BrushSelectActivity.class);
                intent.putExtra("brushId", brushIndex);
                intent.putExtra("brushType", 0);
                // Request code 3 is the one onActivityResult matches to read the chosen brush
                // back.
                startActivityForResult(intent, 3);

            }
        });
    }

    // Sets the brush size for the current brush (normalized to 0-1)
    // Also updates the seekbar to reflect this new brush size
    private void setBrushSize(float normalizedValue) {
        // The cast truncates, so 0.257 gives progress 25 while the view keeps the exact 0.257.
        sizeSeekBar.setProgress((int) (normalizedValue * 100));
        paintView.setDrawingScaledSize(normalizedValue);
    }

    // Sets the brush opacity for the current brush (normalized to 0-1)
    // Also updates the seekbar to reflect this new opacity
    private void setOpacity(float normalizedValue) {
        // Truncates the same way as setBrushSize; the view receives the unrounded value.
        opacitySeekBar.setProgress((int) (normalizedValue * 100));
        paintView.setDrawingAlpha(normalizedValue);
    }

    // Sets the color that will be used for drawing brush strokes
    private void setColor(int color) {
        // currentColor is kept so the next picker dialog opens on this colour.
        paintView.setDrawingColor(color);
        this.currentColor = color;
    }


    // Selects the brush at a given index from the brush list
    private void selectBrush(int index) {
        Brush[] brushs = Brushes.getBrushes(getApplicationContext());
        // An out-of-range index changes nothing. A valid one also resets the colour to that
        // brush's default, replacing any colour picked earlier.
        if (index >= 0 && index < brushs.length && paintView != null) {
            paintView.setBrush(brushs[index]);
            brushButton.setImageResource(brushs[index].iconResId);
            setColor(brushs[index].defaultColor);
            brushIndex = index;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);

        MenuItem item;
        item = menu.findItem(R.id.action_delete);
        // Both menu items must exist in the inflated menu, since the result of findItem is used
        // without a check.
        item.setIcon(new FontIconDrawable(this, FontIcons.Icon.fa_trash_o).color(Color.WHITE).toDrawable());

        item = menu.findItem(R.id.action_save);
        item.setIcon(new FontIconDrawable(this, FontIcons.Icon.fa_save).color(Color.WHITE).toDrawable());

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.action_delete:
                // An empty canvas shows no confirmation; otherwise the canvas is cleared only on
                // the positive button.
                if (!paintView.isEmpty()) {

                    AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
                    builder.setMessage(R.string.delete_confirm_message)
                            .setPositiveButton(R.string.delete_confirm_positive, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    paintView.clear();
                                }
                            })
                            .setNegativeButton(R.string.delete_confirm_negative, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // User cancelled the dialog
                                }
                            });
                    AlertDialog dialog = builder.create();
                    dialog.show();
                }
                return true;
            case R.id.action_save:

                // Saves the bitmap from the drawing cache and reports the outcome with a toast,
                // the same error toast for any error code.
                ImageUtils.saveImage(this, paintView.getDrawingCache(), new ImageUtils.SaveImageListener() {
                    @Override
                    public void onSaved(Uri uri) {
                        Toast.makeText(MainActivity.this, getString(R.string.toast_image_saved), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(int error) {
                        Toast.makeText(MainActivity.this, getString(R.string.toast_image_save_error), Toast.LENGTH_SHORT).show();
                    }
                });
                return true;
            default:
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than cancelled is accepted; for request 3, a missing brushId extra
        // selects brush 0.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                // Listens for the result when the brush select fragment returns
                case 3:
                    selectBrush(data.getIntExtra("brushId", 0));
            }
        }
    }

    /**
     * An inner class, so it can read the view's current brush. It maps progress 0 to 100 onto that
     * brush's real size through a 0 to 1 scale, so 50 becomes getSizeFromScale(0.5).
     */
    class SizeValuePopup extends SizePopupWindow {
        SizeValuePopup(Context context) {
            super(context);
        }

        @Override
        public float toBrushSize(float progressValue) {
            Brush brush = paintView.getBrush();
            return brush.getSizeFromScale(progressValue / 100);
        }
    }
}

/*
 * Stand-in for the colour picker library (not served): a dialog of colour swatches, a row of
 * `density` hues at full and at half brightness and a row of greys. A tap picks a swatch; the
 * positive button hands the picked colour (white until one is picked) to its callback.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

public class ColorDialogBuilder {
    private final Context context;
    private int density = 10;
    private String positiveText;
    private ColorListCallback positiveCallback;
    private String negativeText;
    private DialogInterface.OnClickListener negativeListener;
    private int pickedColor = Color.WHITE;

    private ColorDialogBuilder(Context context) {
        this.context = context;
    }

    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setDensity(int density) {
        this.density = density;
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, ColorListCallback callback) {
        positiveText = text;
        positiveCallback = callback;
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public AlertDialog build() {
        LinearLayout rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        int size = Math.round(24 * context.getResources().getDisplayMetrics().density);
        for (int row = 0; row < 3; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < density; i++) {
                float step = i / (float) density;
                int color = row == 2 ? Color.HSVToColor(new float[]{0, 0, 1 - step})
                        : Color.HSVToColor(new float[]{360 * step, 1, row == 0 ? 1 : 0.5f});
                View swatch = new View(context);
                swatch.setBackgroundColor(color);
                swatch.setOnClickListener(v -> pickedColor = color);
                line.addView(swatch, new LinearLayout.LayoutParams(size, size));
            }
            rows.addView(line);
        }
        return new AlertDialog.Builder(context).setView(rows)
                .setPositiveButton(positiveText, (dialog, which) ->
                        positiveCallback.onColorPicked(dialog, pickedColor, new Integer[]{pickedColor}))
                .setNegativeButton(negativeText, negativeListener)
                .create();
    }
}

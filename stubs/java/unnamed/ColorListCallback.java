/* Stand-in for the colour picker library (not served): told the colour picked, and all colours picked. */
package unnamed;

import android.content.DialogInterface;

public interface ColorListCallback {
    void onColorPicked(DialogInterface dialog, int color, Integer[] colors);
}

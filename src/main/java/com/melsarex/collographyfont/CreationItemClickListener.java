/*
 * Opens SecondActivity for a long-pressed item in the creations list and passes its position as
 * the "Position" extra. It also advances the shared action counter, which here wraps to 0 at 25
 * with no further action.
 */
package com.melsarex.collographyfont;

import android.content.Intent;

public final class CreationItemClickListener implements OnItemLongPressListener {
    final MyCreationAc activity;

    public CreationItemClickListener(MyCreationAc activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemLongPressed(int position) {
        ++DownloadCache.actionCount;
        if (DownloadCache.actionCount == 25) {
            DownloadCache.actionCount = 0;
        }

        Intent intent = new Intent(this.activity.getApplicationContext(), SecondActivity.class);
        intent.putExtra("Position", position);
        this.activity.startActivity(intent);
    }
}

/*
 * Lets the user drag a TextArt around its parent RelativeLayout by touch. A touch down hides every
 * CreatImage tool panel, clicks the drag view, shows its delete, rotate and edit buttons and its
 * border, and records the finger's offset from the view's margins. Each move sets new margins from
 * the raw finger position, within limits that keep the view partly visible. Locked text or a
 * focused edit field stops dragging, and every event that gets past those checks is also passed to
 * a GestureDetector backed by TextGestureListener.
 */
package com.melsarex.collographyfont;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.melsarex.collographyfont.TextCreation.TextArt;

public final class TextDragListener implements View.OnTouchListener {
    final TextArt textArt;
    final GestureDetector gestureDetector;

    public TextDragListener(TextArt textArt) {
        this.textArt = textArt;
        this.gestureDetector = new GestureDetector(this.textArt.context, new TextGestureListener(this));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // A locked TextArt consumes the touch and never moves.
        if (this.textArt.locked) {
            return this.textArt.locked;

        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.textArt.dragView.getLayoutParams();

        // While the edit field has focus, the listener does nothing and returns false, leaving the
        // touch unhandled here.
        if (this.textArt.editText.isFocused()) {
            return false;
        }
        // ACTION_MASK strips the pointer index from the action.
        switch (motionEvent.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                CreatImage.fontPanel.setVisibility(View.GONE);
                CreatImage.colorPanel.setVisibility(View.GONE);
                CreatImage.texturePanel.setVisibility(View.GONE);
                CreatImage.strokePanel.setVisibility(View.GONE);
                CreatImage.shadowPanel.setVisibility(View.GONE);
                CreatImage.opacityPanel.setVisibility(View.GONE);
                CreatImage.backgroundPanel.setVisibility(View.GONE);
                CreatImage.stickerPanel.setVisibility(View.GONE);
                CreatImage.sizePanel.setVisibility(View.GONE);
                CreatImage.spacingPanel.setVisibility(View.GONE);
                CreatImage.alignPanel.setVisibility(View.GONE);
                CreatImage.rotatePanel.setVisibility(View.GONE);
                CreatImage.stylePanel.setVisibility(View.GONE);
                CreatImage.effectPanel.setVisibility(View.GONE);
                this.textArt.dragView.performClick();
                this.textArt.deleteButton.setVisibility(View.VISIBLE);
                this.textArt.rotateButton.setVisibility(View.VISIBLE);
                this.textArt.editButton.setVisibility(View.VISIBLE);
                this.textArt.borderView.setVisibility(View.VISIBLE);
                // The offset is the raw screen coordinate minus the margin, so a touch at raw x
                // 500 on a view with left margin 300 stores 200.
                this.textArt.touchOffsetX = (int) (motionEvent.getRawX() - ((float) layoutParams.leftMargin));
                this.textArt.touchOffsetY = (int) (motionEvent.getRawY() - ((float) layoutParams.topMargin));
                break;
            case MotionEvent.ACTION_MOVE:
                int x = (int) motionEvent.getRawX();
                int y = (int) motionEvent.getRawY();
                this.textArt.parentLayout = (RelativeLayout) this.textArt.getParent();
                try {
                    // For a 300 px wide view in a 1080 px parent, the left margin may range from
                    // just above -200 to just below 980, so more than a third of the view stays
                    // inside.
                    View dragView = this.textArt.dragView;
                    // Only move while the view stays mostly inside the parent layout
                    if (x - this.textArt.touchOffsetX > -(dragView.getWidth() * 2 / 3) && x - this.textArt.touchOffsetX < this.textArt.parentLayout.getWidth() - (dragView.getWidth() / 3)) {
                        layoutParams.leftMargin = x - this.textArt.touchOffsetX;
                    }
                    if (y - this.textArt.touchOffsetY > -(dragView.getHeight() * 2 / 3) && y - this.textArt.touchOffsetY < this.textArt.parentLayout.getHeight() - (dragView.getHeight() / 3)) {
                        layoutParams.topMargin = y - this.textArt.touchOffsetY;
                    }
                    // Right and bottom margins of -1000 keep the parent from shrinking the view as
                    // it nears those edges.
                    layoutParams.rightMargin = -1000;
                    layoutParams.bottomMargin = -1000;
                    // Setting the params requests a new layout; any exception in this block is
                    // swallowed, so a failed move is skipped.
                    this.textArt.dragView.setLayoutParams(layoutParams);
                } catch (Exception ignored) {

                }
                break;
        }
        this.textArt.dragView.invalidate();
        // Every event that gets past the checks above is also fed to the gesture detector, and its
        // answer becomes the return value.
        return this.gestureDetector.onTouchEvent(motionEvent);
    }


}

/*
 * One name on the card, inflated from text_art into this layout. The text view fits its words to
 * the box; the handles act through one click handler: delete removes the view, rotate turns it by
 * 15 degrees, and edit toggles an edit field whose words replace the text on the second tap. The
 * font, colour and shader setters pass straight through to the text view.
 */
package com.melsarex.collographyfont.TextCreation;

import android.content.Context;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.melsarex.collographyfont.R;

/**
 * One name on the card: its fitted text, with delete, rotate and edit handles and a border that
 * show while it is being handled. TextDragListener moves it by its margins.
 */
public class TextArt extends RelativeLayout implements View.OnClickListener {
    public Context context;
    public boolean locked;
    public View dragView;
    public RelativeLayout parentLayout;
    public int touchOffsetX;
    public int touchOffsetY;
    public AutoResizeTextView textView;
    public EditText editText;
    public View deleteButton;
    public View rotateButton;
    public View editButton;
    public View borderView;

    public TextArt(Context context, String text) {
        super(context);
        this.context = context;
        // The view to be dragged is the whole TextArt, handles and all.
        this.dragView = this;
        // true attaches the inflated children straight to this layout, so the findViewById calls
        // below search its own children.
        LayoutInflater.from(context).inflate(R.layout.text_art, this, true);
        textView = (AutoResizeTextView) findViewById(R.id.text_art_text);
        editText = (EditText) findViewById(R.id.text_art_edit);
        deleteButton = findViewById(R.id.text_art_delete);
        rotateButton = findViewById(R.id.text_art_rotate);
        editButton = findViewById(R.id.text_art_edit_button);
        borderView = findViewById(R.id.text_art_border);
        // Setting the text runs the text view's size fit.
        textView.setText(text);
        deleteButton.setOnClickListener(this);
        rotateButton.setOnClickListener(this);
        editButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view == deleteButton) {
            ((ViewGroup) getParent()).removeView(this);
        } else if (view == rotateButton) {
            // Turns around the view's centre by default; the angle keeps growing, so 24 taps give
            // 360 rather than 0.
            setRotation(getRotation() + 15);
        } else if (editText.getVisibility() != VISIBLE) {
            // First tap on edit: the words go into the edit field.
            editText.setText(textView.getText());
            editText.setVisibility(VISIBLE);
            editText.requestFocus();
        } else {
            // Second tap: the edited words replace the shown ones.
            textView.setText(editText.getText().toString());
            editText.setVisibility(GONE);
            editText.clearFocus();
            // Posted so HideKeyboardRunnable runs on a later main-thread pass, after the focus
            // change has gone through.
            post(new HideKeyboardRunnable(editText));
        }
    }

    /**
     * A null shader goes back to the plain text colour.
     */
    public void setShadert(Shader shader) {
        // While a shader is set, it paints the text instead of the text colour.
        textView.getPaint().setShader(shader);
        textView.invalidate();
    }

    public void setColorText(int color) {
        // Shows only while the paint has no shader.
        textView.setTextColor(color);
    }

    public void setFont(Typeface typeface) {
        // The text view refits its size for the new font.
        textView.setTypeface(typeface);
    }
}

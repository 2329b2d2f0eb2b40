/*
 * Runs the card editor. onCreate binds every view, then fills each horizontal picker list from
 * bundled assets or DownloadCache names and asks the content server for more, which are appended
 * when they arrive. Picks reach handler classes through setUpList, and onToolClick drives dialogs,
 * panels, the download screens and the save. onResume and onActivityResult bring back what other
 * screens changed: new downloaded names through the "Texture" preferences, and a gallery picture
 * as the card. The static fields are overwritten by every onCreate, so they always refer to the
 * newest editor.
 */
package com.melsarex.collographyfont;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melsarex.collographyfont.Model.BGModel;
import com.melsarex.collographyfont.TextCreation.TextArt;
import com.melsarex.collographyfont.adapter.AssetListAdapter;
import com.melsarex.collographyfont.adapter.BackgroundAdapter;
import com.melsarex.collographyfont.adapter.FontStyleAdapter;
import com.melsarex.collographyfont.adapter.GradientAdapter;
import com.melsarex.collographyfont.adapter.TextureAdapter;
import com.melsarex.collographyfont.retrofit.ApiService;
import com.melsarex.collographyfont.retrofit.RetroClient;
import com.melsarex.collographyfont.view.StickerView;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import unnamed.ColorDialogBuilder;
import unnamed.ColorListCallback;

/**
 * The editor: names (TextArt) and stickers over a card picture, with panels of fonts, textures,
 * backgrounds, gradients and stickers. Bundled items come first in each list, then the content
 * server's items are appended. Save renders the card and opens SharActi.
 */
public class CreatImage extends AppCompatActivity {
    /**
     * Picks counted for the ads, shared by the pickers.
     */
    public static int counter;
    /**
     * Shares DownloadCache.cachedItems as its list; onResume notifies it after a background
     * download.
     */
    public static BackgroundAdapter backgroundAdapter;
    public static RelativeLayout mainImageLayout;
    /**
     * The fourteen tool panels; showPanel treats them as one group in which at most one is
     * visible.
     */
    public static View fontPanel, colorPanel, texturePanel, strokePanel, shadowPanel, opacityPanel,
            backgroundPanel, stickerPanel, sizePanel, spacingPanel, alignPanel, rotatePanel, stylePanel,
            effectPanel;

    /**
     * Picture under the names and stickers; onActivityResult replaces its bitmap with the gallery
     * pick.
     */
    public ImageView cardImage;
    /**
     * Holds every TextArt and StickerView; hideTextEditors walks its children.
     */
    public RelativeLayout photoBorderLayout;
    /**
     * Set by addText to the newest TextArt.
     */
    public View activeTextView;
    /**
     * The one sticker in edit mode, or null before any sticker is added.
     */
    public StickerView activeSticker;
    public Context appContext;
    public ProgressDialog progressDialog;
    public int imageWidth;
    public int imageHeight;
    /**
     * 1 once a sticker was picked: the save then takes the active sticker out of edit mode.
     */
    public int selectionIndex;
    public String currentImagePath;
    /**
     * Texture picker entries: up to five names from DownloadCache.textureItems first, then server
     * paths; onResume can replace that head.
     */
    private ArrayList textures;
    private TextureAdapter textureAdapter;

    /**
     * Draws the view into a new bitmap of the given size.
     */
    public static Bitmap createViewBitmap(View view, int width, int height) {
        // ARGB_8888 keeps the alpha channel, so transparent parts stay transparent. The view draws
        // from its own top-left corner, so a size smaller than the view crops it: width 500 for a
        // 720 px view keeps only its left 500 px.
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Adds a sticker on the card and makes it the one in edit mode.
     */
    public static void addStickerView(CreatImage host, Bitmap bitmap) {
        StickerView sticker = new StickerView(host);
        sticker.setBitmap(bitmap);
        sticker.setOperationListener(new StickerOperationListener(host, sticker));
        sticker.setOnClickListener(new StickerFrontListener(host, sticker));
        // -1 is MATCH_PARENT, so the sticker view covers the whole card area in both directions.
        host.photoBorderLayout.addView(sticker, new RelativeLayout.LayoutParams(-1, -1));
        // Only one sticker stays in edit mode: the previous one leaves it before the new one takes
        // it.
        if (host.activeSticker != null) {
            host.activeSticker.setInEdit(false);
        }
        host.activeSticker = sticker;
        sticker.setInEdit(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creat_image);
        appContext = getApplicationContext();
        mainImageLayout = (RelativeLayout) findViewById(R.id.main_image_layout);
        cardImage = (ImageView) findViewById(R.id.card_image);
        photoBorderLayout = (RelativeLayout) findViewById(R.id.photo_border_layout);
        fontPanel = findViewById(R.id.font_panel);
        colorPanel = findViewById(R.id.color_panel);
        texturePanel = findViewById(R.id.texture_panel);
        strokePanel = findViewById(R.id.stroke_panel);
        shadowPanel = findViewById(R.id.shadow_panel);
        opacityPanel = findViewById(R.id.opacity_panel);
        backgroundPanel = findViewById(R.id.background_panel);
        stickerPanel = findViewById(R.id.sticker_panel);
        sizePanel = findViewById(R.id.size_panel);
        spacingPanel = findViewById(R.id.spacing_panel);
        alignPanel = findViewById(R.id.align_panel);
        rotatePanel = findViewById(R.id.rotate_panel);
        stylePanel = findViewById(R.id.style_panel);
        effectPanel = findViewById(R.id.effect_panel);
        ApiService api = RetroClient.getApiService();

        // Position 0 is the gallery picker, 1-5 the first bundled names, then the server's paths.
        DownloadCache.cachedItems = new ArrayList();
        DownloadCache.cachedItems.add("gallery");
        // firstFive copies the names, so later changes to cachedItems leave
        // DownloadCache.backgroundItems untouched.
        DownloadCache.cachedItems.addAll(firstFive(DownloadCache.backgroundItems));
        // The adapter reads the same ArrayList it is given, so appending server paths and
        // notifying is enough to show them.
        backgroundAdapter = new BackgroundAdapter(this, DownloadCache.cachedItems, "bg", this, true);
        setUpList(R.id.background_list, backgroundAdapter, new BackgroundSelectHandler(this));
        addServerItems(api.getBackground(), DownloadCache.cachedItems, backgroundAdapter);

        // Gradients and fonts are listed from asset folders; a missing folder gives an empty list
        // that server items can still fill.
        ArrayList gradients = assetList("gradient");
        GradientAdapter gradientAdapter = new GradientAdapter(this, gradients, "gradient", true);
        setUpList(R.id.gradient_list, gradientAdapter, new GalleryBackgroundLoader(this, gradients));
        addServerItems(api.getGradient(), gradients, gradientAdapter);

        ArrayList fonts = assetList("fontfile");
        FontStyleAdapter fontAdapter = new FontStyleAdapter(this, fonts, "fontimage", true);
        setUpList(R.id.font_list, fontAdapter, new FontDownloadLoader(this, fonts));
        addServerItems(api.getFontFile(), fonts, fontAdapter);

        textures = firstFive(DownloadCache.textureItems);
        textureAdapter = new TextureAdapter(this, textures, "textture", true);
        setUpList(R.id.texture_list, textureAdapter, new BackgroundDownloadLoader(this, textures));
        addServerItems(api.getTexture(), textures, textureAdapter);

        // Sticker lists come only from assets and make no server call, so they stay the same until
        // the next onCreate.
        ArrayList cool = assetList("symbol/cool");
        setUpList(R.id.sticker_cool, new AssetListAdapter(this, cool, "symbol/cool"), new CoolImageLoader(this, cool));
        ArrayList couple = assetList("symbol/couple");
        setUpList(R.id.sticker_couple, new AssetListAdapter(this, couple, "symbol/couple"), new CoupleImageLoader(this, couple));
        ArrayList dragan = assetList("symbol/dragan");
        setUpList(R.id.sticker_dragan, new AssetListAdapter(this, dragan, "symbol/dragan"), new SymbolDraganLoader(this, dragan));
        ArrayList extra = assetList("symbol/extra");
        setUpList(R.id.sticker_extra, new AssetListAdapter(this, extra, "symbol/extra"), new SymbolExtraLoader(this, extra));
        ArrayList strock = assetList("symbol/strock");
        setUpList(R.id.sticker_strock, new AssetListAdapter(this, strock, "symbol/strock"), new StrokeImageLoader(this, strock));
    }

    /**
     * Back from a download screen, which leaves "refresh" 13 (backgrounds) or 12 (textures): that
     * list takes the names now at the top of DownloadCache's lists.
     */
    @Override
    protected void onResume() {
        super.onResume();
        SharedPreferences preferences = getSharedPreferences("Texture", MODE_PRIVATE);
        // The flag is removed as soon as it is read, so one download refreshes a list once; 0 (no
        // flag) or any other value changes nothing.
        int refresh = preferences.getInt("refresh", 0);
        preferences.edit().remove("refresh").apply();
        if (refresh == 13) {
            // Backgrounds start at index 1 because index 0 is the gallery entry; textures start at
            // 0.
            refill(DownloadCache.cachedItems, 1, DownloadCache.backgroundItems, backgroundAdapter);
        } else if (refresh == 12) {
            refill(textures, 0, DownloadCache.textureItems, textureAdapter);
        }
    }

    /**
     * Removes as many entries as it inserts, starting at start, so the server paths after them
     * keep their order. Example: start 1 with five names clears indices 1 to 5 and puts the new
     * five there. items must hold at least start plus that many entries.
     */
    private void refill(ArrayList items, int start, ArrayList names, RecyclerView.Adapter adapter) {
        ArrayList bundled = firstFive(names);
        items.subList(start, start + bundled.size()).clear();
        items.addAll(start, bundled);
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns a new list rather than a view: three names give three entries, none give an empty
     * list.
     */
    private ArrayList firstFive(ArrayList names) {
        return new ArrayList(names.subList(0, Math.min(5, names.size())));
    }

    /**
     * The copy into ArrayList matters because Arrays.asList is fixed-size and server items are
     * appended later; any failure to list gives an empty, growable list.
     */
    private ArrayList assetList(String folder) {
        try {
            return new ArrayList(Arrays.asList(getAssets().list(folder)));
        } catch (Exception e) {
            return new ArrayList();
        }
    }

    private void setUpList(int id, RecyclerView.Adapter adapter, ItemSelectListener listener) {
        RecyclerView list = (RecyclerView) findViewById(id);
        // Every picker scrolls horizontally and reports picks through ItemTouchHandler to the
        // given listener.
        list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        list.setAdapter(adapter);
        list.addOnItemTouchListener(new ItemTouchHandler(this, list, listener));
    }

    /**
     * Appends the server's item paths after the bundled items; offline the list keeps only those.
     */
    private void addServerItems(Call<BGModel> call, final ArrayList items, final RecyclerView.Adapter adapter) {
        // enqueue runs the request off the main thread, so onCreate returns without waiting for
        // the server.
        call.enqueue(new Callback<BGModel>() {
            @Override
            public void onResponse(Call<BGModel> call, final Response<BGModel> response) {
                // runOnUiThread keeps the list change and the notify on the main thread, where the
                // adapter reads the list.
                runOnUiThread(new Runnable() {
                    public void run() {
                        // An answer without a body or without data leaves the list unchanged.
                        if (response.body() != null && response.body().data != null) {
                            items.addAll(response.body().data);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<BGModel> call, Throwable t) {
                // Only a warning is logged; the list keeps its bundled entries.
                Log.w("msg", "no server items: " + t);
            }
        });
    }

    /**
     * Click handler of the editor's buttons (android:onClick in the layout).
     */
    public void onToolClick(View view) {
        // An id without a case here does nothing.
        switch (view.getId()) {
            case R.id.btn_add_text:
                askName();
                break;
            case R.id.btn_color:
                openColorDialog(new TextColorPickListener(this));
                break;
            case R.id.btn_bg_color:
                openColorDialog(new BackgroundColorPickListener(this));
                break;
            // When the download screen closes, onResume reads the "refresh" flag it left.
            case R.id.btn_download_bg:
                startActivity(new Intent(this, DownloadBackgroundTask.class));
                break;
            case R.id.btn_download_texture:
                startActivity(new Intent(this, DownloadTextureTask.class));
                break;
            case R.id.btn_save:
                // The handles and borders are hidden before ImageSaveTask starts, so the card it
                // renders shows only the names themselves.
                hideTextEditors();
                new ImageSaveTask(this).execute();
                break;
            case R.id.btn_font:
                showPanel(fontPanel);
                break;
            case R.id.btn_texture:
                showPanel(texturePanel);
                break;
            case R.id.btn_background:
                showPanel(backgroundPanel);
                break;
            case R.id.btn_sticker:
                showPanel(stickerPanel);
                break;
        }
    }

    /**
     * setDensity(12) and the button captions pass to ColorDialogBuilder as they stand; only ok
     * reaches the given callback, and cancel goes to NoOpClickListener.
     */
    private void openColorDialog(ColorListCallback callback) {
        ColorDialogBuilder.with(this).setDensity(12).setPositiveButton("ok", callback)
                .setNegativeButton("cancel", new NoOpClickListener(this)).build().show();
    }

    /**
     * Shows one tool panel, or hides it when it is already showing.
     */
    private void showPanel(View panel) {
        // Read before every panel is hidden: otherwise the check below would always see GONE and
        // never close an open panel. Tapping font while font shows saves VISIBLE, hides all, then
        // leaves font GONE; tapping texture while font shows makes texture VISIBLE and font GONE.
        int visibility = panel.getVisibility();
        for (View each : new View[]{fontPanel, colorPanel, texturePanel, strokePanel, shadowPanel, opacityPanel,
                backgroundPanel, stickerPanel, sizePanel, spacingPanel, alignPanel, rotatePanel, stylePanel, effectPanel}) {
            each.setVisibility(View.GONE);
        }
        panel.setVisibility(visibility == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void askName() {
        final EditText input = new EditText(this);
        new AlertDialog.Builder(this).setTitle("Enter a name").setView(input)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // An empty entry still adds a TextArt, with no words.
                        addText(input.getText().toString());
                    }
                })
                .setNegativeButton("Cancel", new NoOpClickListener(this)).show();
    }

    private void addText(String name) {
        TextArt textArt = new TextArt(this, name);
        textArt.setOnTouchListener(new TextDragListener(textArt));
        textArt.setOnClickListener(new TextArtSelectListener(this, textArt));
        float density = getResources().getDisplayMetrics().density;
        // Sizes are in dp: at density 2.0 the box is 560 by 200 px, placed 32 px from the left and
        // 120 px from the top.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Math.round(280 * density), Math.round(100 * density));
        params.leftMargin = Math.round(16 * density);
        params.topMargin = Math.round(60 * density);
        photoBorderLayout.addView(textArt, params);
        activeTextView = textArt;
        // The new name is added with its handles hidden, like every other name on the card.
        hideTextEditors();
    }

    /**
     * Hides the handles and border of every name on the card.
     */
    public void hideTextEditors() {
        for (int i = 0; i < photoBorderLayout.getChildCount(); i++) {
            // Children that are not TextArt, such as stickers, are left alone.
            if (photoBorderLayout.getChildAt(i) instanceof TextArt) {
                TextArt textArt = (TextArt) photoBorderLayout.getChildAt(i);
                textArt.deleteButton.setVisibility(View.GONE);
                textArt.rotateButton.setVisibility(View.GONE);
                textArt.editButton.setVisibility(View.GONE);
                textArt.borderView.setVisibility(View.GONE);
            }
        }
    }

    public void resetAdCounter() {
        // counter is static, so this reset is seen by every picker.
        counter = 0;
    }

    /**
     * Only builds the dialog, which the user can't cancel; the caller must call show() and later
     * dismiss() itself.
     */
    public ProgressDialog showProgressDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        return dialog;
    }

    /**
     * Request 1 is the gallery picker of BackgroundSelectHandler: the picture becomes the card.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker, any other request or missing data changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            try {
                // try-with-resources closes the stream. decodeStream returns null for a file it
                // can't read, which clears the card picture.
                try (InputStream stream = getContentResolver().openInputStream(data.getData())) {
                    cardImage.setImageBitmap(BitmapFactory.decodeStream(stream));
                }
            } catch (Exception e) {
                // Any failure, such as a stream that can't be opened, is only logged.
                Log.d("Exeption Main bg", e.toString());
            }
        }
    }

    /**
     * Asks before leaving; the back key in the question leaves too.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this).setMessage("Leave the editor?")
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Only this answer leaves; No keeps the editor open.
                        finish();
                    }
                })
                .setNegativeButton("No", new NoOpClickListener(this))
                .setOnKeyListener(new BackKeyDismissListener(this)).show();
    }
}

/*
 * Runs the photo frame editor screen. It lists frame and sticker assets, lets the user pick a
 * gallery photo, tint it with one of twelve color matrices, and place resizable stickers and text
 * stickers over it. It then saves the composed frame as a JPEG and opens the share screen.
 * MainActivity.selectedListType picks the mode: type 1 loads the potraitframe folder, shows the
 * effects panel and puts the picked photo straight under the frame. Type 2 loads the pastland
 * folder, hides effects and sends the photo through FrameStickerActivity, which returns it as a
 * sticker. The inner TextDailog writes into this activity's text fields and on close renders its
 * preview into a StickerView, while bitmaps move between screens through static holders such as
 * BitmapHolder, SavedImagePath and FrameStickerActivity.capturedBitmap.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.EmbossMaskFilter;
import android.graphics.LinearGradient;
import android.graphics.Point;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.Share_Activity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Constant_pack.HorizontalListView;
import raldevia.diwaliphotoeditor.diwaliphotoframe.MainActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.R;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextDemo.StickerView;
import raldevia.diwaliphotoeditor.diwaliphotoframe.TextSticker.ResizableStickerView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Random;

import unnamed.BackColorListener;
import unnamed.BitmapHolder;
import unnamed.FontAdapter;
import unnamed.ForeColorListener;
import unnamed.FrameAdapter;
import unnamed.FrameItemClickListener;
import unnamed.GradientColors;
import unnamed.ImageTouchListener;
import unnamed.MediaScanListener;
import unnamed.SavedImagePath;
import unnamed.StickerAdapter;
import unnamed.StickerEditCallback;
import unnamed.StickerInfo;
import unnamed.StickerItemClickListener;
import unnamed.StickerOperationListener;
import unnamed.TextureAdapter;
import unnamed.ViewUtils;
import unnamed.WindowUtils;

/**
 * Implements ResizableStickerView.StickerTouchListener so each resizable sticker it creates
 * reports its touches back here, which lets the activity hide the other stickers' borders when the
 * user moves on to a different sticker.
 */
public class EditorActivity extends AppCompatActivity implements View.OnClickListener , ResizableStickerView.StickerTouchListener {
    public ImageView photoImage, frameImage;
    /**
     * Asset paths of the form folder/file for the frame strip, filled by loadAssetList in onCreate
     * before FrameAdapter receives the list; when selectedListType is neither 1 nor 2 no list is
     * built and this is still null when the adapter gets it.
     */
    public ArrayList<String> frameAssets;
    public ImageView galleryButton, frameButton, stickerButton, saveButton, textButton, effectsButton;
    /**
     * Last resizable sticker that reported a touch-down, compared by reference in onTouchDown so
     * that touching the same sticker again does not hide any borders.
     */
    public View lastTouchedView;
    /**
     * Container for resizable stickers: addSticker and the FrameStickerActivity result both add
     * children here, and hideStickerBorders walks its children.
     */
    public RelativeLayout parentView;
    public HorizontalListView frameList, stickerList;
    /**
     * Scrollable strip holding the twelve effect thumbnails; the frame, sticker and effects
     * toolbar cases keep it exclusive with the other two panels.
     */
    public HorizontalScrollView effectPanel;
    /**
     * Twelve thumbnails; onCreate tints each with the same matrix its click later applies to
     * photoImage, so every thumbnail previews its own effect.
     */
    public ImageView effect1Image, effect2Image, effect3Image, effect4Image, effect5Image, effect6Image, effect7Image, effect8Image, effect9Image, effect10Image, effect11Image, effect12Image;
    public StickerAdapter stickerAdapter;
    public ArrayList<String> stickerAssets;
    /**
     * Request code for FrameStickerActivity; onActivityResult turns that screen's result into a
     * sticker only when this code comes back with RESULT_OK, and the gallery picker uses 1 so the
     * two never collide.
     */
    public int stickerRequestCode = 143;
    /**
     * The view that the save step draws into a bitmap and that text StickerViews are added to, so
     * whatever it draws at save time is what ends up in the file.
     */
    public FrameLayout editorFrame;

    //Text Editor
    public ImageView backColorButton;
    public TextView doneButton, textPreview, closeTextView;
    public EditText textInput;
    /**
     * Text confirmed by the Done button; the gradient button sets it on textPreview again after
     * building a new shader.
     */
    public String displayedText;
    public ImageView confirmButton, colorPickButton, editTextButton, editToggleImage;
    public Spinner fontSpinner;
    /**
     * Nineteen fonts loaded in TextDailog.onCreate, in the same order the spinner listener maps
     * positions to font files.
     */
    public ArrayList<Typeface> typefaces;
    public FontAdapter fontAdapter;
    public HorizontalListView textureList;
    public TextureAdapter textureAdapter;
    /**
     * Texture asset paths as textture/name; the strip index is used directly as an index into this
     * list.
     */
    public ArrayList<String> textureAssets;
    public LinearLayout editLayer,textSettingsLayout;
    public RadioGroup styleRadioGroup;
    public FrameLayout textFrame;
    /**
     * Starts at 30 to match the size seek bar's starting progress, and is updated with every
     * progress change.
     */
    public int textSize=30;
    /**
     * Color the foreground and background pickers both open with.
     */
    public int textColor=Color.WHITE;
    public SeekBar opacitySeekBar,sizeSeekBar;
    public Bitmap textBitmap;
    public Shader textShader;
    public GradientColors gradientHelper;
    /**
     * Pixel size of textPreview, read when the gradient button is tapped and handed to
     * GradientColors as the extent of the gradient.
     */
    public int textWidth, textHeight;
    /**
     * Chooses among the three gradient kinds in the gradient button handler: 0 linear, 1 radial, 2
     * sweep.
     */
    public Random random = new Random();
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_editor);
        // Sets the fullscreen flag on the window after the content view, so the status bar is
        // hidden while editing.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Type 1 reads the potraitframe asset folder and type 2 the pastland folder; any other
        // value loads nothing.
        if (MainActivity.selectedListType==1){
            loadAssetList("potraitframe");

        }else if (MainActivity.selectedListType==2){
            loadAssetList("pastland");
        }
        lastTouchedView = null;
        photoImage = (ImageView) findViewById(R.id.llgalleryimagemage1);
        editorFrame = (FrameLayout) findViewById(R.id.finaleditorimage);
        frameImage = (ImageView) findViewById(R.id.llframeimage);
        // Shows whatever bitmap is in the static BitmapHolder.frameBitmap when the activity is
        // created; frame picks afterwards go through FrameItemClickListener.
        frameImage.setImageBitmap(BitmapHolder.frameBitmap);
        parentView = (RelativeLayout) findViewById(R.id.txt_sticker_rel);

        galleryButton = (ImageView) findViewById(R.id.llglarry);
        frameButton = (ImageView) findViewById(R.id.llframe);

        stickerButton = (ImageView) findViewById(R.id.llsticker);
        saveButton = (ImageView) findViewById(R.id.llsve);
        textButton = (ImageView) findViewById(R.id.lltext);
        effectsButton = (ImageView) findViewById(R.id.lleffects);

        // All six toolbar buttons share onClick(View), which branches on the view id.
        galleryButton.setOnClickListener(this);
        frameButton.setOnClickListener(this);
        stickerButton.setOnClickListener(this);
        saveButton.setOnClickListener(this);
        textButton.setOnClickListener(this);
        effectsButton.setOnClickListener(this);


        frameList = (HorizontalListView) findViewById(R.id.llframelistt);
        frameList.setAdapter(new FrameAdapter(frameAssets, this));
        frameList.setOnItemClickListener(new FrameItemClickListener(EditorActivity.this));

        stickerList = (HorizontalListView) findViewById(R.id.sticker_recyclerview);

        // Sticker assets are listed from the stickered folder as stickered/name; if the listing
        // throws, the error is only printed and the strip stays empty.
        stickerAssets = new ArrayList<>();
        stickerAssets.clear();

        try {
            String[] items = this.getResources().getAssets().list("stickered");
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    stickerAssets.add(("stickered" + "/" + items[i]));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stickerAdapter = new StickerAdapter(stickerAssets, this);
        stickerList.setAdapter(stickerAdapter);
        stickerList.setOnItemClickListener(new StickerItemClickListener(EditorActivity.this));


        effectPanel = (HorizontalScrollView) findViewById(R.id.hleffect);
        effect1Image = (ImageView) findViewById(R.id.effect1);
        effect1Image.setOnClickListener(this);
        effect2Image = (ImageView) findViewById(R.id.effect2);
        effect2Image.setOnClickListener(this);
        effect3Image = (ImageView) findViewById(R.id.effect3);
        effect3Image.setOnClickListener(this);
        effect4Image = (ImageView) findViewById(R.id.effect4);
        effect4Image.setOnClickListener(this);
        effect5Image = (ImageView) findViewById(R.id.effect5);
        effect5Image.setOnClickListener(this);
        effect6Image = (ImageView) findViewById(R.id.effect6);
        effect6Image.setOnClickListener(this);
        effect7Image = (ImageView) findViewById(R.id.effect7);
        effect7Image.setOnClickListener(this);
        effect8Image = (ImageView) findViewById(R.id.effect8);
        effect8Image.setOnClickListener(this);
        effect9Image = (ImageView) findViewById(R.id.effect9);
        effect9Image.setOnClickListener(this);
        effect10Image = (ImageView) findViewById(R.id.effect10);
        effect10Image.setOnClickListener(this);
        effect11Image = (ImageView) findViewById(R.id.effect11);
        effect11Image.setOnClickListener(this);
        effect12Image = (ImageView) findViewById(R.id.effect12);
        effect12Image.setOnClickListener(this);


        // Identity matrix: every output channel equals its input, so this thumbnail shows the
        // photo unchanged and the effect1 click removes any earlier effect.
        float f1[] = {
                1.0f, 0, 0, 0, 0,
                0, 1.0f, 0, 0, 0,
                0, 0, 1.0f, 0, 0,
                0, 0, 0, 1.0f, 0
        };//original
        effect1Image.setColorFilter(new ColorMatrixColorFilter(f1));
        // R, G and B each become the same weighted sum 0.213R + 0.715G + 0.072B, which gives gray;
        // for example (200,100,50) becomes about 117.7 in every channel, while alpha passes
        // through.
        float[] f2 = {
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0.213f, 0.715f, 0.072f, 0, 0,
                0, 0, 0, 1, 0
        };
        effect2Image.setColorFilter(new ColorMatrixColorFilter(f2));
        // Effect 3 comes from ViewUtils.applyFilter instead of a matrix here, and the effect3
        // click calls it on photoImage in the same way.
        ViewUtils.applyFilter(effect3Image);

        // Scales R by 0.5 and G by 0.2, multiplies B by -1.8 so any blue clamps to 0, and sets
        // alpha to A minus R; for example (200,100,50,255) becomes (100,20,0,55).
        float f4[] = {
                0.5f, 0, 0, 0, 0,
                0, 0.2f, 0, 0, 0,
                0, 0, -1.8f, 0, 0,
                -1f, 0, 0, 1.0f, 0
        };
        effect4Image.setColorFilter(new ColorMatrixColorFilter(f4));


        // Doubles R, G and B, clamping at 255, and halves alpha; for example (100,50,200,255)
        // becomes (200,100,255,127.5).
        float f5[] = {
                2.0f, 0, 0, 0, 0,
                0, 2.0f, 0, 0, 0,
                0, 0, 2.0f, 0, 0,
                0, 0, 0, 0.5f, 0
        };
        effect5Image.setColorFilter(new ColorMatrixColorFilter(f5));
        // ColorMatrixColorFilter reads the first 20 values as a 4x5 matrix, which doubles R, G and
        // B and keeps alpha; for example (100,50,200,255) becomes (200,100,255,255).
        float f6[] = {
                2.0f, 0, 0, 0, 0,
                0, 2.0f, 0, 0, 0,
                0, 0, 2.0f, 0, 0,
                0, 0, 0, 1.0f, 0,
                -.1f, -.1f, -.1f, 0, 1

        };
        effect6Image.setColorFilter(new ColorMatrixColorFilter(f6));
        // Replaces every color with the constant (60,60,90) and sets alpha to 255 minus the
        // weighted luminance, so white (255,255,255) ends with alpha 0 and black ends fully
        // opaque.
        float f7[] = {
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 60,
                0, 0, 0, 0, 90,
                - 0.213f, - 0.715f, - 0.072f, 0, 255
        };
        effect7Image.setColorFilter(new ColorMatrixColorFilter(f7));


        // Keeps each channel but subtracts 60 from R and G and 90 from B, clamped at 0; for
        // example (100,50,200) becomes (40,0,110).
        float f8[] = {
                1, 0, 0, 0, - 60,
                0, 1, 0, 0, - 60,
                0, 0, 1, 0, - 90,
                0, 0, 0, 1, 0
        };
        effect8Image.setColorFilter(new ColorMatrixColorFilter(f8));



        // Uses the same channel offsets as effect 8, but alpha becomes luminance plus 255, which
        // clamps to 255 for any input, so the result is fully opaque.
        float f9[] = {
                1, 0, 0, 0, - 60,
                0, 1, 0, 0, - 60,
                0, 0, 1, 0, - 90,
                0.213f, 0.715f, 0.072f, 0, 255
        };
        effect9Image.setColorFilter(new ColorMatrixColorFilter(f9));


        // Uses the same offsets as effect 8, with alpha set to 255 minus luminance, so bright
        // pixels fade out; a pixel with luminance 200 ends with alpha 55.
        float f10[] = {
                1, 0, 0, 0, - 60,
                0, 1, 0, 0, - 60,
                0, 0, 1, 0, - 90,
                - 0.213f, - 0.715f, - 0.072f, 0, 255
        };
        effect10Image.setColorFilter(new ColorMatrixColorFilter(f10));

        // Scales each channel and alpha by its own factor; R of 100 becomes 137.5, and alpha 255
        // times 1.6796875 clamps back to 255, so opaque pixels stay opaque.
        float[] colorMatrix11 = {
                1.375f, 0f, 0f, 0f, 0f,
                0, 1.390625f, 0f, 0f, 0f,
                0f, 0f, 1.1640625f, 0f, 0f,
                0f, 0, 0f, 1.6796875f, 0f
        };
        effect11Image.setColorFilter(new ColorMatrixColorFilter(colorMatrix11));

        // R, G and B of 100 become about 152.3, 120.3 and 101.6, and since 1.28125 times 200
        // passes 255, any alpha of 200 or more clamps to 255.
        float[] colorMatrix12= {
                1.5234375f, 0f, 0f, 0f, 0f,
                0, 1.203125f, 0f, 0f, 0f,
                0f, 0f, 1.015625f, 0f, 0f,
                0f, 0, 0f, 1.28125f, 0f
        };
        effect12Image.setColorFilter(new ColorMatrixColorFilter(colorMatrix12));




        // The effects button is shown only for type 1; for type 2 it is removed from layout, so
        // its panel can't be opened.
        if (MainActivity.selectedListType==1){
            effectsButton.setVisibility(View.VISIBLE);

        }else if (MainActivity.selectedListType==2){
            effectsButton.setVisibility(View.GONE);

        }
    }

    @Override
    public void onTouchDown(View view) {
        if (view != lastTouchedView) {
            hideStickerBorders();
            lastTouchedView = view;
        }
    }

    @Override
    public void onTouchUp(View view) {
    }






    /**
     * Replaces frameAssets with a new list of folder/name paths in the order AssetManager.list
     * returns them, which is the order the frame strip shows; if the listing throws, the new list
     * stays empty and the error is only printed.
     */
    public final void loadAssetList(String folder) {
        frameAssets = new ArrayList<>();
        frameAssets.clear();

        try {
            String[] items = this.getResources().getAssets().list(folder);
            if (items != null) {
                for (int i = 0; i < items.length; i++) {
                    frameAssets.add((folder + "/" + items[i]));
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Places a 140dp square sticker with its top-left 70dp left of and above parentView's center,
     * so the sticker is centered; with density 3 and a 1080px wide parent, posX is 540 - 210 = 330
     * and the sticker spans 330 to 750.
     */
    public void addSticker(Bitmap bitmap) {
        StickerInfo stickerModel = new StickerInfo();
        stickerModel.posX = parentView.getWidth() / 2 - ViewUtils.dpToPx(this, 70);
        stickerModel.posY = parentView.getHeight() / 2 - ViewUtils.dpToPx(this, 70);
        stickerModel.width = ViewUtils.dpToPx(this, 140);
        stickerModel.height = ViewUtils.dpToPx(this, 140);
        stickerModel.rotation = 0;
        stickerModel.bitmap = bitmap;
        stickerModel.type = "STICKER";


        // The view is given its position, size and bitmap before it joins parentView, and the
        // touch listener is set right after so later touches reach onTouchDown.
        ResizableStickerView stickerView = new ResizableStickerView(this);
        stickerView.setComponentInfo(stickerModel);
        parentView.addView(stickerView);
        stickerView.touchListener = this;
        // Hides every border, including the new sticker's, right after it is added.
        hideStickerBorders();
    }

    /**
     * Walks only the direct children of parentView and skips any that are not
     * ResizableStickerView; text stickers built in TextDailog are switched off with setInEdit
     * through stickerCallback instead.
     */
    public void hideStickerBorders() {
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childAt = parentView.getChildAt(i);
            if (childAt instanceof ResizableStickerView) {
                ((ResizableStickerView) childAt).setBorderVisibility(false);
            }
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {
        // Each toolbar case first ends text-sticker editing through stickerCallback and hides
        // resizable borders; the frame, sticker and effects cases toggle their own panel and hide
        // the other two, so after any of those clicks at most one panel is visible.
        switch (view.getId()) {
            case R.id.llglarry:
                stickerCallback.stopEditing();
                hideStickerBorders();
                Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                // Request code 1 is the one onActivityResult checks for the picked gallery image.
                startActivityForResult(pickIntent, 1);
                break;
            case R.id.llframe:
                stickerCallback.stopEditing();
                hideStickerBorders();
                // A second tap on the same button finds the list visible and closes all three
                // panels.
                if (frameList.getVisibility() == View.GONE) {
                    frameList.setVisibility(View.VISIBLE);
                    effectPanel.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                } else {
                    frameList.setVisibility(View.GONE);
                    effectPanel.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                }

                break;

            case R.id.llsticker:
                stickerCallback.stopEditing();
                hideStickerBorders();
                // Works like the frame case, toggling the sticker list and hiding the frame list
                // and effect panel.
                if (stickerList.getVisibility() == View.GONE) {
                    stickerList.setVisibility(View.VISIBLE);
                    effectPanel.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);

                } else {
                    stickerList.setVisibility(View.GONE);
                    effectPanel.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);

                }

                break;
            case R.id.llsve:
                // Edit mode and borders are cleared before editorFrame is drawn below, so that
                // drawing happens after those changes.
                stickerCallback.stopEditing();
                hideStickerBorders();
                frameList.setVisibility(View.GONE);
                effectPanel.setVisibility(View.GONE);


                // Renders editorFrame at its current size into an ARGB bitmap, so any area it
                // leaves undrawn keeps alpha 0 for the crop below; Bitmap.createBitmap rejects a
                // zero width or height, so the frame must already be laid out.
                Bitmap bitmap = Bitmap.createBitmap(editorFrame.getWidth(), editorFrame.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                editorFrame.draw(canvas);

                // Crop the rendered image to the bounds of its non-transparent pixels
                int x1 = bitmap.getWidth();
                int y1 = bitmap.getHeight();
                int x2 = -1;
                int y2 = -1;
                // Scans every pixel and keeps the smallest and largest x and y whose alpha is
                // above 0; for a 4x3 bitmap where only (1,1) and (2,2) are visible, the bounds end
                // as x1=1, x2=2, y1=1, y2=2.
                for (int y = 0; y < bitmap.getHeight(); y++) {
                    for (int x = 0; x < bitmap.getWidth(); x++) {
                        if (((bitmap.getPixel(x, y) >> 24) & 0xff) > 0) {
                            if (x < x1) {
                                x1 = x;
                            }
                            if (x > x2) {
                                x2 = x;
                            }
                            if (y < y1) {
                                y1 = y;
                            }
                            if (y > y2) {
                                y2 = y;
                            }
                        }
                    }
                }
                // The bounds start inverted, with x1 at the width and x2 at -1, and stay inverted
                // only when no pixel had any alpha.
                if (x2 < x1 || y2 < y1) {
                    bitmap = null;
                } else {
                    // The bounds are inclusive, so one is added to each span; in the 4x3 example
                    // the crop starts at (1,1) and is 2 by 2 pixels.
                    bitmap = Bitmap.createBitmap(bitmap, x1, y1, x2 - x1 + 1, y2 - y1 + 1);
                }

                // When the crop found no opaque pixel, this stores null, and the compress below
                // throws.
                BitmapHolder.savedBitmap = bitmap;


                // The image goes in a folder named Christmas Photo Editor at the root of external
                // storage; the result of mkdirs is not checked, so a folder that could not be made
                // shows up as the FileOutputStream failure caught below.
                File root = Environment.getExternalStorageDirectory();
                String path = root.getAbsolutePath();
                File dir = new File(path + "/Christmas Photo Editor");
                dir.mkdirs();

                // The name is the current date and time down to the second plus .jpeg, so two
                // saves within the same second write to the same file.
                String fileName = new SimpleDateFormat(
                        "yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";

                File savedFile = new File(dir, fileName);
                // Same absolute path as savedFile, built again as a string and kept in the static
                // SavedImagePath.path.
                String savedPath = Environment.getExternalStorageDirectory()
                        .getAbsolutePath() + "/Christmas Photo Editor" + "/" + fileName;
                SavedImagePath.path = savedPath;
                try (FileOutputStream out = new FileOutputStream(savedFile)) {
                    // Quality 100 is the highest JPEG setting that compress accepts.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);

                    out.flush();
                    out.close();


                    // Registers the new file with the media store in two ways, a scan broadcast
                    // and MediaScannerConnection.scanFile, and the second one reports back to
                    // MediaScanListener.
                    sendBroadcast(new Intent(
                            Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(new File(savedPath))));


                    MediaScannerConnection.scanFile(EditorActivity.this,
                            new String[]{savedFile.getAbsolutePath()}, null,
                            new MediaScanListener(EditorActivity.this));


                } catch (Exception e) {
                    // Any exception from opening, compressing or scanning is printed and shown as
                    // a toast, and the return skips the share screen, so the editor stays open for
                    // another try.
                    e.printStackTrace();
                    Toast.makeText(EditorActivity.this, "Image Is Not Saved, Please Try Again.", Toast.LENGTH_LONG).show();
                    return;
                }
                // Reached only after the write succeeded; finish takes the editor off the back
                // stack once the share screen starts.
                startActivity(new Intent(EditorActivity.this, Share_Activity.class));
                finish();


                break;

            case R.id.lltext:
                hideStickerBorders();
                effectPanel.setVisibility(View.GONE);
                frameList.setVisibility(View.GONE);
                stickerCallback.stopEditing();
                // A new TextDailog is built on every tap, and its onCreate points the activity's
                // text fields at the new dialog's views.
                textDialog = new TextDailog(this);
                // The transparent window background lets the dialog's own layout show through, and
                // a tap outside the dialog cancels it without adding a sticker.
                textDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                textDialog.setCanceledOnTouchOutside(true);
                textDialog.show();
                break;

            // Toggles the effects panel in the same way as the frame and sticker cases; for type 2
            // the button is already hidden by onCreate.
            case R.id.lleffects:
                stickerCallback.stopEditing();
                hideStickerBorders();
                if (effectPanel.getVisibility() == View.GONE) {
                    if (MainActivity.selectedListType==1){
                        effectPanel.setVisibility(View.VISIBLE);

                    }else if (MainActivity.selectedListType==2){
                        effectPanel.setVisibility(View.GONE);
                    }

                    effectPanel.setVisibility(View.VISIBLE);
                    frameList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);

                } else {
                    effectPanel.setVisibility(View.GONE);
                    frameList.setVisibility(View.GONE);
                    stickerList.setVisibility(View.GONE);
                }
                break;
            // Each effect click applies the same matrix as its thumbnail to photoImage;
            // setColorFilter replaces any earlier filter, so effects never stack.
            case R.id.effect1:
                float f1[] = {
                        1.0f, 0, 0, 0, 0,
                        0, 1.0f, 0, 0, 0,
                        0, 0, 1.0f, 0, 0,
                        0, 0, 0, 1.0f, 0
                };//original
                photoImage.setColorFilter(new ColorMatrixColorFilter(f1));
                break;
            case R.id.effect2:
                float f2[] = {
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0.213f, 0.715f, 0.072f, 0, 0,
                        0, 0, 0, 1, 0
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f2));
                break;
            case R.id.effect3:
                // Effect 3 uses ViewUtils.applyFilter on the photo, as the thumbnail does.
                ViewUtils.applyFilter(photoImage);
                break;
            case R.id.effect4:
                float f4[] = {
                        0.5f, 0, 0, 0, 0,
                        0, 0.2f, 0, 0, 0,
                        0, 0, -1.8f, 0, 0,
                        -1f, 0, 0, 1.0f, 0
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f4));
                break;
            case R.id.effect5:
                float f5[] = {
                        2.0f, 0, 0, 0, 0,
                        0, 2.0f, 0, 0, 0,
                        0, 0, 2.0f, 0, 0,
                        0, 0, 0, 0.5f, 0
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f5));
                break;
            case R.id.effect6:
                float f6[] = {
                        2.0f, 0, 0, 0, 0,
                        0, 2.0f, 0, 0, 0,
                        0, 0, 2.0f, 0, 0,
                        0, 0, 0, 1.0f, 0,
                        -.1f, -.1f, -.1f, 0, 1

                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f6));
                break;
            case R.id.effect7:
                float f7[] = {
                        0, 0, 0, 0, 60,
                        0, 0, 0, 0, 60,
                        0, 0, 0, 0, 90,
                        - 0.213f, - 0.715f, - 0.072f, 0, 255
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f7));
                break;
            case R.id.effect8:
                float f8[] = {
                        1, 0, 0, 0, - 60,
                        0, 1, 0, 0, - 60,
                        0, 0, 1, 0, - 90,
                        0, 0, 0, 1, 0
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f8));
                break;
            case R.id.effect9:
                float f9[] = {
                        1, 0, 0, 0, - 60,
                        0, 1, 0, 0, - 60,
                        0, 0, 1, 0, - 90,
                        0.213f, 0.715f, 0.072f, 0, 255
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f9));
                break;
            case R.id.effect10:
                float f10[] = {
                        1, 0, 0, 0, - 60,
                        0, 1, 0, 0, - 60,
                        0, 0, 1, 0, - 90,
                        - 0.213f, - 0.715f, - 0.072f, 0, 255
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(f10));
                break;
            case R.id.effect11:
                float[] colorMatrix11 = {
                        1.375f, 0f, 0f, 0f, 0f,
                        0, 1.390625f, 0f, 0f, 0f,
                        0f, 0f, 1.1640625f, 0f, 0f,
                        0f, 0, 0f, 1.6796875f, 0f
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix11));

                break;
            case R.id.effect12:
                float[] colorMatrix12 = {
                        1.5234375f, 0f, 0f, 0f, 0f,
                        0, 1.203125f, 0f, 0f, 0f,
                        0f, 0f, 1.015625f, 0f, 0f,
                        0f, 0, 0f, 1.28125f, 0f
                };
                photoImage.setColorFilter(new ColorMatrixColorFilter(colorMatrix12));
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needs RESULT_OK and a non-null content URI, so cancelling the picker returns without
        // changing the photo.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            try {
                // Decodes the full picked image with MediaStore.Images.Media.getBitmap and keeps
                // it in the static BitmapHolder.galleryBitmap; a read failure is only printed and
                // leaves the screen as it was.
                BitmapHolder.galleryBitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), data.getData());
                if (MainActivity.selectedListType==1){
                    // Type 1 shows the photo under the frame and attaches a new ImageTouchListener
                    // on every pick.
                    photoImage.setImageBitmap(BitmapHolder.galleryBitmap);
                    photoImage.setOnTouchListener(new ImageTouchListener());

                }else if (MainActivity.selectedListType==2){
                    // Type 2 does not show the photo here; it opens FrameStickerActivity and waits
                    // for stickerRequestCode to return.
                    startActivityForResult(new Intent(EditorActivity.this, FrameStickerActivity.class), stickerRequestCode);
                }


            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Only RESULT_OK, sent after ok sets the static FrameStickerActivity.capturedBitmap, adds a
        // sticker; backing out of the picker adds none.
        if (requestCode == stickerRequestCode && resultCode == RESULT_OK) {
            // The sticker bitmap comes from the static FrameStickerActivity.capturedBitmap, not
            // from the returned Intent.
            Bitmap bitmap = FrameStickerActivity.capturedBitmap;
            {
                StickerInfo stickerModel = new StickerInfo();
                // The top-left sits 70dp left of and above parentView's center, and the box is
                // 200dp square; with density 3 and a 1080px wide parent, posX is 540 - 210 = 330
                // and the box spans 330 to 930.
                stickerModel.posX = parentView.getWidth() / 2 - ViewUtils.dpToPx(EditorActivity.this, 70);
                stickerModel.posY = parentView.getHeight() / 2 - ViewUtils.dpToPx(EditorActivity.this, 70);
                stickerModel.width = ViewUtils.dpToPx(EditorActivity.this, 200);
                stickerModel.height = ViewUtils.dpToPx(EditorActivity.this, 200);
                stickerModel.rotation = 0;
                stickerModel.bitmap = bitmap;
                stickerModel.type = "STICKER";

                ResizableStickerView stickerView = new ResizableStickerView(EditorActivity.this);
                stickerView.setComponentInfo(stickerModel);
                parentView.addView(stickerView);
                stickerView.touchListener = EditorActivity.this;
                // As in addSticker, every border is hidden once the new sticker is attached.
                hideStickerBorders();


            }

        }


    }


    /**
     * The dialog most recently opened by the text button; each tap replaces it.
     */
    public TextDailog textDialog;


    Handler handler = new Handler();
    /**
     * Dialog that builds one text sticker. Its layout has two states: the edit layer, where text
     * is typed and Done confirms it, and the settings layout, where font, size, texture, gradient,
     * emboss and colors are applied to textPreview. Its views are stored in EditorActivity's
     * fields, so those fields refer to whichever dialog was created last.
     */
    public class TextDailog extends Dialog implements View.OnClickListener {
        /**
         * The activity passed to the constructor, used as the context for toasts, the keyboard
         * service, the font adapter and the spinner's font loading.
         */
        public Activity activity;

        public TextDailog(Activity activity) {
            super(activity);
            this.activity = activity;

        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The title feature must be requested before setContentView, because Android rejects
            // window feature requests once content has been added.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            WindowUtils.setEnabled(true);
            setContentView(R.layout.custom_dailog);
            textInput = (EditText) findViewById(R.id.ET_text);
            editLayer = (LinearLayout) findViewById(R.id.ll_Editlayer);

            doneButton = (TextView) findViewById(R.id.ed_done);
            doneButton.setOnClickListener(this);
            textPreview = (TextView) findViewById(R.id.TV_Text);
            closeTextView = (TextView) findViewById(R.id.dailog_close);
            colorPickButton = (ImageView) findViewById(R.id.colorpic);
            backColorButton = (ImageView) findViewById(R.id.text_back_color);
            closeTextView.setOnClickListener(this);
            colorPickButton.setOnClickListener(this);
            backColorButton.setOnClickListener(this);

            editTextButton = (ImageView) findViewById(R.id.edittxt);
            editTextButton.setOnClickListener(this);


            // This image button applies a random gradient, through the listener set further down.
            confirmButton = (ImageView) findViewById(R.id.btn);

            styleRadioGroup = (RadioGroup) findViewById(R.id.rg);




            textFrame = findViewById(R.id.FLText);
            textSettingsLayout = findViewById(R.id.setdata);
            editToggleImage= findViewById(R.id.imageView1);
            opacitySeekBar = findViewById(R.id.opacity1);
            textureList = (HorizontalListView) findViewById(R.id.hlvTexture);
            // The close button that turns the preview into a sticker starts visible, and the
            // edittxt case hides it while text is being typed.
            closeTextView.setVisibility(View.VISIBLE);

            // Texture paths are listed from the textture folder as textture/name; a listing
            // failure is only printed and leaves the strip empty.
            textureAssets = new ArrayList<>();
            textureAssets.clear();
            AssetManager am = getResources().getAssets();
            try {
                String[] items = am.list("textture");
                if (items != null) {
                    for (int i = 0; i < items.length; i++) {
                        textureAssets.add(("textture" + "/" + items[i]));
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            textureAdapter = new TextureAdapter(textureAssets, EditorActivity.this);
            textureList.setAdapter(textureAdapter);

            textureList.setVisibility(View.VISIBLE);

            textureList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // The first strip item always clears the shader, whatever asset sorts first;
                    // setting the same text again makes the view lay out and redraw with the
                    // cleared paint.
                    if (i == 0) {
                        textPreview.getPaint().setShader(null);
                        textPreview.setText(textPreview.getText().toString());
                        return;
                    }

                    AssetManager assetManager = getAssets();
                    try {
                        // The clicked index is used directly to index textureAssets, so strip
                        // order must match the list order built above.
                        InputStream istr = assetManager.open(textureAssets.get(i));
                        Bitmap backgroundBitmap = BitmapFactory.decodeStream(istr);
                        istr.close();

                        // Fill the text with the chosen texture
                        BitmapShader shader = new BitmapShader(backgroundBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                        textPreview.getPaint().setShader(shader);

                    } catch (IOException e) {
                        e.printStackTrace();
                    }


                }
            });
            // Nineteen fonts, in the same order as the positions in the spinner listener below;
            // adding a font means updating both lists.
            typefaces = new ArrayList<>();
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f3.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f4.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f5.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f6.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f16.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f18.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f19.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f20.otf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f24.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f26.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f28.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f29.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f30.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f31.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f32.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f33.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f34.TTF"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f35.ttf"));
            typefaces.add(Typeface.createFromAsset(getApplicationContext().getAssets(), "font/f36.TTF"));


            fontSpinner = (Spinner) findViewById(R.id.spinnerFont);

            // Setting our custom adapter to spinner
            fontAdapter = new FontAdapter(activity, typefaces, "Font");
            fontSpinner.setAdapter(fontAdapter);

            // Each position maps to the same file as the typefaces entry at that index and loads
            // it again from the activity's assets; positions past 18 leave the typeface unchanged.
            fontSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f3.TTF"));
                    } else if (position == 1) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f4.TTF"));
                    } else if (position == 2) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f5.ttf"));
                    } else if (position == 3) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f6.ttf"));
                    } else if (position == 4) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f16.ttf"));
                    } else if (position == 5) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f18.TTF"));
                    } else if (position == 6) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f19.TTF"));
                    } else if (position == 7) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f20.otf"));
                    } else if (position == 8) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f24.TTF"));
                    } else if (position == 9) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f26.TTF"));
                    } else if (position == 10) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f28.TTF"));
                    } else if (position == 11) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f29.TTF"));
                    } else if (position == 12) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f30.ttf"));
                    } else if (position == 13) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f31.TTF"));
                    } else if (position == 14) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f32.ttf"));
                    } else if (position == 15) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f33.ttf"));
                    } else if (position == 16) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f34.TTF"));
                    } else if (position == 17) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f35.ttf"));
                    } else if (position == 18) {
                        textPreview.setTypeface(Typeface.createFromAsset(activity.getAssets(), "font/f36.TTF"));
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


            // Max 70 and starting progress 30, which matches textSize's default; setProgress runs
            // before the listener is attached, so it doesn't call onProgressChanged.
            sizeSeekBar= (SeekBar)findViewById(R.id.size);
            sizeSeekBar.setMax(70);
            sizeSeekBar.setProgress(30);

            sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // The progress goes straight into setTextSize, which reads it as scaled
                    // pixels, so progress 0 gives text of size 0.
                    textSize = progress;
                    textPreview.setTextSize(progress);
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });


            // Each tap builds a new GradientColors sized to textPreview's current pixel size and
            // picks one of three gradient kinds at random, so tapping again gives a different
            // look.
            confirmButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    textWidth = textPreview.getWidth();
                    textHeight = textPreview.getHeight();

                    Point point = new Point(textWidth, textHeight);
                    gradientHelper = new GradientColors(activity, point);
                    // nextInt(3) returns 0, 1 or 2, so each of the three branches below can be
                    // chosen.
                    int randomInt = random.nextInt(3);
                    if (randomInt == 0) {
                        // Runs diagonally from the top-left corner (0,0) to (size.x, size.y); for
                        // a 400x100 preview it ends at the bottom-right corner.
                        textShader = new LinearGradient(0, 0, gradientHelper.size.x, gradientHelper.size.y, gradientHelper.colors(), null, gradientHelper.tileMode());
                        textPreview.setText(displayedText);


                    } else if (randomInt == 1) {
                        // Center and radius are random within the preview size, and 1 is added to
                        // the radius so a draw of 0 still gives the positive radius RadialGradient
                        // requires.
                        textShader = new RadialGradient(gradientHelper.random.nextInt(gradientHelper.size.x), gradientHelper.random.nextInt(gradientHelper.size.y), gradientHelper.random.nextInt(gradientHelper.size.x) + 1, gradientHelper.colors(), null, gradientHelper.tileMode());
                        textPreview.setText(displayedText);

                    } else {
                        // A sweep around a random point inside the preview; unlike the other two
                        // kinds, it takes no tile mode.
                        textShader = new SweepGradient(gradientHelper.random.nextInt(gradientHelper.size.x), gradientHelper.random.nextInt(gradientHelper.size.y), gradientHelper.colors(), null);
                        textPreview.setText(displayedText);
                    }
                    // Apply the shared gradient shader directly to the preview text view.
                    textPreview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
                    textPreview.getPaint().setShader(textShader);
                }
            });

            // Normal clears the mask filter. Emboss uses light direction {1,5,1}, ambient 0.8,
            // specular 8 and blur radius 7, while deboss uses direction {0,-1,0.5} and specular
            // 13.
            styleRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup group, int checkedId) {
                    if (checkedId == R.id.rb_normal) {
                        textPreview.getPaint().setMaskFilter(null);
                    } else if (checkedId == R.id.rb_emboss) {
                        EmbossMaskFilter embossMaskFilter = new EmbossMaskFilter(new float[]{1, 5, 1}, 0.8f, 8, 7);
                        textPreview.getPaint().setMaskFilter(embossMaskFilter);
                    } else if (checkedId == R.id.rb_deboss) {
                        EmbossMaskFilter debossMaskFilter = new EmbossMaskFilter(new float[]{0, -1, 0.5f}, 0.8f, 13, 7);
                        textPreview.getPaint().setMaskFilter(debossMaskFilter);
                    }

                }
            });


            // This image dismisses the dialog without making a sticker, so any styling done so far
            // is dropped.
            editToggleImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    TextDailog.this.dismiss();
                }
            });

        }

        @Override
        public void onClick(View view) {
            switch(view.getId()) {

                // Renders textFrame with the styled preview into a bitmap, crops it to its visible
                // pixels the same way the save step does, and wraps the result in a new
                // StickerView on editorFrame.
                case R.id.dailog_close:

                    // Bitmap.createBitmap rejects a zero width or height, so textFrame must be
                    // laid out before close is tapped.
                    Bitmap rendered = Bitmap.createBitmap(textFrame.getWidth(), textFrame.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(rendered);
                    textFrame.draw(canvas);

                    // Crop the rendered text to the bounds of its non-transparent pixels
                    int left = rendered.getWidth();
                    int top = rendered.getHeight();
                    int right = -1;
                    int bottom = -1;

                    for (int y = 0; y < rendered.getHeight(); y++) {
                        for (int x = 0; x < rendered.getWidth(); x++) {
                            if (((rendered.getPixel(x, y) >> 24) & 0xff) > 0) {
                                if (x < left) left = x;
                                if (x > right) right = x;
                                if (y < top) top = y;
                                if (y > bottom) bottom = y;
                            }
                        }
                    }
                    // With no pixel that has any alpha, textBitmap becomes null and is passed to
                    // the StickerView as it is; otherwise the inclusive bounds give the crop size
                    // with one added.
                    if (right < left || bottom < top) rendered = null;
                    else rendered = Bitmap.createBitmap(rendered, left, top, right - left + 1, bottom - top + 1);

                    textBitmap = rendered;


                    // The sticker fills editorFrame through MATCH_PARENT, and its operation
                    // listener gets this dialog and the new view.
                    StickerView stickerView = new StickerView(EditorActivity.this);
                    stickerView.setBitmap(textBitmap);
                    stickerView.setOperationListener(new StickerOperationListener(this, stickerView));

                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                    editorFrame.addView(stickerView, layoutParams);
                    stickerViews.add(stickerView);
                    // The previous active sticker leaves edit mode before the new one enters it,
                    // so only the newest text sticker is in edit mode.
                    if (activeSticker != null) {
                        activeSticker.setInEdit(false);
                    }
                    activeSticker = stickerView;
                    activeSticker.setInEdit(true);

                    // Dismissing here ends the dialog once the sticker is in place; the next text
                    // button tap builds a new dialog.
                    this.dismiss();
                    break;




                case R.id.colorpic:

                    // Both color pickers are refused while the preview has no text, and show a
                    // toast instead.
                    if ((textPreview.getText().toString()).isEmpty()){
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    }
                    else{
                        // Opens a circular color wheel with density 12 and an alpha slider,
                        // starting from textColor; live changes go to ForeColorListener, built
                        // with this dialog.
                        ColorPickerDialogBuilder.with(EditorActivity.this)
                                .initialColor(textColor)
                                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                                .density(12)
                                .setOnColorChangedListener(new ForeColorListener(this))
                                .setPositiveButton("ok", new ColorPickerClickListener(){
                                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {
                                        {
                                            // Drop the emboss filter and shader, then apply a flat color
                                            textPreview.getPaint().setMaskFilter(null);
                                            // The shader is cleared because a Paint that has a
                                            // shader draws with it and ignores the text color set
                                            // next.
                                            textPreview.getPaint().setShader(null);
                                            textPreview.setTextColor(lastSelectedColor);
                                        }
                                        String selectedColorsHex = null;
                                        if (allColors != null) {
                                            for (Integer selectedColor : allColors) {
                                                if (selectedColor == null) continue;
                                                if (selectedColorsHex == null)
                                                    selectedColorsHex = "Color List:";

                                                selectedColorsHex += "\r\n#" + Integer.toHexString(selectedColor).toUpperCase();
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    // Cancel closes the picker without changing the preview.
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .showAlphaSlider(true)

                                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                                .build()
                                .show();

                    }
                    break;

                case R.id.text_back_color:

                    if ((textPreview.getText().toString()).isEmpty()){
                        Toast.makeText(activity, "Text Is Not Found, Please Insert Text First.", Toast.LENGTH_LONG).show();
                    }
                    else{

                        // Same picker setup as the foreground case, except that live changes go to
                        // BackColorListener.
                        ColorPickerDialogBuilder.with(EditorActivity.this)
                                .initialColor(textColor)
                                .wheelType(ColorPickerView.WHEEL_TYPE.CIRCLE)
                                .density(12)
                                .setOnColorChangedListener(new BackColorListener(this))
                                .setPositiveButton("ok", new ColorPickerClickListener(){
                                    public void onClick(DialogInterface d, int lastSelectedColor, Integer[] allColors) {

                                        // Drop the emboss filter and shader, then apply a flat color
                                        textPreview.getPaint().setMaskFilter(null);
                                        textPreview.getPaint().setShader(null);
                                        // Unlike the foreground case, this colors the view's
                                        // background, while the text is left without a shader or
                                        // mask filter.
                                        textPreview.setBackgroundColor(lastSelectedColor);

                                        String selectedColorsHex = null;
                                        if (allColors != null) {
                                            for (Integer selectedColor : allColors) {
                                                if (selectedColor == null) continue;
                                                if (selectedColorsHex == null)
                                                    selectedColorsHex = "Color List:";
                                                selectedColorsHex +=
                                                        "\r\n#" + Integer.toHexString(selectedColor).toUpperCase();
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                })
                                .showAlphaSlider(true)

                                .setColorEditTextColor(getResources().getColor(R.color.colorPrimary))
                                .build()
                                .show();

                    }
                    break;

                case R.id.ed_done:
                    // Empty input only shows an error on the field and stays in the edit layer.
                    if ((textInput.getText().toString()).isEmpty()) {

                        textInput.setError("Please Enter Text");
                    }else{
                        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                        // Hides the soft keyboard using the Done button's window token before
                        // switching layouts.
                        inputMethodManager.hideSoftInputFromWindow(doneButton.getWindowToken(), 0);

                        // Switches from the edit layer to the settings layout, keeping the close
                        // button visible and hiding the dismiss image.
                        editLayer.setVisibility(View.GONE);
                        closeTextView.setVisibility(View.VISIBLE);
                        editToggleImage.setVisibility(View.GONE);
                        textSettingsLayout.setVisibility(View.VISIBLE);
                        displayedText = textInput.getText().toString();
                        textPreview.setText(textInput.getText().toString());
                        // The field is cleared so the next edit starts empty, while displayedText
                        // keeps the confirmed text.
                        textInput.getText().clear();

                    }
                    break;

                // Goes back to typing by showing the edit layer and hiding both the close button
                // and the settings, so no sticker can be made until Done is pressed again.
                case R.id.edittxt:      // Edit text
                    editLayer.setVisibility(View.VISIBLE);
                    closeTextView.setVisibility(View.GONE);

                    textSettingsLayout.setVisibility(View.GONE);
                    break;

            }
        }
    }


    /**
     * Ends edit mode on the text sticker currently being edited; each of the six toolbar cases in
     * onClick calls it.
     */
    public StickerEditCallback stickerCallback = new StickerEditCallback() {
        @Override
        public void stopEditing() {
            // Null until the first text sticker is added, so this check is needed before that
            // point.
            if (activeSticker != null)
                activeSticker.setInEdit(false);
        }
    };

    /**
     * The text sticker most recently added by the dialog's close case, and the only one kept in
     * edit mode.
     */
    public StickerView activeSticker;
    /**
     * Every text StickerView added to editorFrame, in the order they were created.
     */
    public ArrayList<View> stickerViews = new ArrayList<>();

}

/*
 * Lets the user pick one of a fixed set of decorative frames for a photo and returns the framed
 * result as a bitmap. onCreate wires every option thumbnail and the OK button to the single
 * onClick, shows the photo taken from BitmapHolder.galleryBitmap, and starts with frame 1 and mask
 * 1. Each option click swaps the frame overlay and the mask of maskLayout together, so the visible
 * outline and the cut-out of the photo stay matched. The OK click draws framePanel into a new
 * bitmap, stores it in the static capturedBitmap, and finishes with RESULT_OK, so the caller reads
 * the image from that field rather than from a result Intent.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.christophesmet.android.views.maskableframelayout.MaskableFrameLayout;

import raldevia.diwaliphotoeditor.diwaliphotoframe.R;
import unnamed.BitmapHolder;
import unnamed.ImageTouchListener;

/**
 * Acts as its own click listener, so one switch on the view id decides whether a click is a frame
 * choice or the final capture.
 */
public class FrameStickerActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Output of this screen, for whoever started it to read after RESULT_OK. Being static, it
     * outlives the activity and holds the last capture, or null if the most recent OK click failed
     * before the new bitmap was assigned.
     */
    public static Bitmap capturedBitmap;
    /**
     * Container whose content is clipped by the current mask drawable; every frame choice resets
     * its mask together with frameImage.
     */
    public MaskableFrameLayout maskLayout;
    /**
     * The panel that is measured, laid out and drawn into the output bitmap on OK, so the capture
     * shows this panel and what it draws.
     */
    public FrameLayout framePanel;
    public ImageView photoView;
    public ImageView frameImage;
    public ImageView okButton;

    /**
     * One field per selectable thumbnail, numbered after the view ids m0 to m39, which skip some
     * values; the id number is not always the frame drawable number (see onClick).
     */
    public ImageView option0,
            option1,
            option2,
            option4,
            option5,
            option6,
            option7,
            option9,
            option10,
            option11,
            option12,
            option14,
            option15,
            option16,
            option17,
            option18,
            option19,
            option20,
            option22,
            option24,
            option25,
            option26,
            option27,
            option28,
            option29,
            option30,
            option31,
            option32,
            option33,
            option34, option35, option36, option37, option38,
            option39;


    @Override
    public void onClick(View view) {
        // Each frame case sets a frame drawable and a mask drawable with the same number and
        // returns at once, so no case falls through into the next.
        switch (view.getId()) {
            // Same pairing that onCreate starts with, so choosing m0 restores the initial look.
            case R.id.m0:
                frameImage.setImageResource(R.drawable.frame_1);
                maskLayout.setMask(R.drawable.mask_1);
                return;
            case R.id.m1:
                frameImage.setImageResource(R.drawable.frame_2);
                maskLayout.setMask(R.drawable.mask_2);
                return;
            case R.id.m10:
                frameImage.setImageResource(R.drawable.frame_14);
                maskLayout.setMask(R.drawable.mask_14);
                return;
            case R.id.m11:
                frameImage.setImageResource(R.drawable.frame_15);
                maskLayout.setMask(R.drawable.mask_15);
                return;

            case R.id.m12:
                frameImage.setImageResource(R.drawable.frame_16);
                maskLayout.setMask(R.drawable.mask_16);
                return;
            case R.id.m14:
                frameImage.setImageResource(R.drawable.frame_17);
                maskLayout.setMask(R.drawable.mask_17);
                return;

            case R.id.m15:
                frameImage.setImageResource(R.drawable.frame_18);
                maskLayout.setMask(R.drawable.mask_18);
                return;
            case R.id.m16:
                frameImage.setImageResource(R.drawable.frame_19);
                maskLayout.setMask(R.drawable.mask_19);
                return;
            case R.id.m17:
                frameImage.setImageResource(R.drawable.frame_20);
                maskLayout.setMask(R.drawable.mask_20);
                return;
            case R.id.m18:
                frameImage.setImageResource(R.drawable.frame_21);
                maskLayout.setMask(R.drawable.mask_21);
                return;

            case R.id.m19:
                frameImage.setImageResource(R.drawable.frame_22);
                maskLayout.setMask(R.drawable.mask_22);
                return;
            case R.id.m2:
                frameImage.setImageResource(R.drawable.frame_3);
                maskLayout.setMask(R.drawable.mask_3);
                return;

            case R.id.m20:
                frameImage.setImageResource(R.drawable.frame_23);
                maskLayout.setMask(R.drawable.mask_23);
                return;

            case R.id.m22:
                frameImage.setImageResource(R.drawable.frame_24);
                maskLayout.setMask(R.drawable.mask_24);
                return;

            case R.id.m24:
                frameImage.setImageResource(R.drawable.frame_25);
                maskLayout.setMask(R.drawable.mask_25);
                return;

            case R.id.m25:
                frameImage.setImageResource(R.drawable.frame_26);
                maskLayout.setMask(R.drawable.mask_26);
                return;
            case R.id.m26:
                frameImage.setImageResource(R.drawable.frame_27);
                maskLayout.setMask(R.drawable.mask_27);
                return;
            case R.id.m27:
                frameImage.setImageResource(R.drawable.frame_28);
                maskLayout.setMask(R.drawable.mask_28);
                return;
            case R.id.m28:
                frameImage.setImageResource(R.drawable.frame_29);
                maskLayout.setMask(R.drawable.mask_29);
                return;

            case R.id.m29:
                frameImage.setImageResource(R.drawable.frame_30);
                maskLayout.setMask(R.drawable.mask_30);
                return;
            case R.id.m30:
                frameImage.setImageResource(R.drawable.frame_31);
                maskLayout.setMask(R.drawable.mask_31);
                return;
            case R.id.m31:
                frameImage.setImageResource(R.drawable.frame_32);
                maskLayout.setMask(R.drawable.mask_32);
                return;
            case R.id.m32:
                frameImage.setImageResource(R.drawable.frame_33);
                maskLayout.setMask(R.drawable.mask_33);
                return;

            case R.id.m33:
                frameImage.setImageResource(R.drawable.frame_34);
                maskLayout.setMask(R.drawable.mask_34);
                return;

            case R.id.m34:
                frameImage.setImageResource(R.drawable.frame_35);
                maskLayout.setMask(R.drawable.mask_35);
                return;

            case R.id.m35:
                frameImage.setImageResource(R.drawable.frame_36);
                maskLayout.setMask(R.drawable.mask_36);
                return;
            case R.id.m36:
                frameImage.setImageResource(R.drawable.frame_37);
                maskLayout.setMask(R.drawable.mask_37);
                return;

            case R.id.m37:
                frameImage.setImageResource(R.drawable.frame_38);
                maskLayout.setMask(R.drawable.mask_38);
                return;

            case R.id.m38:
                frameImage.setImageResource(R.drawable.frame_39);
                maskLayout.setMask(R.drawable.mask_39);
                return;
            case R.id.m39:
                frameImage.setImageResource(R.drawable.frame_40);
                maskLayout.setMask(R.drawable.mask_40);
                return;

            // Here id and drawable numbers coincide, 4 and 4, while m0 to m2 above map to
            // drawables 1 to 3.
            case R.id.m4:
                frameImage.setImageResource(R.drawable.frame_4);
                maskLayout.setMask(R.drawable.mask_4);
                return;

            case R.id.m5:
                frameImage.setImageResource(R.drawable.frame_5);
                maskLayout.setMask(R.drawable.mask_5);
                return;
            case R.id.m6:
                frameImage.setImageResource(R.drawable.frame_6);
                maskLayout.setMask(R.drawable.mask_6);
                return;
            // The id number is not the drawable number here: m7 loads frame_10 and mask_10, and m9
            // below loads frame_12 and mask_12, so a new option needs its own explicit pair
            // written out.
            case R.id.m7:
                frameImage.setImageResource(R.drawable.frame_10);
                maskLayout.setMask(R.drawable.mask_10);
                return;
            case R.id.m9:
                frameImage.setImageResource(R.drawable.frame_12);
                maskLayout.setMask(R.drawable.mask_12);
                return;
            case R.id.ok:
                // Render the framed panel into a bitmap and hand it back to the caller
                capturedBitmap = null;
                // Measuring EXACTLY at its on-screen size keeps the panel, and so the framing the
                // user set, at the bounds shown rather than at the photo's own size.
                framePanel.measure(View.MeasureSpec.makeMeasureSpec(framePanel.getWidth(), View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(framePanel.getHeight(), View.MeasureSpec.EXACTLY));
                // Sized from the measured dimensions, which equal the current on-screen size;
                // ARGB_8888 keeps an alpha channel at 4 bytes per pixel, so a 1080 by 1080 panel
                // takes 1080 x 1080 x 4 = 4,665,600 bytes, about 4.7 MB. If the panel has no size
                // yet, both values are 0 and Bitmap.createBitmap throws IllegalArgumentException,
                // leaving capturedBitmap null.
                Bitmap bitmap = Bitmap.createBitmap(framePanel.getMeasuredWidth(), framePanel.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                // Laying out at 0,0 with the measured size applies those bounds to the panel and
                // its children before draw; it has to come after measure, whose results it uses.
                framePanel.layout(0, 0, framePanel.getMeasuredWidth(), framePanel.getMeasuredHeight());
                framePanel.draw(canvas);
                // Assigned only after drawing completes, so the field never holds a partly drawn
                // bitmap; an exception in draw leaves it null.
                capturedBitmap = bitmap;

                // No data Intent is attached; RESULT_OK only signals that capturedBitmap has been
                // filled.
                setResult(RESULT_OK);
                finish();
                return;
            // Clicks from any other view are ignored.
            default:
                return;
        }
    }

    /**
     * Finds the views, shows the default frame pair, registers this activity as the click listener
     * for every option and for OK, and loads the photo into photoView.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The layout must contain every id looked up below; a missing option or OK id makes
        // findViewById return null and the matching setOnClickListener call throw
        // NullPointerException.
        setContentView(R.layout.activity_framesticker);
        this.maskLayout = (MaskableFrameLayout) findViewById(R.id.frm_mask_animated);
        this.photoView = (ImageView) findViewById(R.id.imageview_id);
        this.frameImage = (ImageView) findViewById(R.id.frame1);
        this.okButton = (ImageView) findViewById(R.id.ok);
        this.framePanel = (FrameLayout) findViewById(R.id.framelay);

        // Frames the photo before any choice is made; this must stay a matching frame and mask
        // pair like those set in onClick.
        this.frameImage.setImageResource(R.drawable.frame_1);
        this.maskLayout.setMask(R.drawable.mask_1);

        this.option0 = (ImageView) findViewById(R.id.m0);
        this.option1 = (ImageView) findViewById(R.id.m1);
        this.option2 = (ImageView) findViewById(R.id.m2);
        this.option4 = (ImageView) findViewById(R.id.m4);
        this.option5 = (ImageView) findViewById(R.id.m5);
        this.option6 = (ImageView) findViewById(R.id.m6);
        this.option7 = (ImageView) findViewById(R.id.m7);
        this.option9 = (ImageView) findViewById(R.id.m9);
        this.option10 = (ImageView) findViewById(R.id.m10);
        this.option11 = (ImageView) findViewById(R.id.m11);
        this.option12 = (ImageView) findViewById(R.id.m12);
        this.option14 = (ImageView) findViewById(R.id.m14);
        this.option15 = (ImageView) findViewById(R.id.m15);
        this.option16 = (ImageView) findViewById(R.id.m16);
        this.option17 = (ImageView) findViewById(R.id.m17);
        this.option18 = (ImageView) findViewById(R.id.m18);
        this.option19 = (ImageView) findViewById(R.id.m19);
        this.option20 = (ImageView) findViewById(R.id.m20);
        this.option22 = (ImageView) findViewById(R.id.m22);
        this.option24 = (ImageView) findViewById(R.id.m24);
        this.option25 = (ImageView) findViewById(R.id.m25);
        this.option26 = (ImageView) findViewById(R.id.m26);
        this.option27 = (ImageView) findViewById(R.id.m27);
        this.option28 = (ImageView) findViewById(R.id.m28);
        this.option29 = (ImageView) findViewById(R.id.m29);
        this.option30 = (ImageView) findViewById(R.id.m30);
        this.option31 = (ImageView) findViewById(R.id.m31);

        this.option32 = (ImageView) findViewById(R.id.m32);
        this.option33= (ImageView) findViewById(R.id.m33);
        this.option34 = (ImageView) findViewById(R.id.m34);
        this.option35 = (ImageView) findViewById(R.id.m35);
        this.option36 = (ImageView) findViewById(R.id.m36);
        this.option37 = (ImageView) findViewById(R.id.m37);
        this.option38 = (ImageView) findViewById(R.id.m38);
        this.option39 = (ImageView) findViewById(R.id.m39);

        // Every option registered here needs a case in onClick, and every case there needs a
        // registration here, otherwise the click is dropped or the case can never run.
        this.option0.setOnClickListener(this);
        this.option1.setOnClickListener(this);
        this.option2.setOnClickListener(this);
        this.option4.setOnClickListener(this);
        this.option5.setOnClickListener(this);
        this.option6.setOnClickListener(this);
        this.option7.setOnClickListener(this);
        this.option9.setOnClickListener(this);
        this.option10.setOnClickListener(this);
        this.option11.setOnClickListener(this);
        this.option12.setOnClickListener(this);
        this.option14.setOnClickListener(this);
        this.option15.setOnClickListener(this);
        this.option16.setOnClickListener(this);
        this.option17.setOnClickListener(this);
        this.option18.setOnClickListener(this);
        this.option19.setOnClickListener(this);
        this.option20.setOnClickListener(this);
        this.option22.setOnClickListener(this);
        this.option24.setOnClickListener(this);
        this.option25.setOnClickListener(this);
        this.option26.setOnClickListener(this);
        this.option27.setOnClickListener(this);
        this.option28.setOnClickListener(this);
        this.option29.setOnClickListener(this);
        this.option30.setOnClickListener(this);
        this.option31.setOnClickListener(this);
        this.option32.setOnClickListener(this);
        this.option33.setOnClickListener(this);
        this.option34.setOnClickListener(this);
        this.option35.setOnClickListener(this);
        this.option36.setOnClickListener(this);
        this.option37.setOnClickListener(this);
        this.option38.setOnClickListener(this);
        this.option39.setOnClickListener(this);
        // OK shares the same listener; its id R.id.ok selects the capture branch of onClick.
        this.okButton.setOnClickListener(this);
        // photoView shows the photo that the editor stored in BitmapHolder.galleryBitmap just
        // before it started this screen. Later reassignments of that field are not picked up.
        this.photoView.setImageBitmap(BitmapHolder.galleryBitmap);
        // A new ImageTouchListener is attached on each onCreate, so any touch state it keeps
        // starts fresh when the activity is recreated.
        this.photoView.setOnTouchListener(new ImageTouchListener());
    }
}

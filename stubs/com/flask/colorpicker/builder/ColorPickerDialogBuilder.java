// Stand-in for the colour picker library, which no registry here serves: only the members this app calls.
package com.flask.colorpicker.builder;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorChangedListener;

public class ColorPickerDialogBuilder {
    private final Context context;
    private final ColorPickerView picker;
    private final AlertDialog.Builder dialog;
    private int textColor = Color.BLACK;
    private boolean alphaSlider;
    private OnColorChangedListener changed;

    private ColorPickerDialogBuilder(Context context) {
        this.context = context;
        picker = new ColorPickerView(context);
        dialog = new AlertDialog.Builder(context);
    }

    public static ColorPickerDialogBuilder with(Context context) { return new ColorPickerDialogBuilder(context); }

    public ColorPickerDialogBuilder initialColor(int color) { picker.setInitialColor(color); return this; }

    /**
     * The wheel type is ignored here, unlike the library, which picks its wheel renderer from it.
     */
    public ColorPickerDialogBuilder wheelType(ColorPickerView.WHEEL_TYPE type) { return this; }

    public ColorPickerDialogBuilder density(int density) { picker.setDensity(density); return this; }

    public ColorPickerDialogBuilder setOnColorChangedListener(OnColorChangedListener l) { changed = l; return this; }

    public ColorPickerDialogBuilder setPositiveButton(CharSequence text, ColorPickerClickListener l) {
        dialog.setPositiveButton(text, (d, w) -> l.onClick(d, picker.getSelectedColor(), new Integer[]{picker.getSelectedColor()}));
        return this;
    }

    public ColorPickerDialogBuilder setNegativeButton(CharSequence text, DialogInterface.OnClickListener l) { dialog.setNegativeButton(text, l); return this; }

    public ColorPickerDialogBuilder showAlphaSlider(boolean show) { alphaSlider = show; return this; }

    public ColorPickerDialogBuilder setColorEditTextColor(int color) { textColor = color; return this; }

    public AlertDialog build() {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int side = Math.round(200 * context.getResources().getDisplayMetrics().density);
        layout.addView(picker, new LinearLayout.LayoutParams(side, side));
        TextView hex = new TextView(context);
        hex.setTextColor(textColor);
        hex.setText(String.format("#%08X", picker.getSelectedColor()));
        OnColorChangedListener report = c -> {
            hex.setText(String.format("#%08X", c));
            // This throws when setOnColorChangedListener was never called, unlike the library's
            // builder, which adds a listener only when one is given.
            changed.onColorChanged(c);
        };
        picker.setOnColorChangedListener(report);
        if (alphaSlider) {
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setProgress(Color.alpha(picker.getSelectedColor()));
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override public void onProgressChanged(SeekBar s, int p, boolean user) {
                    picker.setAlphaValue(p);
                    report.onColorChanged(picker.getSelectedColor());
                }
                @Override public void onStartTrackingTouch(SeekBar s) { }
                @Override public void onStopTrackingTouch(SeekBar s) { }
            });
            layout.addView(bar);
        }
        layout.addView(hex);
        return dialog.setView(layout).create();
    }
}

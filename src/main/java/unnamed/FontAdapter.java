/*
 * An adapter over a list of typefaces in which every row shows the same label text in that row's
 * typeface, so the rows differ only in font. Positions double as ids, and getItem returns the
 * Typeface itself.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/** The font spinner: row i shows the label in typefaces.get(i). */
public class FontAdapter extends BaseAdapter {
    public Activity activity;
    public ArrayList<Typeface> typefaces;
    public String label;

    public FontAdapter(Activity activity, ArrayList<Typeface> typefaces, String label) {
        this.activity = activity;
        this.typefaces = typefaces;
        this.label = label;
    }

    @Override
    public int getCount() {
        return typefaces.size();
    }

    @Override
    public Object getItem(int position) {
        return typefaces.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled TextView is reused; every property is set again below, so no font from an
        // earlier row carries over.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        textView.setPadding(16, 16, 16, 16);
        // The size is in sp, while the padding above is in raw pixels.
        textView.setTextSize(20);
        textView.setText(label);
        textView.setTypeface(typefaces.get(position));
        return textView;
    }
}

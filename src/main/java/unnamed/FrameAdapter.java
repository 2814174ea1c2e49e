/*
 * A BaseAdapter over asset paths whose rows are 70 dp square ImageViews, each decoded from its
 * asset when it is shown. decodeAsset is static so that code outside the adapter can decode the
 * same way. Position is both the item id and the index into assetPaths, and getItem returns the
 * path string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One image per asset path. The sticker and texture strips show their assets the same way.
 */
public class FrameAdapter extends BaseAdapter {
    public ArrayList<String> assetPaths;
    public Context context;

    public FrameAdapter(ArrayList<String> assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    /** The one place where an asset image is decoded; null when it can't be read. */
    public static Bitmap decodeAsset(Context context, String path) {
        // Try-with-resources closes the asset stream whether or not decoding succeeds;
        // decodeStream itself returns null for data it can't decode.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public int getCount() {
        return assetPaths.size();
    }

    @Override
    public Object getItem(int position) {
        return assetPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled ImageView is reused, and its size, padding and bitmap are all set again.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        // Example: at density 2.0 this gives cells 140 px square.
        int size = ViewUtils.dpToPx(context, 70);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        imageView.setPadding(4, 4, 4, 4);
        imageView.setImageBitmap(decodeAsset(context, assetPaths.get(position)));
        return imageView;
    }
}

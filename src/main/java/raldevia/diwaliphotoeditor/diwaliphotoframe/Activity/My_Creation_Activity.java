/*
 * Shows every file in the editor's save folder on external storage as a grid of decoded images,
 * newest first. A tap puts the chosen file's path in the static SavedImagePath.path and then
 * starts Share_Activity. The file list is read once in onCreate, and the adapter and click handler
 * share that list, so a grid position indexes images directly.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import raldevia.diwaliphotoeditor.diwaliphotoframe.R;
import unnamed.SavedImagePath;

/**
 * The pictures that the editor saved, newest first; a tap opens the Share screen with it.
 */
public class My_Creation_Activity extends AppCompatActivity {
    public ArrayList<File> images = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        // The folder that the editor's save writes to.
        File[] files = new File(Environment.getExternalStorageDirectory(), "Christmas Photo Editor").listFiles();
        // listFiles returns null when the folder is missing or can't be read; the grid then stays
        // empty.
        if (files != null) {
            images.addAll(Arrays.asList(files));
            // Saves are named after their time, so the reverse name order puts the newest first.
            Collections.sort(images, Collections.reverseOrder());
        }
        GridView grid = (GridView) findViewById(R.id.creation_grid);
        // Layout resource 0 is never inflated, because getView is overridden and builds its own
        // ImageView.
        grid.setAdapter(new ArrayAdapter<File>(this, 0, images) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; its bitmap is replaced below, so no old picture
                // stays in the cell.
                ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
                imageView.setAdjustViewBounds(true);
                // decodeFile gives null for a file it can't decode, which leaves that cell blank.
                imageView.setImageBitmap(BitmapFactory.decodeFile(getItem(position).getPath()));
                return imageView;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The path must be set before the start, since Share_Activity reads it in its own
                // onCreate.
                SavedImagePath.path = images.get(position).getPath();
                startActivity(new Intent(My_Creation_Activity.this, Share_Activity.class));
            }
        });
    }
}

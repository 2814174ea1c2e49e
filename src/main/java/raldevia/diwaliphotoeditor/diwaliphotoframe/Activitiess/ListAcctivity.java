/*
 * Lists the frame images from one asset folder in a grid. The static
 * MainActivity.selectedListType, set on the home screen, picks the folder. A tap decodes the
 * chosen frame into BitmapHolder.frameBitmap and then starts EditorActivity. The list is filled
 * once in onCreate, and the same list backs both the adapter and the click handler, so a grid
 * position is always an index into frameAssets.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import raldevia.diwaliphotoeditor.diwaliphotoframe.MainActivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.R;
import unnamed.BitmapHolder;
import unnamed.FrameAdapter;

/**
 * The frames of the type chosen on home; a tap opens the editor with that frame.
 */
public class ListAcctivity extends AppCompatActivity {
    /**
     * Full asset paths ("folder/name"), kept in the order AssetManager.list returned them.
     */
    public ArrayList<String> frameAssets = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // The same folders that EditorActivity.loadAssetList reads for each type.
        String folder = MainActivity.selectedListType == 1 ? "potraitframe" : "pastland";
        try {
            for (String item : getAssets().list(folder)) {
                frameAssets.add(folder + "/" + item);
            }
        } catch (IOException e) {
            // A failed listing leaves frameAssets empty, so the grid simply shows nothing.
            e.printStackTrace();
        }
        GridView grid = (GridView) findViewById(R.id.frame_grid);
        grid.setAdapter(new FrameAdapter(frameAssets, this));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The frame is decoded before the editor starts so that it is already waiting in
                // the static holder; decodeAsset gives null for an unreadable asset.
                BitmapHolder.frameBitmap = FrameAdapter.decodeAsset(ListAcctivity.this, frameAssets.get(position));
                startActivity(new Intent(ListAcctivity.this, EditorActivity.class));
            }
        });
    }
}

/*
 * Decodes and shows the picture whose path is in the static SavedImagePath.path, so the screen
 * that starts this one must set it first. The Share button wraps that same file in a FileProvider
 * content Uri and offers it to other apps through a chooser for an ACTION_SEND intent.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import java.io.File;

import raldevia.diwaliphotoeditor.diwaliphotoframe.R;
import unnamed.SavedImagePath;

/**
 * Shows the picture at SavedImagePath.path; Share sends it to another app.
 */
public class Share_Activity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        ImageView imageView = (ImageView) findViewById(R.id.share_image);
        // A null path or an undecodable file makes decodeFile return null, and the image stays
        // empty.
        imageView.setImageBitmap(BitmapFactory.decodeFile(SavedImagePath.path));
        findViewById(R.id.share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A file Uri can't leave the app on Android 7 and later, so FileProvider lends it.
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("image/jpeg");
                // The authority must match a FileProvider declared in the manifest whose paths
                // cover this file; otherwise getUriForFile throws IllegalArgumentException.
                send.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(Share_Activity.this,
                        getPackageName() + ".fileprovider", new File(SavedImagePath.path)));
                // Lets the receiving app read the content Uri without holding any storage
                // permission of its own.
                send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(send, "Share"));
            }
        });
    }
}

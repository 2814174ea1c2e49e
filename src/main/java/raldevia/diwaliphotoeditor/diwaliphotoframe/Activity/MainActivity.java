/*
 * Shows the start layout, and its Start button opens the home screen in the root package.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import raldevia.diwaliphotoeditor.diwaliphotoframe.R;

/**
 * Start screen and launcher: its Start button opens home (the root package's MainActivity).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The full class name is needed because this class shares the simple name
                // MainActivity with the home activity.
                startActivity(new Intent(MainActivity.this, raldevia.diwaliphotoeditor.diwaliphotoframe.MainActivity.class));
            }
        });
    }
}

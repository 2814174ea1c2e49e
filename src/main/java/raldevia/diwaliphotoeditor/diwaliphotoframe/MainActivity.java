/*
 * Home screen with three buttons: two open ListAcctivity after storing in selectedListType which
 * button was pressed, and one opens My_Creation_Activity.
 */
package raldevia.diwaliphotoeditor.diwaliphotoframe;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import raldevia.diwaliphotoeditor.diwaliphotoframe.Activitiess.ListAcctivity;
import raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.My_Creation_Activity;

public class MainActivity extends AppCompatActivity {

    public ImageView albumButton,portraitButton,startButton;
    /**
     * Static, so it keeps its last value across screens: 0 before any click, 1 after start, 2
     * after portrait; the album button leaves it unchanged.
     */
    public static int selectedListType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main1);
        startButton = findViewById(R.id.lllstart);

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedListType = 1;
                startActivity(new Intent(MainActivity.this, ListAcctivity.class));
            }
        });

        portraitButton = (ImageView) findViewById(R.id.llllpotrait);
        portraitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedListType = 2;
                startActivity(new Intent(MainActivity.this, ListAcctivity.class));
            }
        });

        albumButton = (ImageView) findViewById(R.id.lllAlbum);
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(MainActivity.this, My_Creation_Activity.class));
            }
        });
    }

    /**
     * Replaces the default back behaviour without calling super.onBackPressed: it opens the
     * MainActivity of the Activity package, a different class with the same simple name, finishes
     * this one, then calls BackPressHandler.onBackPressed.
     */
    @Override
    public void onBackPressed() {
        startActivity(new Intent(MainActivity.this, raldevia.diwaliphotoeditor.diwaliphotoframe.Activity.MainActivity.class));
        MainActivity.this.finish();
        BackPressHandler.onBackPressed();
    }

}

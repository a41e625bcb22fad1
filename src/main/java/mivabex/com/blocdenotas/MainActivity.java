/*
 * Hosts the notes list fragment as the whole content of the activity.
 */
package mivabex.com.blocdenotas;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import mivabex.com.blocdenotas.ui.notes.NotesFragment;

/** The main screen: the notes list. */
public class MainActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Adds the fragment on a fresh start only. After a recreation the fragment manager
        // restores the existing fragment, so no new one is added.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, new NotesFragment())
                    .commit();
        }
    }
}

/*
 * Hosts the note editor. It builds a NoteEditViewModel through the app's factory, binds it to the
 * layout and hands it the note id from the intent extra, or -1 when the extra is absent. Saving
 * happens when the screen is left. finish saves and sets a flag so that onDestroy does not save a
 * second time. A destroy that did not go through finish saves in onDestroy instead. The view
 * model's finish request is routed back into finish, so that path saves too.
 */
package mivabex.com.blocdenotas.ui.note_edit;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import timber.log.Timber;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.databinding.ActivityNoteEditBinding;
import mivabex.com.blocdenotas.util.AppProvider;

public class NoteEditActivity extends AppCompatActivity {

    private NoteEditViewModel viewModel;
    /**
     * Set by finish so that onDestroy can tell a finish that already saved from any other
     * destruction.
     */
    private boolean finishing = false;

    /**
     * The Boolean payload is not consulted; any finish request ends the screen through finish,
     * which saves.
     */
    private void onFinishRequested(Boolean trash) {
        finish();
    }

    @Override
    public void finish() {
        Timber.d("finish");
        viewModel.saveNote();
        finishing = true;
        super.finish();
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        Timber.d("onConfigurationChanged");
        viewModel.saveNote();
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Timber.d("onCreate: ");

        ActivityNoteEditBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_note_edit);
        // The factory is called directly instead of through a ViewModelProvider, so each onCreate
        // gets a new view model that reloads the note from the id.
        viewModel = AppProvider.getNoteEditFactory(this).create(NoteEditViewModel.class);
        viewModel.finishRequest.observe(this, this::onFinishRequested);
        setTitle(R.string.app_name);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Focus title as soon as activity created
        binding.titleEdit.post(() -> binding.titleEdit.requestFocus());
        int noteId = getIntent().getIntExtra("extra_note_id", -1);
        viewModel.setNoteId(noteId);
    }

    @Override
    protected void onDestroy() {
        if(!finishing) {
            Timber.d("onDestroy");
            viewModel.saveNote();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}

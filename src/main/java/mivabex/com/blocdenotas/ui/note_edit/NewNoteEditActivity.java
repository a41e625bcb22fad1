package mivabex.com.blocdenotas.ui.note_edit;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import mivabex.com.blocdenotas.App;
import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.databinding.ActivityNewNoteEditBinding;
import mivabex.com.blocdenotas.model.Note;

public class NewNoteEditActivity extends AppCompatActivity {

    private NewNoteEditViewModel viewModel;
    private ActivityNewNoteEditBinding binding;

    private void loadNote(int noteId) {
        viewModel.loadNote(noteId).observe(this, note -> NewNoteEditActivity.this.onNoteLoaded(note));
    }

    private void createNote() {
        // Open the new note once the repository reports its id
        App.getInstance().getRepository().getCreatedNoteId().observe(this, id -> NewNoteEditActivity.this.loadNote((int)id));
        App.getInstance().getRepository().createNote();
    }

    private void onNoteLoaded(Note note) {
        // setNote keeps only the first note, so later emissions for the same id don't replace
        // edits in progress.
        viewModel.setNote(note);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        timber.log.Timber.d("onCreate");

        viewModel = new ViewModelProvider(this).get(NewNoteEditViewModel.class);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_new_note_edit);
        setTitle(R.string.app_name);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);
        // Focus title as soon as activity created
        binding.titleEdit.post(() -> binding.titleEdit.requestFocus());

        // -1 means no id extra was passed, which is taken as a request to create a new note.
        int noteId = getIntent().getIntExtra("extra_note_id", -1);
        // Only while the view model holds no note. A view model retained across recreation keeps its
        // note, so the note is neither created nor reloaded again.
        if(viewModel.note.getValue() == null) {
            if(noteId == -1) {
                createNote();
            } else {
                loadNote(noteId);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Saving also runs when the activity is recreated. The view model only stamps updatedAt
        // when the content hash differs.
        viewModel.saveNote();
        super.onDestroy();
    }

    public void onUpdateButtonClick(View view) {
        onBackPressed();
    }
}

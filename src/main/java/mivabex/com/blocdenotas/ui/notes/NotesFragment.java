/*
 * Inflates the notes screen, gets NotesViewModel from AppProvider's factory and feeds its notes
 * LiveData into a NotesAdapter. Row and button clicks go to the view model, which answers with
 * request events. The fragment turns those into activity starts and passes the tapped note's id to
 * NoteEditActivity.
 */
package mivabex.com.blocdenotas.ui.notes;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.databinding.FragmentNotesBinding;
import mivabex.com.blocdenotas.ui.note_edit.NewNoteEditActivity;
import mivabex.com.blocdenotas.ui.note_edit.NoteEditActivity;
import mivabex.com.blocdenotas.util.AppProvider;

/** The notes list: shows the stored notes and opens the editor for a new or a tapped note. */
public class NotesFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        FragmentNotesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_notes, container, false);
        // Scoped to this fragment, so the same view model and its notes survive a view rebuilt
        // after rotation.
        NotesViewModel viewModel = new ViewModelProvider(this, AppProvider.getNotesFactory(requireContext()))
                .get(NotesViewModel.class);
        binding.setViewModel(viewModel);
        // The view's lifecycle owner, not the fragment's, so bindings and observers stop when the
        // view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());

        NotesAdapter adapter = new NotesAdapter(viewModel);
        binding.notesList.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.notesList.setAdapter(adapter);
        viewModel.notes.observe(getViewLifecycleOwner(), notes -> {
            adapter.submitList(notes);
            // Hidden on the first emission, an empty list included.
            binding.progressBar.setVisibility(View.GONE);
        });
        viewModel.newNoteRequest.observe(getViewLifecycleOwner(),
                request -> startActivity(new Intent(requireContext(), NewNoteEditActivity.class)));
        // extra_note_id is the key the tests also use to hand NoteEditActivity a stored note's id.
        viewModel.openNoteRequest.observe(getViewLifecycleOwner(), noteId -> startActivity(
                new Intent(requireContext(), NoteEditActivity.class).putExtra("extra_note_id", (int) noteId)));
        return binding.getRoot();
    }
}

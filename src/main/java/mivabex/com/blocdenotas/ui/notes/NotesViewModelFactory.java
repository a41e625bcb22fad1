/*
 * Builds NotesViewModel with a repository, because its constructor takes one and the default
 * factory could not call it.
 */
package mivabex.com.blocdenotas.ui.notes;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import mivabex.com.blocdenotas.repository.NoteRepository;

public class NotesViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private NoteRepository repository;

    public NotesViewModelFactory(NoteRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // modelClass is ignored, so only NotesViewModel can be asked for.
        return (T) new NotesViewModel(repository);
    }
}

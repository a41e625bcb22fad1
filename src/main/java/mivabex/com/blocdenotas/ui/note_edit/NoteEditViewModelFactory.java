/*
 * Builds NoteEditViewModel around one shared NoteRepository, because the view model's constructor
 * needs that repository and is package-private.
 */
package mivabex.com.blocdenotas.ui.note_edit;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import mivabex.com.blocdenotas.repository.NoteRepository;

public class NoteEditViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    private NoteRepository repository;

    public NoteEditViewModelFactory(NoteRepository repository) {
        this.repository = repository;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // Whatever class is requested, a new NoteEditViewModel is built and cast to T unchecked.
        return (T) new NoteEditViewModel(repository);
    }

}

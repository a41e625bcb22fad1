/*
 * Binds the submitted notes into note_info rows through BindingListAdapter. DIFF tells the list
 * which rows changed when a new list arrives, and every row gets the same listener.
 */
package mivabex.com.blocdenotas.ui.notes;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

import mivabex.com.blocdenotas.R;
import mivabex.com.blocdenotas.adapter.BindingListAdapter;
import mivabex.com.blocdenotas.databinding.NoteInfoBinding;
import mivabex.com.blocdenotas.model.Note;

/** The notes list's rows, each a note_info layout given its note and the listener. */
public class NotesAdapter extends BindingListAdapter<Note> {
    private static final DiffUtil.ItemCallback<Note> DIFF = new DiffUtil.ItemCallback<Note>() {
        @Override
        public boolean areItemsTheSame(@NonNull Note oldNote, @NonNull Note newNote) {
            // Identity is the noteId alone, and Objects.equals also treats two null ids as the
            // same item.
            return Objects.equals(oldNote.noteId, newNote.noteId);
        }

        @Override
        public boolean areContentsTheSame(@NonNull Note oldNote, @NonNull Note newNote) {
            // Contents match when the toString texts match, so a change that leaves that text the
            // same does not rebind the row.
            return oldNote.toString().equals(newNote.toString());
        }
    };

    private final NoteListener listener;

    public NotesAdapter(NoteListener listener) {
        super(DIFF);
        this.listener = listener;
    }

    @Override
    protected int getLayoutId(int position) {
        return R.layout.note_info;
    }

    @Override
    protected Note getModel(int position) {
        return getItem(position);
    }

    @Override
    protected void bindItem(RecyclerView.ViewHolder viewHolder, Note itemModel, ViewDataBinding binding) {
        // The cast holds because getLayoutId gives note_info for every position.
        NoteInfoBinding noteBinding = (NoteInfoBinding) binding;
        noteBinding.setNote(itemModel);
        // The layout's viewModel variable receives the listener, so clicks in the row reach it.
        noteBinding.setViewModel(listener);
    }
}

/*
 * Base RecyclerView list adapter whose rows are data-binding layouts. getItemViewType returns the
 * subclass's layout resource ID, and onCreateViewHolder receives that ID as viewType and inflates
 * it into a ViewDataBinding. onBindViewHolder fetches getModel(position) and hands it to the
 * holder, which calls the subclass's bindItem and then flushes the binding.
 */
package mivabex.com.blocdenotas.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BindingListAdapter<T> extends ListAdapter<T, RecyclerView.ViewHolder> {

    protected abstract int getLayoutId(int position);

    protected abstract T getModel(int position);

    public BindingListAdapter(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
    }

    @Override
    public int getItemViewType(int position) {
        // The layout ID doubles as the view type, so rows with different layouts are kept in
        // separate recycle pools and need no extra mapping.
        return getLayoutId(position);
    }

    /**
     * The cast holds because every holder comes from onCreateViewHolder below.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BindingViewHolder) holder).bind(getModel(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToParent is false because RecyclerView attaches the row view itself.
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false);
        return new BindingViewHolder(binding);
    }

    protected abstract void bindItem(RecyclerView.ViewHolder viewHolder, T itemModel, ViewDataBinding binding);

    class BindingViewHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        BindingViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(Object model) {
            bindItem(this, (T)model, binding);
            // Applies the values bindItem set right away, so a recycled row does not show its
            // previous item for a frame.
            binding.executePendingBindings();
        }
    }
}

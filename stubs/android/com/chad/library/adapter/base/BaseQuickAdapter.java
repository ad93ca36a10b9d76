// Stand-in for the list-adapter library: a RecyclerView adapter over a list, written from the app's adapters.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Inflates {@code layoutResId} for each row and hands the row and its item to
 * {@link #convert}. The adapter works on the list it is given (null means a new empty list), so
 * {@link #getData()} is that live list, and {@link #setNewData} switches to the caller's list
 * instance.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** Row click: the adapter, the row's view and the row's position. */
    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    /**
     * Subclasses may set it; it is replaced by the RecyclerView's context when rows are created,
     * so it is never null inside {@link #convert}.
     */
    protected Context mContext;

    private final int layoutResId;
    private List<T> data;
    private OnItemClickListener onItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /** Fills one row from its item. */
    protected abstract void convert(K helper, T item);

    /** The list the adapter shows, live: changes to it show after notifyDataSetChanged. */
    @NonNull
    public List<T> getData() {
        return data;
    }

    /** Shows this list (the same instance, not a copy); null means an empty list. */
    public void setNewData(List<T> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        // The library builds the adapter's own holder subclass by reflection. This stub always
        // makes a plain BaseViewHolder, so only K equal to BaseViewHolder works.
        View view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        // Every adapter of the app uses BaseViewHolder itself as K.
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Rows take taps only once someone listens, so a row without a listener stays as its
        // layout made it. convert may still put its own listener on the row.
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int at = holder.getAbsoluteAdapterPosition();
                if (at != RecyclerView.NO_POSITION) {
                    onItemClickListener.onItemClick(this, v, at);
                }
            });
        }
        convert(holder, data.get(position));
    }
}

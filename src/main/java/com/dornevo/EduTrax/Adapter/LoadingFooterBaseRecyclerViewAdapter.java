/*
 * Adds one trailing footer row to the base adapter's data rows. The footer is a progress loader
 * while loading or an error view with a retry button after a failure. getItemCount counts the
 * footer, getItemViewType marks the position just past the data, and onCreateViewHolder inflates
 * the two footer layouts while passing every other view type to the subclass. setLoading and
 * setError only change flags, so the caller has to notify the adapter for the footer to appear or
 * disappear.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dornevo.EduTrax.R;

import java.util.List;

/**
 * A {@link BaseRecyclerViewAdapter} which automatically provides footer view when in loading state or in error
 * state
 *
 * @param <T> - Data item Type
 */
public abstract class LoadingFooterBaseRecyclerViewAdapter<T>
        extends BaseRecyclerViewAdapter<T, RecyclerView.ViewHolder> {

    /**
     * The footer types 1 and 2 are handled before onCreateItemViewHolder, so a subclass that
     * defines more item view types should avoid these values.
     */
    private static final int TYPE_LOADING = 1;
    private static final int TYPE_ERROR = 2;
    protected static final int TYPE_ITEM = 0;

    private boolean loading;
    private boolean error;

    public LoadingFooterBaseRecyclerViewAdapter(Context context, List<T> data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    public LoadingFooterBaseRecyclerViewAdapter(Context context, List<T> data) {
        super(context, data);
    }

    public LoadingFooterBaseRecyclerViewAdapter(Context context, T[] data, OnItemClickListener listener) {
        super(context, data, listener);
    }

    public LoadingFooterBaseRecyclerViewAdapter(Context context, T[] data) {
        super(context, data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_LOADING:
                return new LoadingViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_progress_loader,
                                parent,
                                false));
            case TYPE_ERROR:
                // The cast holds because every constructor here takes this class's own
                // OnItemClickListener. With no listener, the retry view still appears but does
                // nothing when tapped.
                @SuppressWarnings("unchecked")
                ErrorViewHolder errorViewHolder = new ErrorViewHolder(LayoutInflater
                        .from(parent.getContext())
                        .inflate(R.layout.list_item_error_view, parent, false),
                        mItemClickListener == null ? null : (OnItemClickListener) mItemClickListener);
                return errorViewHolder;
            default:
                return onCreateItemViewHolder(parent, viewType);
        }
    }

    public abstract RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType);

    @Override
    public int getItemCount() {
        // With 10 data rows the count is 10, or 11 while loading or in error, with the footer at
        // position 10.
        return super.getItemCount() + ((isLoading() || isError()) ? 1 : 0);
    }

    @Override
    public T getItem(int position) {
        // The loading footer has no data item, so null is returned for its position instead of
        // asking the base adapter.
        return isPositionLoading(position) ? null : super.getItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionLoading(position)) {
            return TYPE_LOADING;
        } else if (isPositionError(position)) {
            return TYPE_ERROR;
        } else {
            return TYPE_ITEM;
        }
    }

    protected boolean isPositionLoading(int position) {
        // The footer always sits at the index equal to the data count, so with 10 rows only
        // position 10 can be a footer.
        return isLoading() && position == super.getItemCount();
    }

    protected boolean isPositionError(int position) {
        return isError() && position == super.getItemCount();
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Setting either flag clears the other. As a result, at most one footer row exists, and
     * loading and error never stack.
     */
    public void setLoading(boolean loading) {
        this.loading = loading;
        this.error = false;
    }

    public boolean isError() {
        return error;
    }

    public void setError(boolean error) {
        this.error = error;
        this.loading = false;
    }

    private static class LoadingViewHolder extends RecyclerView.ViewHolder {

        LoadingViewHolder(View itemView) {
            super(itemView);
        }
    }

    private static class ErrorViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private final OnItemClickListener itemClickListener;

        ErrorViewHolder(View itemView, OnItemClickListener itemClickListener) {
            super(itemView);
            this.itemClickListener = itemClickListener;
            // Both the whole footer row and its retry button call the same handler. The view
            // passed to onErrorRetryButtonClick can therefore be either one.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.btn_retry).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (itemClickListener != null) {
                itemClickListener.onErrorRetryButtonClick(view);
            }
        }
    }

    /**
     * Extends the base click listener with a retry callback, so one listener object handles both
     * data item clicks and error footer retries.
     */
    public interface OnItemClickListener extends BaseRecyclerViewAdapter.OnItemClickListener {

        void onErrorRetryButtonClick(View view);
    }
}

/*
 * Abstract RecyclerView adapter base that holds a list of items, a Context and an optional click
 * listener, and leaves view-holder creation and binding to subclasses. Array input is wrapped with
 * Arrays.asList, which gives a fixed-size list backed by the array. setItems swaps the list
 * reference and asks the view to rebind every row.
 */
package com.dornevo.EduTrax.Adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import java.util.List;

/**
 * @param <VH> A class that extends ViewHolder that will be used by the adapter.
 */
public abstract class BaseRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    private List<T> mObjects;
    protected Context mContext;
    private int lastPosition = -1;
    protected OnItemClickListener mItemClickListener;


    /**
     * All constructors chain here, and the list is kept by reference, so later changes to it
     * appear in the view after the next notify call.
     */
    protected BaseRecyclerViewAdapter(Context context, List<T> objects, OnItemClickListener onItemClickListener) {
        mContext = context;
        mObjects = objects;
        mItemClickListener = onItemClickListener;
    }

    protected BaseRecyclerViewAdapter(Context context, List<T> objects) {
        this(context, objects, null);
    }

    public BaseRecyclerViewAdapter(Context context, T[] objects, OnItemClickListener onItemClickListener) {
        this(context, Arrays.asList(objects), onItemClickListener);
    }

    public BaseRecyclerViewAdapter(Context context, T[] objects) {
        this(context, objects, null);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the view can exist before data arrives.
        return mObjects == null ? 0 : mObjects.size();
    }

    public T getItem(int position) {
        // Unlike getItemCount, this does not guard against a null list, and an out-of-range
        // position throws.
        return mObjects.get(position);
    }

    public Context getContext() {
        return mContext;
    }

    public List<T> getItems() {
        return mObjects;
    }

    public void setItems(List<T> objects) {
        // The list is replaced by reference, and notifyDataSetChanged makes every visible row bind
        // again from the new data.
        lastPosition = -1;
        this.mObjects = objects;
        notifyDataSetChanged();
    }

    public void setItems(T[] objects) {
        setItems(Arrays.asList(objects));
    }


    public OnItemClickListener getItemClickListener() {
        return mItemClickListener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View itemView, int position);

    }
}

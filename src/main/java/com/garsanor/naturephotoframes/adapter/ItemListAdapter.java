/*
 * Generic RecyclerView adapter over an ArrayList. Each position maps to its item, and the item and
 * holder go to the subclass's bindViewHolder. createViewHolder builds every holder the same way,
 * whatever the view type. The list is kept by reference, so the item count follows the caller's
 * list.
 */
package com.garsanor.naturephotoframes.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.ArrayList;

public abstract class ItemListAdapter<T>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private Context context;
    private ArrayList<T> items;

    public ItemListAdapter(Context context, ArrayList<T> items)
    {
        this.context = context;
        this.items = items;
    }

    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, T item);

    public abstract RecyclerView.ViewHolder createViewHolder(ViewGroup parent);

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createViewHolder(parent);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // position must be below items.size(); get throws otherwise.
        bindViewHolder(holder, items.get(position));
    }

    public int getItemCount()
    {
        return items.size();
    }
}

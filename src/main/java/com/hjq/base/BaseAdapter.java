/*
 * Base RecyclerView adapter whose view holders are inner classes, so each holder can reach the
 * adapter's context, its attached RecyclerView and its item click listener. onBindViewHolder only
 * passes the position to the holder's bind. Attaching records the RecyclerView and installs a
 * default layout manager when it has none. Detaching clears that reference. A click on a holder
 * reports its layout position to the single OnItemClickListener.
 */
package com.hjq.base;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 *    desc   : RecyclerView 适配器技术基类
 */
public abstract class BaseAdapter<VH extends BaseAdapter<?>.ViewHolder> extends RecyclerView.Adapter<VH> {

    /** 条目点击监听 */
    public interface OnItemClickListener {
        void onItemClick(RecyclerView recyclerView, View itemView, int position);
    }

    private final Context context;
    private RecyclerView recyclerView;
    private OnItemClickListener itemClickListener;

    public BaseAdapter(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        holder.bind(position);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public String getString(int id) {
        return context.getString(id);
    }

    public int getColor(int id) {
        return context.getColor(id);
    }

    public Drawable getLogoDrawable(int id) {
        return context.getDrawable(id);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    /** 没有布局管理器时使用的布局管理器，默认为垂直列表 */
    public RecyclerView.LayoutManager createLayoutManager(Context context) {
        return new LinearLayoutManager(context, RecyclerView.VERTICAL, false);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        // A layout manager that is already set is kept. A subclass can return null from
        // createLayoutManager to leave the manager unset.
        if (recyclerView.getLayoutManager() == null) {
            RecyclerView.LayoutManager layoutManager = createLayoutManager(context);
            if (layoutManager != null) {
                recyclerView.setLayoutManager(layoutManager);
            }
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        // After detach, getRecyclerView returns null, and item clicks pass a null RecyclerView to
        // the listener.
        this.recyclerView = null;
    }

    public abstract class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ViewHolder(int id) {
            // The attached RecyclerView serves as the parent so the root layout attributes apply.
            // Inflation does not attach the view, because RecyclerView adds item views itself.
            // Before the adapter is attached, recyclerView is null.
            this(LayoutInflater.from(BaseAdapter.this.context).inflate(id, BaseAdapter.this.recyclerView, false));
        }

        public ViewHolder(View itemView) {
            super(itemView);
            // The whole item view is the click target. onClick below receives the item view, not
            // an inner child.
            itemView.setOnClickListener(this);
        }

        public abstract void bind(int position);

        public View getItemView() {
            return itemView;
        }

        public <V extends View> V findViewById(int id) {
            return itemView.findViewById(id);
        }

        @Override
        public void onClick(View view) {
            // getLayoutPosition returns -1 when the holder has no layout position, for example
            // while it is being removed. The position check drops such clicks.
            int position = getLayoutPosition();
            OnItemClickListener listener = BaseAdapter.this.itemClickListener;
            if (listener != null && position >= 0) {
                listener.onItemClick(BaseAdapter.this.recyclerView, view, position);
            }
        }
    }
}

/*
 * Keeps the item list for a RecyclerView adapter and reports each change with the narrowest notify
 * call. Every mutation except setData first copies the list into a new ArrayList, so a list passed
 * in is never changed in place. setData stores the given list itself, and a null list counts as
 * empty.
 */
package app.common;

import android.content.Context;


import java.util.ArrayList;
import java.util.List;

/**
 *    desc   : 数据适配器基类（持有条目数据）
 */
public abstract class BaseAdapter<T> extends com.hjq.base.BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder> {

    private List<T> data;

    public BaseAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemCount() {
        return getCount();
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public List<T> getData() {
        return data;
    }

    public void addData(List<T> more) {
        if (more == null || more.isEmpty()) {
            return;
        }
        if (data == null || data.isEmpty()) {
            // An empty current list is replaced by more itself, with a full refresh instead of a
            // range insert.
            setData(more);
            return;
        }
        data = new ArrayList<>(data);
        data.addAll(more);
        // Example: 3 existing items plus 2 more gives 5, and notifyItemRangeInserted(3, 2) marks
        // positions 3 and 4 as new.
        notifyItemRangeInserted(data.size() - more.size(), more.size());
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public void setItem(int position, T item) {
        // Requires a non-null list and 0 <= position < getCount().
        data = new ArrayList<>(data);
        data.set(position, item);
        notifyItemChanged(position);
    }

    public void addItem(T item) {
        data = data == null ? new ArrayList<>() : new ArrayList<>(data);
        data.add(item);
        notifyItemInserted(data.size() - 1);
    }

    public void remove(T item) {
        if (data == null) {
            return;
        }
        // indexOf uses equals, so only the first equal item is removed.
        int position = data.indexOf(item);
        if (position < 0) {
            return;
        }
        data = new ArrayList<>(data);
        data.remove(position);
        notifyItemRemoved(position);
    }

    public boolean contains(T item) {
        return data != null && data.contains(item);
    }
}

/*
 * Builds a popup list in a RecyclerView with a rounded white background and a shadow. Callers
 * supply items as objects, strings or string resource ids, and ListAdapter shows each one in a
 * TextView using its toString(). A tap reaches the builder's onItemClick, which may dismiss the
 * popup and then reports the popup, position and item to an OnItemSelectListener.
 */
package app.ui.popup;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.base.BaseAdapter;
import com.hjq.base.BasePopupWindow;

import com.briverex.store.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class ListPopup {



    /**
     * 列表选择器
     */
    public static final class Builder
            extends BasePopupWindow.Builder<Builder>
            implements BaseAdapter.OnItemClickListener {
        /**
         * Created in the constructor and never replaced, so every setData call feeds the same
         * adapter.
         */
        private final ListAdapter listAdapter;
        @Nullable
        private OnItemSelectListener itemSelectListener;
        /**
         * Defaults to true, so a tap closes the popup unless the caller turns this off.
         */
        private boolean dismissOnSelect = true;
        /**
         * The content is a wrap_content RecyclerView. This builder is the adapter's item callback,
         * so taps reach onItemClick.
         */
        public Builder(Context context) {
            super(context);
            RecyclerView recyclerView = new RecyclerView(context);
            recyclerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            setContentView(recyclerView);
            listAdapter = new ListAdapter(getContext());
            listAdapter.setOnItemClickListener(this);
            recyclerView.setAdapter(listAdapter);
            // The shape is drawn as the RecyclerView's own background, so the radius and shadow
            // follow the list's size.
            new app.store.client.drawable.ShapeDrawable.Builder(context)
                    .setShadowSize(48)
                    .setShadowGravity(Gravity.CENTER)
                    .setRadius((int) getResources().getDimension(R.dimen.dp_10))
                    .setSolidColor(android.graphics.Color.WHITE)
                    .intoBackground(recyclerView);

        }

        public Builder setDismissOnSelect(boolean dismissOnSelect) {
            this.dismissOnSelect = dismissOnSelect;
            return this;
        }

        @Override
        public Builder setGravity(int gravity) {
            // A center or center-vertical style also calls setAnimStyle() with a fixed value before the base
            // builder applies the style.
            if (gravity == Gravity.CENTER_VERTICAL || gravity == Gravity.CENTER) {
                setAnimStyle(base.action.AnimStyle.SCALE);
            }
            return super.setGravity(gravity);
        }

        /**
         * Takes a raw List, so items of any type can be passed. They reach the listener unchecked
         * as the listener's T.
         */
        public Builder setData(List data) {
            listAdapter.setData(data);
            return this;
        }

        /**
         * 设置数据集合
         */
        public Builder setDataStrings(String... data) {

            // Arrays.asList gives a fixed-size list backed by the varargs array, and it is passed
            // on as it is.
            return setData(Arrays.asList(data));
        }

        /**
         * 设置数据集合
         */
        public Builder setDataResources(int... ids) {
            // Resolves each resource id to its string in the given order. For example, ids {a, b}
            // become [getString(a), getString(b)].
            List<String> listData = new ArrayList<>(ids.length);
            for (int id : ids) {
                listData.add(getString(id));
            }
            return setData(listData);
        }

        public Builder setOnItemSelectListener(OnItemSelectListener listener) {
            itemSelectListener = listener;
            return this;
        }

        /**
         * Dismissal happens before the listener runs, so the listener receives a popup that is
         * already dismissed when dismissOnSelect is true.
         */
        @Override
        public void onItemClick(RecyclerView recyclerView, View itemView, int position) {
            if (dismissOnSelect) {
                dismiss();
            }
            if (itemSelectListener == null) {
                return;
            }

            itemSelectListener.onItemSelected(getPopupWindow(), position, listAdapter.getItem(position));
        }
    }

    /**
     * Generic in the item type. The builder stores it raw, so T is not checked against the data.
     */
    public interface OnItemSelectListener<T> {

        void onItemSelected(BasePopupWindow popup, int position, T item);
    }

    /**
     * Holds plain Objects. Its private constructor means only the enclosing popup code can create
     * it.
     */
    public static final class ListAdapter
            extends app.common.BaseAdapter<Object> {

        private ListAdapter(Context context) {
            super(context);

        }

        @NonNull
        @Override
        public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Every holder builds its own TextView in code, with no layout inflation, so viewType
            // is ignored.
            return new ItemHolder();
        }

        public final class ItemHolder
                extends BaseAdapter<com.hjq.base.BaseAdapter<?>.ViewHolder>.ViewHolder {
            /**
             * getItemView() is the TextView passed to super(), and the initializer runs after that
             * call.
             */
            private final TextView textView = (TextView) getItemView();

            public ItemHolder() {
                super(new TextView(ListAdapter.this.getContext()));
                textView.setTextColor(getColor(R.color.black50));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.sp_16));
            }

            @Override
            public void bind(int position) {
                // Any item is shown through its toString(), so strings appear as they are.
                textView.setText(getItem(position).toString());
                // only the first item gets top padding
                textView.setPaddingRelative(
                        (int) getResources().getDimension(R.dimen.dp_12),
                        position==0?(int) getResources().getDimension(R.dimen.dp_12):0,
                        (int) getResources().getDimension(R.dimen.dp_12),
                        (int) getResources().getDimension(R.dimen.dp_10)
                );
            }
        }


    }
}

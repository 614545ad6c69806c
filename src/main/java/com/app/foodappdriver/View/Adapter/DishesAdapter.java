/*
 * Lists the dishes of an order, one dishes_item row each, with a veg or non-veg icon, the dish's
 * display name and its display price. onCreateViewHolder inflates a row and builds the holder,
 * whose constructor binds the views. onBindViewHolder then fills the row for the given position
 * from the Dish at that index.
 */
package com.app.foodappdriver.View.Adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.foodappdriver.Model.OrderDetailResponse.Dish;
import com.app.foodappdriver.R;

import java.util.List;

public class DishesAdapter extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = DishesAdapter.class.getSimpleName();
    private Context context;
    /**
     * Stored by reference; a null list yields zero rows through getItemCount.
     */
    private List<Dish> list;

    public DishesAdapter(Context context, List<Dish> list) {
        this.context     = context;
        this.list        = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.dishes_item, parent, false);
        return new DishesViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DishesViewHolder dishesViewHolder = (DishesViewHolder) holder;
        Dish dish = list.get(position);
        // Only an isVeg value of exactly 1 picks the veg icon; any other value, such as 0 or 2,
        // gets the non-veg icon. On API 21 and above the drawable is loaded with the context's
        // theme, and below that the older overload without a theme is used.
        if(dish.getIsVeg() == 1)
            if(Build.VERSION.SDK_INT>=21)
                dishesViewHolder.isVegView.setImageDrawable(context.getResources().getDrawable(R.drawable.veg_icon,context.getTheme()));
            else
                dishesViewHolder.isVegView.setImageDrawable(context.getResources().getDrawable(R.drawable.veg_icon));
        else
        if(Build.VERSION.SDK_INT>=21)
            dishesViewHolder.isVegView.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg_icon,context.getTheme()));
         else
            dishesViewHolder.isVegView.setImageDrawable(context.getResources().getDrawable(R.drawable.non_veg_icon));

        dishesViewHolder.dishName.setText(dish.getDishplayDish());
        // The price goes through String.valueOf, so setText always receives text rather than the
        // raw value.
        dishesViewHolder.displayPrice.setText(String.valueOf(dish.getDisplayPrice()));
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return list != null ? list.size() : 0;
    }

    class DishesViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.isVegView)           ImageView isVegView;
        @BindView(R.id.dishName)            TextView dishName;
        @BindView(R.id.customizableLayout)  LinearLayout customizableLayout;
        @BindView(R.id.displayPrice)        TextView displayPrice;

        public DishesViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}

/*
 * Adjusts a Material BottomNavigationView after it is built. removeShiftMode turns off the
 * shifting item style, and removeTextLabel strips the label views from one item. Errors stay
 * quiet: the first method logs reflection failures, and the second returns on a null view.
 */
package com.app.foodappdriver.Utilities.BaseUtils;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.view.menu.MenuView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {

    /**
     * Treats the first child as the menu view and clears its private mShiftingMode flag through
     * reflection. If that field is not found, the exception is logged and no item is changed,
     * because the loop runs after the lookup.
     */
    public static void removeShiftMode(BottomNavigationView view) {
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShifting(false);
                item.setPadding(0,20,0,0);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            Log.e("BNVHelper", "Unable to get shift mode field", e);
        } catch (IllegalAccessException e) {
            Log.e("BNVHelper", "Unable to change value of shift mode", e);
        }
    }

    /**
     * Acts only on menu item views, and uses the height of the last label group removed to push
     * the icon into the space the labels left.
     */
    public static void removeTextLabel(BottomNavigationView navigationView, View view) {
        if (view == null) {
            return;
        }

        if (view instanceof MenuView.ItemView) {

            ViewGroup labelGroup = (ViewGroup) view;

            int heights = 0;

            // removing child view groups, keeping the height of the last one removed
            for (int i = 0; i < labelGroup.getChildCount(); i++) {
                View element = labelGroup.getChildAt(i);
                if (element instanceof ViewGroup) {
                    heights = element.getHeight();
                    // Removing at index i shifts the next child into i, so i steps back to check
                    // it.
                    labelGroup.removeViewAt(i--);
                }

            }
            // The new top padding averages the old padding and that height: 16 px and 24 px give
            // 20 px. An item not yet laid out has height 0, so its padding is halved.
            labelGroup.setPadding(
                    view.getPaddingLeft(),
                    (labelGroup.getPaddingTop() + heights) / 2,
                    view.getPaddingRight(),view.getPaddingBottom());
        }
    }
}

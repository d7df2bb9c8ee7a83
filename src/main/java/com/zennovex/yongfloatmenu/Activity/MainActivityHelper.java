package com.zennovex.yongfloatmenu.Activity;

import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

import java.lang.reflect.Field;

public class MainActivityHelper {


    /**
     * Turns off shifting mode so every item keeps its label and equal width, by writing the
     * private mShiftingMode field through reflection.
     */
    public static void disableShiftMode(BottomNavigationView navigation) {

        // Expects the menu view to be the first child of BottomNavigationView.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigation.getChildAt(0);

        try {
            Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
            shiftingMode.setAccessible(true);
            shiftingMode.setBoolean(menuView, false);
            // Restores the access flag once the field is written.
            shiftingMode.setAccessible(false);
            for (int i = 0; i < menuView.getChildCount(); i++) {
                BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                item.setShiftingMode(false);
                // set once again checked value, so view will be updated
                item.setChecked(item.getItemData().isChecked());
            }
        } catch (NoSuchFieldException e) {
            // field missing in this support library version: keep default behaviour
        } catch (IllegalAccessException e) {
            // field not writable: keep default behaviour
        }

    }

}

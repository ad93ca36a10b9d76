/*
 * Turns off the shifting layout of a bottom navigation bar by reflection. It takes the bar's first
 * child as the menu view and sets its private shifting flag to false. It then re-applies each
 * item's own checked state so the items refresh under the changed flag.
 */
package ydb.merchants.com.bottomNavigation;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.reflect.Field;

public class BottomNavigationViewHelper {


    public static void disableShiftMode(BottomNavigationView navigationView) {
        if (navigationView != null) {
            BottomNavigationMenuView menuView = (BottomNavigationMenuView) navigationView.getChildAt(0);
            try {
                // If the menu view class has no field of this name, the catch only prints the
                // stack trace and the bar keeps its default behaviour.
                Field shiftingMode = menuView.getClass().getDeclaredField("mShiftingMode");
                shiftingMode.setAccessible(true);
                shiftingMode.setBoolean(menuView, false);
                shiftingMode.setAccessible(false);
                for (int i = 0; i < menuView.getChildCount(); i++) {
                    BottomNavigationItemView item = (BottomNavigationItemView) menuView.getChildAt(i);
                    item.setChecked(item.getItemData().isChecked());
                }
            } catch (NoSuchFieldException | IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

}

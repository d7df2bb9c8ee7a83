package com.zennovex.yongfloatmenu.Activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.MenuItem;

import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.zennovex.yongfloatmenu.AD.MyApp;
import com.zennovex.yongfloatmenu.Fragment.HomeFragment;
import com.zennovex.yongfloatmenu.Fragment.NoteFragment;
import com.zennovex.yongfloatmenu.R;
import com.zennovex.yongfloatmenu.Util.DataUtil;

/**
 * The main screen: the home and collection tabs, switched by the bottom navigation.
 */
public class MainActivity extends BaseActivity {

    private Fragment mHomeFragment;
    private Fragment mNoteFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ball that the home switch saved as on is shown again at each start.
        if (YYPerUtils.hasOp() && DataUtil.getShowMouseFloat(this)) {
            MyApp.getInstance().showFloat(true);
        }
        // A screen that the system recreates gets its tabs back from the fragment manager.
        mHomeFragment = getSupportFragmentManager().findFragmentByTag("home");
        mNoteFragment = getSupportFragmentManager().findFragmentByTag("note");
        if (mHomeFragment == null) {
            mHomeFragment = new HomeFragment(this);
            mNoteFragment = new NoteFragment(this);
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.id_fragment, mHomeFragment, "home")
                    .add(R.id.id_fragment, mNoteFragment, "note").hide(mNoteFragment)
                    .commit();
        }

        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.id_navigation);
        MainActivityHelper.disableShiftMode(navigation);
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                boolean home = item.getItemId() == R.id.navigation_home;
                getSupportFragmentManager().beginTransaction()
                        .show(home ? mHomeFragment : mNoteFragment)
                        .hide(home ? mNoteFragment : mHomeFragment)
                        .commit();
                return true;
            }
        });
    }
}

package com.zennovex.yongfloatmenu.Activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBean;
import com.zennovex.yongfloatmenu.Bean.SQL.MenuBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the launchable apps; choosing one adds an empty menu for it and closes.
 */
public class AddMenuActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_menu);
        ((TitleBarView) findViewById(R.id.id_title_bar)).setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
            }

            @Override
            public void onTitleClick(View view) {
            }
        });

        final PackageManager pm = getPackageManager();
        final List<ResolveInfo> apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        final List<String> names = new ArrayList<>();
        for (ResolveInfo app : apps) {
            names.add(app.loadLabel(pm).toString());
        }
        ListView listView = (ListView) findViewById(R.id.id_listview);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String packName = apps.get(position).activityInfo.packageName;
                String name = names.get(position);
                MenuBeanSqlUtil.getInstance().add(new MenuBean(packName, name, name, packName, new ArrayList<BindBean>()));
                ToastUtil.success("添加成功！");
                finish();
            }
        });
    }
}

package com.zennovex.yongfloatmenu.Adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.zennovex.yongfloatmenu.Bean.SQL.BindBean;
import com.zennovex.yongfloatmenu.R;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnInputConfirmListener;
import com.youyi.yyviewsdklibrary.Dialog.interfaces.OnSelectListener;
import com.youyi.yyviewsdklibrary.YYSDK;

import java.util.List;

/**
 * The binds of one menu, then an add row. Adding picks an action and, when it reads one, its
 * value; a long press on a bind offers deleting it. Every change is reported with the whole list.
 */
public class BindAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<BindBean> mList;
    private final OnBindListListener mListener;

    public interface OnBindListListener {
        void result(List<BindBean> list);
    }

    public BindAdapter(Context context, List<BindBean> list, OnBindListListener listener) {
        mContext = context;
        mList = list;
        mListener = listener;
    }

    @Override
    public int getCount() {
        return mList.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = View.inflate(mContext, R.layout.item_bind, null);
        TextView name = (TextView) view.findViewById(R.id.id_name);
        TextView value = (TextView) view.findViewById(R.id.id_value);
        TextView add = (TextView) view.findViewById(R.id.id_add);
        if (position == mList.size()) {
            name.setVisibility(View.GONE);
            value.setVisibility(View.GONE);
            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choseAction();
                }
            });
            return view;
        }
        add.setVisibility(View.GONE);
        BindBean bindBean = mList.get(position);
        name.setText(ActionEnum.valueOf(bindBean.getType()).getActionName());
        value.setText(bindBean.getValue());
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                YYSDK.getInstance().showBottomListMenu(mContext, null, new String[]{"删除"}, new OnSelectListener() {
                    @Override
                    public void onSelect(int index, String text) {
                        mList.remove(position);
                        changed();
                    }
                });
                return true;
            }
        });
        return view;
    }

    private void choseAction() {
        final ActionEnum[] actions = ActionEnum.values();
        String[] names = new String[actions.length];
        for (int i = 0; i < actions.length; i++) {
            names[i] = actions[i].getActionName();
        }
        YYSDK.getInstance().showBottomListMenu(mContext, "请选择一个动作", names, new OnSelectListener() {
            @Override
            public void onSelect(int index, String text) {
                final ActionEnum action = actions[index];
                if (action.getValueHint() == null) {
                    addBind(action, "");
                    return;
                }
                YYSDK.getInstance().showEdit(mContext, action.getActionName(), action.getValueHint(), "", new OnInputConfirmListener() {
                    @Override
                    public void onConfirm(String value) {
                        addBind(action, value);
                    }
                });
            }
        });
    }

    private void addBind(ActionEnum action, String value) {
        mList.add(new BindBean(action.toString(), value));
        changed();
    }

    private void changed() {
        notifyDataSetChanged();
        mListener.result(mList);
    }
}

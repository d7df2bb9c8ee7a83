/*
 * Lists the stored notes of one action kind and opens the editor when a text or link note is
 * tapped. The kind comes from the two-argument constructor and is also written into the arguments
 * bundle, so onAttach can rebuild it from its enum name when the system recreates the page through
 * the empty constructor. onCreateView only builds the list and its click handler. The data is
 * loaded in onResume, so every return to the page queries NoteBeanSqlUtil again and replaces both
 * mNoteList and the adapter. Clicks index into mNoteList, so the list and the adapter must stay in
 * step.
 */
package com.zennovex.yongfloatmenu.Fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zennovex.yongfloatmenu.Action.DoUtils;
import com.zennovex.yongfloatmenu.Action.Enum.ActionEnum;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBean;
import com.zennovex.yongfloatmenu.Bean.SQL.NoteBeanSqlUtil;
import com.zennovex.yongfloatmenu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the collection tab: the notes of one type, newest first. A tap on a text or link
 * note edits it.
 */
public class NoteFragment_Detail extends Fragment {

    /**
     * Set both in the constructor and in onAttach. onAttach runs later, so the attached host's
     * context is the one used afterwards.
     */
    private Context mContext;
    /**
     * Its toString() is the key passed to searchByType, and its name() is what the arguments
     * store.
     */
    private ActionEnum mActionEnum;
    private ListView mIdListview;
    /**
     * Each showData call replaces this list whole. The click listener's position indexes straight
     * into it.
     */
    private List<NoteBean> mNoteList = new ArrayList<>();

    public NoteFragment_Detail() {

    }

    public NoteFragment_Detail(Context context, ActionEnum actionEnum) {
        this.mContext = context;
        this.mActionEnum = actionEnum;
        Bundle args = new Bundle();
        // onAttach reads this back with ActionEnum.valueOf, which takes exactly the name() form
        // and throws IllegalArgumentException for any other text.
        args.putString("action", actionEnum.name());
        setArguments(args);
    }

    /** A page that the system recreates has only its arguments. */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // Requires arguments that hold the kind. A page created through the empty constructor
        // without setArguments has none.
        mActionEnum = ActionEnum.valueOf(getArguments().getString("action"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_note_detail, null);
        mIdListview = (ListView) view.findViewById(R.id.id_listview);
        mIdListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Only text and link notes open the editor; a tap on any other kind does nothing.
                // The kind's display name is passed along with the tapped note.
                if (mActionEnum == ActionEnum.Note_Input || mActionEnum == ActionEnum.Note_URL) {
                    DoUtils.getInstance().noteAddText(mContext, mActionEnum, mActionEnum.getActionName(), mNoteList.get(position));
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here rather than in onCreateView picks up notes that were added or edited while
        // the page was hidden.
        showData();
    }

    private void showData() {
        mNoteList = NoteBeanSqlUtil.getInstance().searchByType(mActionEnum.toString());
        // A new adapter is set each time instead of calling notifyDataSetChanged, so the list
        // always reads the freshly queried mNoteList.
        mIdListview.setAdapter(new NoteAdapter());
    }

    private class NoteAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mNoteList.size();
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and every row is inflated anew, so each row starts from the
            // layout's defaults. That is why only the no-image branch has to set a visibility.
            View view = View.inflate(mContext, R.layout.item_note, null);
            TextView text = (TextView) view.findViewById(R.id.id_text);
            ImageView img = (ImageView) view.findViewById(R.id.id_img);
            TextView time = (TextView) view.findViewById(R.id.id_time);
            NoteBean noteBean = mNoteList.get(position);
            text.setText(noteBean.getValue());
            time.setText(noteBean.getTime());
            // The image is optional. A null or empty path hides the view; any other path is loaded
            // by Glide asynchronously into the new row.
            if (TextUtils.isEmpty(noteBean.getImgPath())) {
                img.setVisibility(View.GONE);
            } else {
                Glide.with(mContext).load(noteBean.getImgPath()).into(img);
            }
            return view;
        }
    }
}

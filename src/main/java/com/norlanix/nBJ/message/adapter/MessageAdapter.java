/*
 * Renders message rows held as string maps, choosing a layout by the module value and filling in
 * the icon, text and a relative time. For pending friend requests it also shows agree and refuse
 * buttons. The keys array fixes the map key for each index and is shared with the loaders and
 * callbacks that build and update these maps. Click, touch, delete, agree and refuse listeners are
 * created on every draw and capture the row position at that moment.
 */
package com.norlanix.nBJ.message.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.DateUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class MessageAdapter
extends BaseAdapter {
    public MessageAdapter(List<HashMap<String, String>> list,
                          Context context) {
        this.list = list;
        this.context =context;
        listContainer = LayoutInflater.from(context);
        res = context.getResources();
    }

    @Override
    public final int getCount() {
        // A null list counts as empty.
        int i = 0;
        if (list != null)
            i = list.size();
        return i;
    }

    @Override
    public final Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int index, View view, ViewGroup viewGroup) {
        // Friend and event rows get a freshly inflated view on each call. For any other module,
        // the view passed in is used as given.
        HashMap<String, String> item = list.get(index);
        if("friend".equals(item.get(keys[1])))
        	view = listContainer.inflate(R.layout.list_item_message, null);
        else if("event".equals(item.get(keys[1])))
        	view = listContainer.inflate(R.layout.list_item_message_no_button, null);
        
        view.setOnClickListener(new ItemClickListener(this, index));
        view.setOnTouchListener(new ItemTouchListener(this, index));

        ImageButton btn = (ImageButton) view.findViewById(R.id.delete_icon);
        ImageView icon = (ImageView) view.findViewById(R.id.imageview_icon);
        TextView info = (TextView) view.findViewById(R.id.textview_message);
        TextView time = (TextView) view.findViewById(R.id.textview_time_message);

        btn.setOnClickListener(new DeleteClickListener(this, index));
        // An is_drag of "1" shows the delete drawable; any other value shows the arrow.
        if ("1".equals(item.get(keys[10]))) {
        	btn.setBackgroundDrawable(res.getDrawable(R.drawable.btn_delete));
        } else {
        	btn.setBackgroundDrawable(res.getDrawable(R.drawable.btn_arrow));
        }
        Date now = new Date();
        // create_time is in seconds; append "000" for milliseconds
        Date createTime = new Date(Long.valueOf(item.get(keys[8]) + "000").longValue());
        // Hours between creation and now, taken as an absolute value. For example, 50 hours gives
        // 50/24 = 2 days, exactly 24 still shows hours, and 0 switches to minutes, with under one
        // minute shown as now.
        long diff = Math.abs(DateUtils.getDateDiff(Calendar.HOUR, createTime, now));
        String timeText = "";
        if (diff > 24) {
        	timeText = (diff / 24) + "天前";
        } else if (diff == 0) {
        	long diffMinutes = Math.abs(DateUtils.getDateDiff(Calendar.MINUTE, createTime, now));
        	if (diffMinutes < 1) {
        		timeText = "现在";
            } else {
            	timeText = diffMinutes + "分钟前";
            }
        } else {
        	timeText = diff + "小时前";
        }
        time.setText(timeText);
        info.setText(item.get(keys[4]));
        if("friend".equals(item.get(keys[1]))){
        	icon.setBackgroundDrawable(res.getDrawable(R.drawable.icon_friend));
        	Button btnAgree = (Button)view.findViewById(R.id.btn_agree);
        	Button btnRefuse = (Button)view.findViewById(R.id.btn_refuse);
        	Log.i("aaaa",index + item.get(keys[1]) + "\t" + item.get(keys[2]) + "\t" + item.get(keys[3]));
        	// The buttons show only for an add_friend request that is not yet done. Once a
        	// callback sets is_done to "1", the next draw hides them.
        	if("add_friend".equals(item.get(keys[2])) && "0".equals(item.get(keys[3]))){
        		// The null checks skip any button absent from the inflated layout.
        		if(btnAgree != null){
        			btnAgree.setOnClickListener(new AgreeClickListener(this,index));
        			btnAgree.setVisibility(View.VISIBLE);	
        		}
        		if(btnRefuse != null){
        			btnRefuse.setVisibility(View.VISIBLE);
        			btnRefuse.setOnClickListener(new RefuseClickListener(this,index));
        		}
        	}else{
        		if(btnAgree != null){
        			btnAgree.setVisibility(View.GONE);
        		}
        		if(btnRefuse != null){
        			btnRefuse.setVisibility(View.GONE);
        		}
        	}
        }else if("event".equals(item.get(keys[1]))){
        	icon.setBackgroundDrawable(res.getDrawable(R.drawable.icon_action));
        }
        return view;
    }

    /**
     * Read by DeleteClickListener, which casts it to MessageActivity.
     */
    Context context;
    private List<HashMap<String, String>> list;
    private LayoutInflater listContainer;
    private Resources res;
    /**
     * Index order matters: other classes use keys[3] for is_done, keys[8] for create_time in
     * seconds and keys[10] for is_drag.
     */
    public static final String[] keys = {
            "id", "module", "deal_type", "is_done", "content", "user_id", "user_nickname", "user_gender", "create_time", "event_id", "is_drag"
        };
}

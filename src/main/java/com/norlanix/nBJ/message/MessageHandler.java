/*
 * Applies message codes to MessageActivity on the handler's thread, reading and writing the
 * activity's fields directly. Network callbacks and the activity post these codes: prepending
 * notices, deleting one, showing or removing the list footer, refreshing, showing an error or a
 * toast, and starting the first or next page load. Codes without a case are ignored.
 */
package com.norlanix.nBJ.message;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.util.ToastUtils;

import java.util.LinkedList;

final class MessageHandler extends Handler
{
    final MessageActivity activity;

    MessageHandler(MessageActivity activity)
    {
        this.activity = activity;
    }

    /*
     * (non-Javadoc)
     * @see android.os.Handler#handleMessage(android.os.Message)
     */
    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch (msg.what)
        {
            // The new batch is put in front of the current list.
            case 13:
                activity.prependNotices((LinkedList) msg.obj);
                activity.loadState = "1";
                break;

            // msg.arg1 is an int, so remove takes it as an index; it must be a valid position in
            // messages.
            case 25:
                // 删除选中通知
                activity.messages.remove(msg.arg1);
                activity.adapter.notifyDataSetChanged();
                activity.hideProgress();
                // no break: also shows the footer's loading state
            case 15:
                // footerView exists only after loadNotices has run; earlier, this line throws
                // NullPointerException.
                TextView footerTextView = (TextView) activity.footerView
                        .findViewById(R.id.text_footer);
                ImageView footerImageView = (ImageView) activity.footerView
                        .findViewById(R.id.progressbar_footer);
                footerTextView.setText(activity
                        .getString(R.string.text_loading));
                footerTextView.setVisibility(View.VISIBLE);
                footerImageView.setVisibility(View.VISIBLE);
                break;

            case 18:
                // 刷新adapter，显示最新数据
                activity.adapter.notifyDataSetChanged();
                break;
            case 19:
                // 隐藏footer
                try
                {
                    // If removal throws, the exception is swallowed and loadState is left
                    // unchanged.
                    activity.listView.removeFooterView(activity.footerView);
                    activity.loadState = "1";
                }
                catch (Exception e)
                {
                    // ignored
                }
                break;
            case 22:
                activity.listView.setVisibility(View.GONE);
                activity.loadingImage.setVisibility(View.GONE);
                activity.loadingText.setVisibility(View.VISIBLE);
                // msg.obj must be non-null or toString throws.
                activity.loadingText.setText(msg.obj.toString());
                break;

            case 23:
                activity.showNotices((LinkedList) msg.obj);
                break;
            case 26:
                // Requests the page currently held in activity.page.
                activity.loadMoreNotices();
                break;
            case 16:
                activity.loadNotices();
                break;

            case 11:
                // 显示提示
                ToastUtils.showInfo(activity, msg.obj.toString());
                break;

        }
    }
}

/*
 * Updates image entries in the activity's paged grid adapters as messages arrive. It runs on the
 * thread whose looper the handler was built on, since the no-argument Handler constructor binds to
 * the creating thread. Both message kinds search every adapter in activity.pageAdapters for items
 * whose COLUMN_KEYS[3] value equals a tag. They then overwrite that item's COLUMN_KEYS[1] value
 * and ask the adapter to redraw. For -9999 the sender puts the tag in the Bundle under DOWNIMG_TAG
 * and the new value in obj; for 5 the tag is the String obj.
 */
package com.norlanix.nBJ.menu;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.norlanix.nBJ.menu.adapter.AppGridAdapter;

import java.util.HashMap;

final class AppImageHandler extends Handler
{
    final RecommondAppActivity activity;

    AppImageHandler(RecommondAppActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        AppGridAdapter adapter;
        HashMap item;
        String tag;
        int i, j;
        switch (msg.what)
        {
            case -9999:// refresh Image on ui (after download)
                Bundle data = msg.getData();
                // Messages without the DOWNIMG_TAG key are ignored, so obj is never read for them.
                if (data.containsKey("DOWNIMG_TAG"))
                {
                    tag = data.getString("DOWNIMG_TAG");

                    if (activity.pageAdapters != null && activity.pageAdapters.size() > 0)
                    {
                        for (i = 0; i < activity.pageAdapters.size(); i++)
                        {
                            adapter = (AppGridAdapter) activity.pageAdapters.get(i);
                            if (adapter != null && adapter.getCount() > 0)
                            {
                                for (j = 0; j < adapter.getCount(); j++)
                                {
                                    item = (HashMap) adapter.getItem(j);
                                    // The tag is the receiver of equals, so items lacking a
                                    // COLUMN_KEYS[3] entry simply don't match.
                                    if (tag.equals(item.get(AppGridAdapter.COLUMN_KEYS[3])))
                                    {
                                        item.put(AppGridAdapter.COLUMN_KEYS[1], msg.obj.toString());
                                        adapter.notifyDataSetChanged();
                                        // This leaves only the inner loop: the first match in each
                                        // page is updated and later pages are still searched, so a
                                        // tag present on two pages changes both.
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                break;

            case 5:// show the "no image" placeholder on ui
                tag = (String) msg.obj;
                if (activity.pageAdapters != null && activity.pageAdapters.size() > 0)
                {
                    for (i = 0; i < activity.pageAdapters.size(); i++)
                    {
                        adapter = (AppGridAdapter) activity.pageAdapters.get(i);
                        if (adapter != null && adapter.getCount() > 0)
                        {
                            for (j = 0; j < adapter.getCount(); j++)
                            {
                                item = (HashMap) adapter.getItem(j);
                                if (tag.equals(item.get(AppGridAdapter.COLUMN_KEYS[3])))
                                {
                                    // Stores the fixed marker no_Image rather than anything taken
                                    // from the message.
                                    item.put(AppGridAdapter.COLUMN_KEYS[1], "no_Image");
                                    adapter.notifyDataSetChanged();
                                    break;
                                }
                            }
                        }
                    }
                }
                break;
        }
    }
}

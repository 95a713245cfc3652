/*
 * Backs an app grid with a list of maps and binds each cell's picture and label. getView reuses
 * recycled cells and reads a local file path under "image" and a label under "txt". A missing or
 * empty path shows the placeholder drawable as background; a path whose file does not exist shows
 * the error drawable. An existing file is decoded straight into the image view on the calling
 * thread.
 */
package com.norlanix.nBJ.menu.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.nBJ.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class AppGridAdapter extends BaseAdapter
{
    /**
     * Keys expected in each item map; only indexes 1 (image path) and 2 (label) are read here.
     */
    public static final String[] COLUMN_KEYS = { "id",// 0
            "image",// 1
            "txt",// 2
            "tag",// 3
            };
    ArrayList items;
    Context context;
    Resources resources;
    LayoutInflater inflater;
    private int placeholderRes = R.drawable.load_90_90;
    private int errorRes = R.drawable.load_90_90;

    public AppGridAdapter(ArrayList items, Context context)
    {
        this.items = items;
        this.context = context;
        this.resources = this.context.getResources();
        this.inflater = LayoutInflater.from(this.context);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public final int getCount()
    {
        return items.size();
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public final long getItemId(int position)
    {
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    /*
     * (non-Javadoc)
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        // Every item must be a Map, otherwise this cast throws ClassCastException.
        Map item = (Map) items.get(position);

        if (null == convertView)
        {
            convertView = inflater.inflate(R.layout.listitem_appgridview, null);
        }
        ImageView imageView = (ImageView) convertView
                .findViewById(R.id.image_listitem_appgridview);
        TextView textView = (TextView) convertView.findViewById(R.id.text_listitem_appgridview);

        // a recycled row may still show the previous item's picture
        imageView.setImageDrawable(null);
        imageView.setBackgroundDrawable(null);
        String fileName = (String) item.get(COLUMN_KEYS[1]);
        // Null and empty paths both fall back to the placeholder.
        if (null == fileName || 0 >= fileName.length())
        {
            imageView.setBackgroundDrawable(resources.getDrawable(placeholderRes));
        }
        else
        {
            File f = new File(fileName);
            // Existence is checked on every bind, so a file deleted later switches the cell to the
            // error drawable.
            if (f.exists())
            { // 硬盘中查找筛选缓存图片
                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inDither = false;
                /* 不进行图片抖动处理 */
                opts.inPurgeable = true;
                /* 设置让图片可以被回收 */
                opts.inInputShareable = true;
                /* 图片是否可以被共享，创建副本 */
                opts.inTempStorage = new byte[32 * 1024];
                // If decoding fails, decodeFile returns null and the cell stays blank, since both
                // image and background were cleared above.
                imageView.setImageBitmap(BitmapFactory.decodeFile(fileName, opts));
            }
            else
            {
                imageView.setBackgroundDrawable(resources.getDrawable(errorRes));
            }
        }
        // The "txt" value must be a CharSequence or null, otherwise this cast throws.
        textView.setText((CharSequence) item.get(COLUMN_KEYS[2]));
        return convertView;
    }
}

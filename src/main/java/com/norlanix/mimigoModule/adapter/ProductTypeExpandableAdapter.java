/*
 * Feeds an expandable list of product types: each group row shows a title, info text and a picture
 * from a file path, and each child row shows one line of text. groups and children are parallel
 * lists, so the entry of children at a group's position is itself an ArrayList of HashMaps read
 * through CHILD_KEYS, while each group is a HashMap read through GROUP_KEYS. A group's open look
 * comes from its own isOpen entry, not from the isExpanded argument, so the caller must update
 * that entry for the icon and background to change.
 */
package com.norlanix.mimigoModule.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanix.mimigoModule.act.DrawableRes;
import com.norlanix.mimigoModule.act.LayoutIds;
import com.norlanix.mimigoModule.act.ViewIds;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

public final class ProductTypeExpandableAdapter extends BaseExpandableListAdapter {
  public static final String[] GROUP_KEYS = { "id", "isOpen", "image", "title", "info", "tag" };
  /**
   * Child map keys; only "text" at index 1 is read when drawing.
   */
  public static final String[] CHILD_KEYS = { "id", "text" };

  Activity activity;
  LayoutInflater inflater;
  ArrayList groups;
  /**
   * Needs an entry for every group position, since getChildrenCount and getChildView index it by
   * group position.
   */
  ArrayList children;
  Resources resources;

  public ProductTypeExpandableAdapter(Activity _activity, ArrayList _groups, ArrayList _children) {
    this.groups = _groups;
    this.children = _children;
    this.activity = _activity;
    this.resources = _activity.getResources();
    inflater = LayoutInflater.from(_activity);
  }

  public final Object getChild(int groupPosition, int childPosition) {
    return ( (ArrayList) children.get(groupPosition)).get(childPosition);
  }

  public final long getChildId(int groupPosition, int childPosition) {
    // Ids are positions within the group, matching hasStableIds returning false.
    return childPosition;
  }

  public final View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
    HashMap hashMap = (HashMap) ( (ArrayList) children.get(groupPosition)).get(childPosition);

    View view = convertView;
    if (view == null) {
      view = inflater.inflate(LayoutIds.listitem_selectproducttype_child, null);
    }

    ImageView topshadow_imageview = (ImageView) view.findViewById(ViewIds.topshadow_listitem_selectproducttype_child);
    ImageView bottomshadow_imageview = (ImageView) view.findViewById(ViewIds.bottomshadow_listitem_selectproducttype_child);
    TextView title_textView = (TextView) view.findViewById(ViewIds.text_listitem_selectproducttype_child);

    // The top shadow shows only on the first child and the bottom shadow only on the last; a group
    // with one child gets both, since position 0 with size 1 passes both tests.
    if (childPosition == 0) {
      topshadow_imageview.setVisibility(View.VISIBLE);
    } else {
      topshadow_imageview.setVisibility(View.GONE);
    }

    if ( ( (ArrayList) children.get(groupPosition)).size() - 1 == childPosition) {
      bottomshadow_imageview.setVisibility(View.VISIBLE);
    } else {
      bottomshadow_imageview.setVisibility(View.GONE);
    }

    // The value is cast to CharSequence, so it must be a String or other CharSequence, not a
    // number.
    title_textView.setText((CharSequence) hashMap.get(CHILD_KEYS[1]));

    return view;
  }

  public final int getChildrenCount(int groupPosition) {
    return ( (ArrayList) children.get(groupPosition)).size();
  }

  public final Object getGroup(int groupPosition) {
    return groups.get(groupPosition);
  }

  public final int getGroupCount() {
    return groups.size();
  }

  public final long getGroupId(int groupPosition) {
    return groupPosition;
  }

  public final View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
    HashMap hashMap = (HashMap) groups.get(groupPosition);

    View view = convertView;
    if (view == null) {
      view = inflater.inflate(LayoutIds.listitem_selectproducttype_group, null);
    }
    TextView title = (TextView) view.findViewById(ViewIds.title_listitem_selectproducttype_group);
    TextView info = (TextView) view.findViewById(ViewIds.info_listitem_selectproducttype_group);
    ImageView image = (ImageView) view.findViewById(ViewIds.image_listitem_selectproducttype_group);
    ImageView iconImage = (ImageView) view.findViewById(ViewIds.icon_listitem_selectproducttype_group);

    title.setText((CharSequence) hashMap.get(GROUP_KEYS[3]));
    info.setText((CharSequence) hashMap.get(GROUP_KEYS[4]));

    Bitmap bmp = null;
    // Every failing branch below clears the background, so a recycled row never keeps the previous
    // group's picture.
    String imgPath = (String) hashMap.get(GROUP_KEYS[2]);
    if (imgPath != null && imgPath.length() > 0) {
      File imageFile = new File(imgPath);
      if (imageFile.exists()) {

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = false;
        options.inDither = false;
        /*
         * 不进行图片抖动处理
         */
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[32 * 1024];

        FileInputStream fs = null;
        try {
          fs = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
          e.printStackTrace();
        }
        if (fs != null) {
          try {
            bmp = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, options);
          } catch (IOException e1) {
            e1.printStackTrace();
          } finally {
            if (fs != null) {
              try {
                fs.close();
              } catch (IOException e) {
                e.printStackTrace();
              }
            }
          }
        }

        if (bmp != null) {
          BitmapDrawable draw = new BitmapDrawable(bmp);
          // Set as the background, the bitmap is stretched to the view's bounds.
          image.setBackgroundDrawable(draw);
        } else {
          image.setBackgroundDrawable(null);
        }
      } else {
        image.setBackgroundDrawable(null);
      }
    } else {
      image.setBackgroundDrawable(null);
    }

    // Only the string "1" shows the open icon and background; any other value, including a missing
    // key, shows the normal ones.
    if ("1".equals(hashMap.get(GROUP_KEYS[1]))) {
      iconImage.setBackgroundResource(DrawableRes.icon_group_on);
      view.setBackgroundResource(DrawableRes.bg_listitem_group_on);
    } else {
      iconImage.setBackgroundResource(DrawableRes.icon_group_nor);
      view.setBackgroundResource(DrawableRes.bg_listitem_group_nor);
    }

    return view;
  }

  public final boolean hasStableIds() {
    // Ids are plain positions, so they are not stable when the data changes.
    return false;
  }

  public final boolean isChildSelectable(int groupPosition, int childPosition) {
    return true;
  }

}

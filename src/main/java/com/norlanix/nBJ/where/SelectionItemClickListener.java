/*
 * Item click handler for the selection dialog. It copies the tapped row's id and name into the
 * dialog's own launch intent, under channel or district extra keys depending on which title the
 * dialog shows. It then returns that intent with RESULT_OK and closes.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.adapter.RadioButtonListAdapter;

import java.util.HashMap;
import java.util.List;

final class SelectionItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectionDialogActivity activity;
	private final List list;

	SelectionItemClickListener(final SelectionDialogActivity selectionDialogActivity, final List items)
	{
		activity = selectionDialogActivity;
		list = items;
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view, final int position, final long id)
	{
		// The launching intent is reused, so any extras it already carried go back to the caller
		// along with the new ones.
		final Intent intent = activity.getIntent();
		if (activity.getString(R.string.all_channel_title).equals(activity.title))
		{
			// Each row is a HashMap whose keys[0] holds the id and keys[1] the display name, both
			// read as Strings.
			intent.putExtra("keywordchannelID", (String)((HashMap)list.get(position)).get(RadioButtonListAdapter.keys[0]));
			intent.putExtra("keywordchannel", (String)((HashMap)list.get(position)).get(RadioButtonListAdapter.keys[1]));
		} else
		if (activity.getString(R.string.all_space_title).equals(activity.title))
		{
			intent.putExtra("keyworddistrictID", (String)((HashMap)list.get(position)).get(RadioButtonListAdapter.keys[0]));
			intent.putExtra("keyworddistrict", (String)((HashMap)list.get(position)).get(RadioButtonListAdapter.keys[1]));
		}
		// If the title matches neither resource string, only "title" is added and no id or name.
		intent.putExtra("title", activity.title);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}

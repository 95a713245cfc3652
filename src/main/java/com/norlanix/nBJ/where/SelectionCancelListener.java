/*
 * Button click handler that closes the selection dialog activity with RESULT_CANCELED, so the
 * caller receives no chosen item.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.view.View;

final class SelectionCancelListener
	implements android.view.View.OnClickListener
{

	final SelectionDialogActivity activity;

	SelectionCancelListener(SelectionDialogActivity selectionDialogActivity)
	{
		activity = selectionDialogActivity;
	}

	@Override
	public final void onClick(View view)
	{
		activity.setResult(Activity.RESULT_CANCELED);
		activity.finish();
	}
}

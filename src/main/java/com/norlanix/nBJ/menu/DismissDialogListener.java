/*
 * Dialog button listener that dismisses the dialog whichever button was pressed, taking no other
 * action on any click.
 */
package com.norlanix.nBJ.menu;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener
{
    final AppItemClickListener parent;

    DismissDialogListener(AppItemClickListener listener)
    {
        this.parent = listener;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }
}

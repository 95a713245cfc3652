/*
 * Dialog button listener that dismisses the dialog and then calls NavigationUtils.openUrl with the
 * chosen app's id and the parent listener's context, whichever button was pressed.
 */
package com.norlanix.nBJ.menu;

import android.content.DialogInterface;

import com.norlanix.mimigo.model.AppPo;
import com.norlanix.util.NavigationUtils;

final class InstallDialogListener implements android.content.DialogInterface.OnClickListener
{
    private final AppPo app;
    final AppItemClickListener parent;

    InstallDialogListener(AppItemClickListener listener, AppPo app)
    {
        this.parent = listener;
        this.app = app;
    }

    /* (non-Javadoc)
     * @see android.content.DialogInterface.OnClickListener#onClick(android.content.DialogInterface, int)
     */
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();

        NavigationUtils.openUrl(app.getAppId(), parent.context);
    }
}

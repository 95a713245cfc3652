/*
 * Opens a details dialog for an app tapped in RecommondAppActivity's appList, with an install
 * button handled by InstallDialogListener and a cancel button handled by DismissDialogListener.
 */
package com.norlanix.nBJ.menu;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.norlanix.mimigo.model.AppPo;

final class AppItemClickListener implements AdapterView.OnItemClickListener
{
    final RecommondAppActivity activity;
    final Activity context;
    /**
     * Offset of this list's first row in appList; for example, with start 8, tapping position 2
     * shows appList item 10.
     */
    private final int start;

    AppItemClickListener(RecommondAppActivity activity, int start)
    {
        this.activity = activity;
        // The same activity, kept as a plain Activity so it can build the dialog.
        this.context = activity;
        this.start = start;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        AppPo app = (AppPo) activity.appList.get(start + position);
        // author, description and size are kept in packageName, downloadUrl and updateTime
        new AlertDialog.Builder(context)
                .setTitle(app.getAppName())
                .setMessage("版本：" + app.getVersionName() + "\n大小：" + app.getUpdateTime() + "\n作者："
                        + app.getPackageName() + "\n" + app.getDownloadUrl())
                .setPositiveButton("安装", new InstallDialogListener(this, app))
                .setNegativeButton("取消", new DismissDialogListener(this))
                .show();
    }
}

/*
 * Routes taps on the where-list screen's buttons by view id: back and home leave the screen,
 * search resets paging and asks the activity for page one, the two selection buttons open a dialog
 * built from data cached in preferences, and any other id is treated as an action that needs a
 * logged-in account. It writes the activity's search and paging fields directly, so it must be
 * attached to the same activity whose fields loadPage and WhereListCallback read.
 */
package com.norlanix.nBJ.where;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.norlanix.nBJ.R;
import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.app.main.MainActivity;
import com.norlanix.util.HandlerUtil;
import com.norlanix.util.KeyboardUtils;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PreferenceHelper;
import com.norlanix.util.StringUtils;
import com.norlanix.util.ToastUtils;

final class WhereButtonClickListener implements View.OnClickListener {

  final WhereListActivity activity;

  WhereButtonClickListener(WhereListActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    int id = v.getId();

    switch (id) {
      case R.id.btn_back_titlebar: {
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
        break;
      }

      // 首页
      case R.id.btn_bottom_index: {
        NavigationUtils.startActivityAndFinish(activity, MainActivity.class);
        break;
      }

      case R.id.btn_search_district: {
        // The keyword is stored on the activity before the emptiness check, so an empty search
        // still overwrites the previous keyword.
        activity.searchKeyword = activity.searchEdit.getText().toString();
        KeyboardUtils.hideKeyboard(activity);

        if (StringUtils.isEmpty(activity.searchKeyword)) {
          ToastUtils.showInfo(activity, activity.getString(R.string.text_search));
        } else {
          // Paging restarts from page one; WhereListCallback treats page 1 as a fresh list and
          // replaces items, so these resets must happen before loadPage is called.
          activity.pageNumber = 1;
          activity.hasMore = true;
          activity.totalCount = 0;

          activity.showLoading();

          activity.loadPage(activity.pageNumber);
        }
        break;
      }

      // 玩圈选择
      case R.id.btn_select_district: {
        String regionData = PreferenceHelper.getStringOrEmpty(activity,
            "pref.region_data");

        // With no cached data, a message with code 11 is posted to the activity's handler instead
        // of opening an empty dialog.
        if (StringUtils.isEmpty(regionData)) {
          HandlerUtil.sendMessage(activity.handler, 11, "本地没有玩圈信息");
        } else {
          activity.openSelectionDialog(activity.getString(R.string.all_space_title), regionData);
        }
        break;
      }

      // 频道选择
      case R.id.btn_select_channel: {
        String channelData = PreferenceHelper.getStringOrEmpty(activity,
            "pref.channel_data");

        if (StringUtils.isEmpty(channelData)) {
          HandlerUtil.sendMessage(activity.handler, 11, "本地没有频道信息");
        } else {
          activity.openSelectionDialog(activity.getString(R.string.all_channel_title), channelData);
        }
        break;
      }

      default: {
        // Every id not matched above lands here; the button id travels in the bundle under
        // "button_id" with request code 4, so the login result can be tied back to the button that
        // needed it.
        String accountValue = PreferenceHelper.getStringOrEmpty(activity,
            "pref.login_account");
        // 如果已经登录，则根据Id执行对应操作
        if (accountValue != null && accountValue.length() > 0) {
          activity.selectIcon(id);
        } else {
          // 如果未登录，则先进行登录
          Bundle bundle = new Bundle();
          bundle.putInt("button_id", id);
          NavigationUtils.startActivityForResultWithExtras(activity,
              LoginAndRegisterActivity.class, 4, bundle);
        }
        break;
      }

    }
  }
}

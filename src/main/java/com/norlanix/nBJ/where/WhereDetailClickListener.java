/*
 * Click dispatcher for the place detail screen, switching on the view id. Back closes with a
 * result and the index button returns to MainActivity. The phone and share buttons build intents
 * from the shop that WhereDetailResponseCallback filled in. The option button and any other id
 * need a stored login account; without one they open LoginAndRegisterActivity for result with
 * request code 4 and the clicked id as "button_id".
 */
package com.norlanix.nBJ.where;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.norlanix.app.main.LoginAndRegisterActivity;
import com.norlanix.app.main.MainActivity;
import com.norlanix.nBJ.R;
import com.norlanix.share.act.ShareMessageActivity;
import com.norlanix.share.act.ShareSelectListActivity;
import com.norlanix.util.NavigationUtils;
import com.norlanix.util.PhoneUtils;
import com.norlanix.util.PreferenceHelper;

final class WhereDetailClickListener implements View.OnClickListener
{
	final WhereDetailActivity activity;

	WhereDetailClickListener(WhereDetailActivity whereDetailActivity)
	{
		activity = whereDetailActivity;
	}

	@Override
	public final void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.btn_back_titlebar:
		{
			activity.closeWithResult();
			break;
		}
		case R.id.btn_option_titlebar: {
			// A non-empty "pref.login_account" counts as logged in.
			String account = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
			if (account != null && account.length() > 0)
			{
				activity.launchActionWithShop();
				return;
			}
			Bundle extras = new Bundle();
			extras.putInt("button_id", view.getId());
			NavigationUtils.startActivityForResultWithExtras(activity, LoginAndRegisterActivity.class, 4, extras);
			return;
		}
		case R.id.btn_bottom_index: {
			NavigationUtils.startActivityAndFinish(activity, MainActivity.class);
			return;
		}
		case R.id.btn_space_info_tel: {
			// getCity holds the number that the response callback took from the JSON "phone"
			// field.
			String phone = activity.shop.getCity();
			Uri uri = Uri.parse("tel:" + PhoneUtils.normalizeNumber(phone.trim()));
			// ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
			Intent intent = new Intent(Intent.ACTION_DIAL, uri);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
			activity.startActivity(intent);
			return;
		}
		case R.id.btn_space_info_share: {
			Bundle bExtra = new Bundle();
			// Both share texts are identical: name, address, phone number and the district value,
			// which the callback fills from "shop_desc".
			bExtra.putString(ShareMessageActivity.CONTENT_KEY,
					activity.shop.getName() + " " + "地点：" + activity.shop.getAddress() + " " +
					"电话：" + activity.shop.getCity() + " " + activity.shop.getDistrict());
			bExtra.putString(ShareMessageActivity.QQ_CONTENT_KEY,
					activity.shop.getName() + " " + "地点：" + activity.shop.getAddress() + " " +
					"电话：" + activity.shop.getCity() + " " + activity.shop.getDistrict());
			// getPhone holds the image path from the JSON "pic" field, and the share screen gets
			// imagePrefix alongside it as "prefix".
			bExtra.putString(ShareMessageActivity.IMAGE_URL_KEY, activity.shop.getPhone());
			bExtra.putString("prefix", activity.imagePrefix);
			NavigationUtils.startActivityByName(activity, ShareSelectListActivity.class.getName(), bExtra);
			return;
		}
		default:
			String account = PreferenceHelper.getStringOrEmpty(activity, "pref.login_account");
			if (account != null && account.length() > 0)
				WhereDetailActivity.openBottomTab(activity, view.getId());
			else {
				Bundle extras = new Bundle();
				extras.putInt("button_id", view.getId());
				NavigationUtils.startActivityForResultWithExtras(activity, LoginAndRegisterActivity.class, 4, extras);
			}
			break;

		}
	}
}

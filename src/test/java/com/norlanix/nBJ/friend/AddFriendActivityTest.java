/*
 * Tests the screen that proposes users from my city as friends. Users are created on the backend
 * through SocialSteps, and login is done through prefs. The screen loads a batch of 20 and sends
 * friend requests for the selection as notices; the change button fetches the next batch. The
 * second test starts offline and checks that the screen loads once connectivity returns.
 */
package com.norlanix.nBJ.friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import com.norlanix.nBJ.R;
import com.norlanix.nBJ.action.adapter.InviteFriendAdapter;
import com.norlanix.nBJ.dao.CityDao;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import com.norlanix.AppTestRunner;

@RunWith(AppTestRunner.class)
public class AddFriendActivityTest {

	@Test
	public void asksUsersOfMyCityInBatches() throws Exception {
		String me = SocialSteps.user("me", "1", 300);
		List<String> others = new ArrayList<>();
		// 21 other users share city 300: the first batch holds 20 of them, leaving one for the
		// next batch.
		for (int i = 0; i < 21; i++) others.add(SocialSteps.user("user" + i, "1", 300));
		SocialSteps.login(me, 300);

		AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 20);
		TextView content = activity.adapter.getView(0, null, activity.listView)
				.findViewById(R.id.content_listitem_invitefriend);
		// Row content is the gender text followed by the city name from the local city table.
		assertEquals("男 " + CityDao.findById(300).getName(), content.getText().toString());

		activity.optionButton.performClick();
		// Sending with nothing selected only shows a prompt toast.
		SocialSteps.waitFor(() -> "请选择好友! ".equals(SocialSteps.lastToast()));
		activity.optionLayout.performClick(); // select all
		activity.optionButton.performClick();
		SocialSteps.waitFor(() -> "恭喜您, 成功申请添加好友 20 个! ".equals(SocialSteps.lastToast()));
		// Only the first 20 users were in the selected batch, so only they must have an add_friend
		// notice naming me as the sender.
		for (String uid : others.subList(0, 20)) {
			JSONObject notice = backend.Notices.of(uid).get(0);
			assertEquals("add_friend", notice.getString("deal_type"));
			assertEquals(me, new JSONObject(notice.getString("content_params")).getString("from_user_id"));
		}

		activity.changeButton.performClick(); // "换一批"
		// The next batch holds the single remaining user; keys[0] of an item is the user id.
		SocialSteps.waitFor(() -> activity.adapter.getCount() == 1);
		assertEquals(others.get(20), ((HashMap) activity.adapter.getItem(0)).get(InviteFriendAdapter.keys[0]));
	}

	@Test
	public void loadsOnceTheNetworkIsBack() throws Exception {
		String me = SocialSteps.user("me", "1", 301);
		String other = SocialSteps.user("user", "2", 301);
		SocialSteps.login(me, 301);
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the screen shows the no-network text instead of requesting; the
		// saved info is put back below.
		shadowOf(connectivity).setActiveNetworkInfo(null);

		AddFriendActivity activity = Robolectric.buildActivity(AddFriendActivity.class).setup().get();
		assertEquals(activity.getString(R.string.text_nonetwork), activity.loadingText.getText().toString());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// The broadcast lets the screen notice the restored network, and the change click then
		// loads the one other user in city 301.
		activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		activity.changeButton.performClick(); // "换一批"
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 1);
		assertEquals(other, ((HashMap) activity.adapter.getItem(0)).get(InviteFriendAdapter.keys[0]));
	}
}

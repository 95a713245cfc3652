/*
 * Tests the user profile opened with a "userid" extra. It checks the name with gender, the city,
 * the signature, the hidden ad layout and the add-friend button. That button posts a request
 * notice to the shown user and is hidden for existing friends and for me. open waits until the
 * content layout is visible, which marks the profile as loaded.
 */
package com.norlanix.nBJ.friend;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.norlanix.nBJ.R;

@RunWith(AppTestRunner.class)
public class FriendDetailActivityTest {

	private FriendDetailActivity open(String uid) throws Exception {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FriendDetailActivity.class).putExtra("userid", uid);
		// setup() starts loading; the profile fields are filled only later, hence the wait below.
		FriendDetailActivity activity = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
		SocialSteps.waitFor(() -> activity.contentLayout.getVisibility() == View.VISIBLE);
		return activity;
	}

	@Test
	public void showsUserAndSendsFriendRequest() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		String bob = SocialSteps.user("bob", "2", 1);
		backend.Users.byId.get(bob).put("signature", "夜猫子");
		SocialSteps.login(me, 1);

		FriendDetailActivity activity = open(bob);
		// Gender "2" is shown as 女 after the nickname.
		assertEquals("bob 女", activity.nameText.getText().toString());
		assertEquals("北京市", activity.addressText.getText().toString());
		assertEquals("夜猫子", activity.signText.getText().toString());
		assertEquals(View.GONE, activity.findViewById(R.id.layout_ads).getVisibility()); // no ads for the group

		activity.addFriendButton.performClick();
		SocialSteps.waitFor(() -> "恭喜您, 成功申请添加好友! ".equals(SocialSteps.lastToast()));
		// The request arrives as bob's first notice, and its content params name me as the sender.
		JSONObject notice = backend.Notices.of(bob).get(0);
		assertEquals(me, new JSONObject(notice.getString("content_params")).getString("from_user_id"));
	}

	@Test
	public void hidesAddButtonForFriendsAndMyself() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		String friend = SocialSteps.user("friend", "1", 1);
		backend.Friends.befriend(me, friend);
		SocialSteps.login(me, 1);
		// Each call builds a fresh activity and waits for the loaded content before the visibility
		// is read.
		assertEquals(View.GONE, open(friend).addFriendButton.getVisibility());
		assertEquals(View.GONE, open(me).addFriendButton.getVisibility());
	}
}

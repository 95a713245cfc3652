/*
 * Tests the friend list. It covers pages of 20 friends loaded from the backend, further pages
 * reached by a fling to the end or a tap on the footer, row text and avatar download, the
 * statistics ping, and navigation to a profile or the message screen. Each test creates its
 * friendships with backend.Friends.befriend before login so the first request already sees them.
 */
package com.norlanix.nBJ.friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.norlanix.app.friend.adapter.FriendListAdapter;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.message.MessageActivity;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import com.norlanix.AppTestRunner;

@RunWith(AppTestRunner.class)
public class FriendActivityTest {

	@Test
	public void listsMyFriendsByPagesAndOpensProfile() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		String first = null;
		for (int i = 0; i < 21; i++) {
			// Only friend0 gets gender "2", shown as 女 in its row; the other friends get "1".
			String f = SocialSteps.user("friend" + i, i == 0 ? "2" : "1", 1);
			backend.Friends.befriend(me, f);
			if (i == 0) first = f;
		}
		// Only the first friend gets an avatar, a 60×60 PNG served under the path stored on the
		// user.
		backend.Users.byId.get(first).put("avatar", "uploads/avatar/" + first + ".png");
		backend.Backend.files.put("uploads/avatar/" + first + ".png", backend.Backend.png(60, 60));
		SocialSteps.login(me, 1);

		FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 20);
		SocialSteps.waitFor(() -> { // the statistics ping, place 4
			synchronized (backend.Venues.class) {
				// Matches a hit sent for my user id with place 4.
				return backend.Venues.statHits.stream().anyMatch(h -> me.equals(h.optString("user_id")) && h.optInt("place") == 4);
			}
		});
		View row = activity.adapter.getView(0, null, activity.listView);
		assertEquals("friend0", ((TextView) row.findViewById(R.id.title_listitem_friendlist)).getText().toString());
		assertEquals("女 北京市", ((TextView) row.findViewById(R.id.content_listitem_friendlist)).getText().toString());
		HashMap item = (HashMap) activity.adapter.getItem(0);
		// keys[1] holds the local avatar path; its file existing shows the download finished.
		SocialSteps.waitFor(() -> new File((String) item.get(FriendListAdapter.keys[1])).exists());

		// the end of the list, reached by a fling, asks for page 2 once the list stops
		activity.listView.setSelection(20);
		// setSelection takes effect only after layout passes, which waitFor's idling lets run.
		SocialSteps.waitFor(() -> activity.listView.getLastVisiblePosition() == 20);
		// The states go straight to the list's scroll listener; 21 rows afterwards means page 2
		// added exactly the one remaining friend.
		shadowOf(activity.listView).getOnScrollListener().onScrollStateChanged(activity.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_FLING);
		shadowOf(activity.listView).getOnScrollListener().onScrollStateChanged(activity.listView,
				AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
		SocialSteps.waitFor(() -> activity.adapter.getCount() == 21);

		// Clicking row 0 must start the profile with that friend's id as "userid".
		activity.listView.performItemClick(row, 0, 0);
		assertEquals(first, SocialSteps.lastStarted(activity).getStringExtra("userid"));
		// The bottom message button must start MessageActivity and also finish this screen.
		activity.findViewById(R.id.btn_bottom_message).performClick();
		assertEquals(MessageActivity.class.getName(), SocialSteps.lastStarted(activity).getComponent().getClassName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void theFooterLoadsTheNextPage() throws Exception {
		String me = SocialSteps.user("me", "1", 1);
		for (int i = 0; i < 23; i++) backend.Friends.befriend(me, SocialSteps.user("friend" + i, "1", 1));
		SocialSteps.login(me, 1);
		FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
		SocialSteps.waitFor(() -> activity.adapter != null && activity.adapter.getCount() == 20);
		activity.footerView.findViewById(R.id.text_footer).performClick();
		// Waits until the screen has fetched beyond the first 20 friends, that is, until page 2
		// has arrived.
		SocialSteps.waitFor(() -> activity.fetchedFriends.size() > 20);
		HashSet ids = new HashSet();
		for (int i = 0; i < activity.adapter.getCount(); i++) ids.add(((HashMap) activity.adapter.getItem(i)).get(FriendListAdapter.keys[0]));
		assertEquals(23, activity.adapter.getCount());
		// Counting distinct ids as well as rows catches a page appended twice or overlapping: 20 +
		// 3 gives 23 of each.
		assertEquals(23, ids.size());
	}

	@Test
	public void saysSoWhenIHaveNoFriends() throws Exception {
		SocialSteps.login(SocialSteps.user("loner", "1", 1), 1);
		FriendActivity activity = Robolectric.buildActivity(FriendActivity.class).setup().get();
		String none = activity.getString(R.string.text_nocontent_friend);
		// With no friends, the loading text turns into the no-friends text.
		SocialSteps.waitFor(() -> none.equals(activity.loadingText.getText().toString()));
	}
}

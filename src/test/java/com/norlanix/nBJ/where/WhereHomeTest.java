/*
 * Tests the venue home screen. WhereHomeActivity loads channels and regions asynchronously, and
 * Screens.until polls until the channel list shows all three channels. Clicking a channel, a
 * region button or search starts WhereListActivity with keyword extras. A failed channel load
 * shows a retry text, and a missing network shows a message in place of the list.
 */
package com.norlanix.nBJ.where;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.norlanix.AppTestRunner;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import backend.Venues;
import com.norlanix.nBJ.R;
import com.norlanix.nBJ.where.adapter.ChannelListAdapter;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

@RunWith(AppTestRunner.class)
public class WhereHomeTest {

  @Before
  public void setUp() throws Exception {
    Screens.setUp();
  }

  @Test
  public void showsChannelsAndRegionsAndOpensTheListFilteredByThem() throws Exception {
    WhereHomeActivity home = Robolectric.buildActivity(WhereHomeActivity.class).setup().get();
    Screens.until(() -> home.channelListView.getVisibility() == View.VISIBLE && home.channelAdapter.getCount() == 3);
    assertEquals("三里屯", home.districtTop1Button.getText().toString());
    assertEquals("后海", home.districtTop2Button.getText().toString());
    // Waits until channel 0's icon, whose local path is stored under ChannelListAdapter.keys[1],
    // has been written to disk.
    Screens.until(() -> new File((String) ((Map) home.channels.get(0)).get(ChannelListAdapter.keys[1])).isFile());

    // Position 1 is the second channel, so its id 2 and its name reach the list as
    // keywordchannelID and keywordchannel.
    home.channelListView.performItemClick(null, 1, 1);
    Intent list = shadowOf(home).getNextStartedActivity();
    assertEquals(WhereListActivity.class.getName(), list.getComponent().getClassName());
    assertEquals("2", list.getStringExtra("keywordchannelID"));
    assertEquals("KTV", list.getStringExtra("keywordchannel"));
    home.districtTop2Button.performClick();
    assertEquals("后海", shadowOf(home).getNextStartedActivity().getStringExtra("keyworddistrict"));

    // With the search box still empty, search shows a toast holding the text_search string.
    home.searchButton.performClick();
    assertEquals(home.getString(R.string.text_search), Screens.toast());
    home.searchEdit.setText("酒吧");
    home.searchButton.performClick();
    assertEquals("酒吧", shadowOf(home).getNextStartedActivity().getStringExtra("keywordsearch"));
  }

  @Test
  public void aFailedLoadOffersRetry() throws Exception {
    // The channels are emptied so that the load fails. The finally block restores them, so the
    // retry below and later tests see all three even if the wait fails.
    List<JSONObject> saved = new ArrayList<>(Venues.channels);
    Venues.channels.clear();
    WhereHomeActivity home;
    try {
      home = Robolectric.buildActivity(WhereHomeActivity.class).setup().get();
      Screens.until(() -> home.loadingText.getText().toString().endsWith("请点击重试"));
    } finally {
      Venues.channels.addAll(saved);
    }
    // A tap on the loading text retries, and with the channels restored the list now loads.
    home.loadingText.performClick();
    Screens.until(() -> home.channelListView.getVisibility() == View.VISIBLE && home.channelAdapter.getCount() == 3);
  }

  @Test
  public void withoutNetworkItSaysSo() throws Exception {
    Context app = RuntimeEnvironment.getApplication();
    // Setting no active network makes the screen report that there is no network and keeps the
    // list hidden.
    shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    WhereHomeActivity home = Robolectric.buildActivity(WhereHomeActivity.class).setup().get();
    Screens.until(() -> home.loadingText.getText().toString().equals(home.getString(R.string.text_nonetwork)));
    assertTrue(home.channelListView.getVisibility() != View.VISIBLE);
  }
}

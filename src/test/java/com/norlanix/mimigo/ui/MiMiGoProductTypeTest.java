/*
 * Tests the category menu screen. Its expandable list has one group for each top-level category
 * from GoodsCateDao, and only one group stays open at a time. A child row opens the product list
 * for that category. The search button either searches with the trimmed word or, when the box is
 * blank, closes the screen.
 */
package com.norlanix.mimigo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import com.norlanix.AppTestRunner;
import com.norlanix.app.TestHost;
import com.norlanix.mimigoModule.act.ViewIds;
import com.norlanix.nBJ.dao.GoodsCateDao;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(AppTestRunner.class)
public class MiMiGoProductTypeTest {

  @Test
  public void opensOneGroupAtATimeAChildsListAndTheSearchResults() throws Exception {
    ShopHost.setUp();
    MiMiGoProductTypeActivity screen = Robolectric.buildActivity(MiMiGoProductTypeActivity.class).setup().get();
    ExpandableListView list = screen.findViewById(ViewIds.listview_productlistmenu);
    assertEquals(GoodsCateDao.loadTopCategories().size(), list.getExpandableListAdapter().getGroupCount());

    // Opening group 1 after group 0 must collapse group 0, so at most one group is expanded.
    clickGroup(list, 0);
    clickGroup(list, 1);
    assertFalse(list.isGroupExpanded(0));
    assertTrue(list.isGroupExpanded(1));
    // Child 0 of group 1 is the entry with text 全部包包, so clicking child 1 must open subcategory
    // 13.
    assertEquals("全部包包", ((java.util.Map) list.getExpandableListAdapter().getChild(1, 0)).get("text"));
    // getFlatListPosition turns the packed child position into the flat row index that
    // performItemClick needs.
    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(1, 1)), 0);
    Intent child = TestHost.nextStarted();
    assertEquals(MiMiGoProductListActivity.class.getName(), child.getComponent().getClassName());
    assertEquals("category", child.getStringExtra("click_type"));
    assertEquals("13", child.getStringExtra("click_id"));
    assertEquals("包袋", child.getStringExtra("title"));

    EditText keyword = screen.findViewById(ViewIds.edit_search_search);
    Button search = screen.findViewById(ViewIds.btn_search_search);
    // The surrounding spaces are trimmed from the search word, and any non-blank text switches the
    // button to its search label.
    keyword.setText(" 裙子 ");
    assertEquals("搜索", search.getText().toString());
    search.performClick();
    Intent found = TestHost.nextStarted();
    assertEquals("裙子", found.getStringExtra("search_key"));
    // A search sends no click_type extra at all, unlike the empty strings the list test passes in.
    assertEquals(null, found.getStringExtra("click_type"));

    // Text that is only spaces counts as empty: the button switches to its back label, and
    // clicking it finishes the screen.
    keyword.setText("  ");
    assertEquals("返回", search.getText().toString());
    search.performClick();
    assertTrue(screen.isFinishing());
  }

  private static void clickGroup(ExpandableListView list, int group) {
    // The group index is passed as the item id as well as through the flat position.
    list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForGroup(group)), group);
  }
}

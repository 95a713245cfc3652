/*
 * Opens the app database and checks that first creation seeds the cities (id 1 is 北京市) and the
 * shop categories, with at least one child under the first top category.
 */
package com.norlanix.nBJ.dao;

import com.norlanix.AppTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.norlanix.mimigoModule.po.GoodsCatePo;
import com.norlanix.nBJ.BaseApplication;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(AppTestRunner.class)
public class DatabaseTest {

  @Test
  public void firstOpenCreatesCitiesAndShopCategories() {
    BaseApplication.getDatabase();
    assertEquals("北京市", CityDao.findById(1).getName());
    ArrayList top = GoodsCateDao.loadTopCategories();
    assertFalse(top.isEmpty());
    GoodsCatePo first = (GoodsCatePo) top.get(0);
    // Children are looked up by the parent's sort order, not by its id.
    assertFalse(GoodsCateDao.loadChildCategories(first.getSortOrder()).isEmpty());
  }
}

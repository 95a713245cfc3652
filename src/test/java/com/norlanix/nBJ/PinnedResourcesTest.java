/*
 * Compares resource-id constants held in plain holder classes with the generated R classes, so a
 * resource change that shifts an id fails here. check reflects over the public fields of a holder
 * and looks up the same name in the nested R class for that type.
 */
package com.norlanix.nBJ;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;
import org.junit.Test;

/** The numeric resource ids held by the code are the ones aapt gives R. */
public class PinnedResourcesTest {

  private static void check(String holder, String type) throws Exception {
    Class<?> r = Class.forName("com.norlanix.nBJ.R$" + type);
    // getFields returns public fields only. Each must have a same-named field in R, or getField
    // throws NoSuchFieldException. getInt(null) requires static int fields.
    for (Field f : Class.forName(holder).getFields()) {
      assertEquals(holder + "." + f.getName(), f.getInt(null), r.getField(f.getName()).getInt(null));
    }
  }

  @Test
  public void everyPinnedConstantMatchesR() throws Exception {
    // The toast layout is additionally pinned to a literal id.
    assertEquals(0x7f030049, R.layout.toast);
    check("com.norlanix.util.AnimResources", "anim");
    check("com.norlanix.util.DrawableResources", "drawable");
    check("com.norlanix.util.IdResources", "id");
    check("com.norlanix.util.LayoutResources", "layout");
    check("com.norlanix.mimigoModule.act.LayoutIds", "layout");
    check("com.norlanix.mimigoModule.act.ViewIds", "id");
    check("com.norlanix.mimigoModule.act.StringIds", "string");
    check("com.norlanix.mimigoModule.act.DrawableRes", "drawable");
    check("com.norlanix.mimigoModule.act.ColorRes", "color");
    check("com.norlanix.mimigoModule.act.DimenRes", "dimen");
  }
}

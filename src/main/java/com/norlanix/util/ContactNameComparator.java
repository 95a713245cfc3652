/*
 * Orders ContactInfo objects by their email field with String.compareTo, which is case-sensitive;
 * a null email throws NullPointerException.
 */
package com.norlanix.util;

import com.norlanix.contact.ContactInfo;

import java.util.Comparator;

final class ContactNameComparator implements Comparator {
  ContactNameComparator() {
  }

  public final int compare(Object o1, Object o2) {
    ContactInfo ppo1 = (ContactInfo) o1;
    ContactInfo ppo2 = (ContactInfo) o2;

    String name1 = ppo1.email;
    String name2 = ppo2.email;

    return name1.compareTo(name2);

  }
}

/*
 * Holds one list entry made of an id, text and link fields and a sort order, and parcels it for
 * InterestingPoCreator, which reads the fields back in the same order. imageUrl can be set but has
 * no getter here, so it leaves the object only through the parcel.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class InterestingPo implements Parcelable{
	
	/**
	 * Parcelled first, as an int, ahead of all the strings.
	 */
	int                 interestingId;
    String              title;
    
    String              imageUrl;    
    String              linkUrl;
    String              summary;	
    /**
     * Parcelled last, as an int, after the four strings.
     */
    int                 sortOrder;
    
	public final String getTitle()
    {
      return title;
    }



    public final String getLinkUrl()
    {
      return linkUrl;
    }



    public final String getSummary()
    {
      return summary;
    }



    public final void setTitle(String t)
    {
      this.title = t;
    }
    
    public final void setLinkUrl(String t)
    {
      this.linkUrl = t;
    }
    
    public final void setSummary(String s)
    {
      this.summary = s;
    }
    
    public final void setImageUrl(String url)
    {
      this.imageUrl = url;
    }

    public final void setInterestingId(int aId)
    {
      this.interestingId = aId;
    }
    
    public final int getInterestingId()
    {
      return interestingId;
    }
    
    public final void setSortOrder(int sort)
    {
      sortOrder = sort;
    }
    
    public final int getSortOrder()
    {
      return sortOrder;
    }
    
    
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// The order is int, four strings (title, imageUrl, linkUrl, summary), then int;
    	// InterestingPoCreator relies on exactly this sequence.
    	outParcel.writeInt(interestingId);
    	outParcel.writeString(title);
    	outParcel.writeString(imageUrl);
    	outParcel.writeString(linkUrl);
    	outParcel.writeString(summary);    	
    	outParcel.writeInt(sortOrder);
    	
    }
    
    /**
     * The framework reads this field by reflection to rebuild an InterestingPo.
     */
    public static final Parcelable.Creator CREATOR = new InterestingPoCreator();

}

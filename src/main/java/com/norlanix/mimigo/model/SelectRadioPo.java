package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one option of a choice list, made of four strings and a selectedIndex that starts at 0,
 * and parcels all five for SelectRadioPoCreator. clearSelection and init both reset selectedIndex
 * to 0. A second group of setters and getters uses other names for the same string fields, so for
 * example setSelected followed by getLabel returns the value that was passed in.
 */
public class SelectRadioPo implements Parcelable{
    
    String key;    
    String value;    
    String label;
    String group;
    /**
     * Starts at 0. No setter changes it, so it becomes nonzero only when SelectRadioPoCreator
     * copies a nonzero value from a parcel.
     */
    int    selectedIndex = 0;
    
	public final String getKey()
    {
      return key;
    }

	

	public final String getValue()
    {
      return value;
    }



    public final String getLabel()
    {
      return label;
    }



	/**
	 * Resets only selectedIndex back to its initial 0; key, value, label and group are left
	 * unchanged.
	 */
	public final void clearSelection()
    {
      selectedIndex = 0;
    } 
    
    public final String getGroup()
    {
      return group;
    }


	public final void setKey(String k)
	{
      this.key = k;
    }
    
	public final void setValue(String v)
	{
      this.value = v;
    }
    
    public final void setLabel(String t)
    {
      this.label = t;
    }
    
    public final void setGroup(String t)
    {
      this.group = t;
    }
    
   
    
    /**
     * Writes key, which getKey returns.
     */
    public final void setId(String v)
    {
      this.key = v;
    }

    /**
     * Writes value, which getValue and getText both return.
     */
    public final void setName(String v)
    {
      this.value = v;
    }

    /**
     * Returns value, the same field getValue returns.
     */
    public final String getText()
    {
      return value;
    }

    /**
     * Stores into label, so getLabel and getIsCheck both return this value.
     */
    public final void setSelected(String v)
    {
      this.label = v;
    }

    /**
     * Returns label, the same as getLabel.
     */
    public final String getIsCheck()
    {
      return label;
    }

    /**
     * Stores into group, so getGroup returns this value.
     */
    public final void setDescription(String v)
    {
      this.group = v;
    }

    /**
     * Delegates to clearSelection, so the only effect is zeroing selectedIndex.
     */
    public final void init()
    {
      clearSelection();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	outParcel.writeString(key); 
    	outParcel.writeString(value);  
    	outParcel.writeString(label);  
    	outParcel.writeString(group);
    	// selectedIndex is written last, after the four strings, and SelectRadioPoCreator reads it
    	// last.
    	outParcel.writeInt(selectedIndex);
    	
    }
    
    public static final Parcelable.Creator CREATOR = new SelectRadioPoCreator();

}

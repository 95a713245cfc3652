/*
 * Holds one city record as an id, four strings and a sort order, and parcels them for
 * CityPoCreator, which reads them back in the same order. Only name has a getter here; the other
 * fields are set through setters or by the creator and leave the object only through
 * writeToParcel.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class CityPo implements Parcelable {
	int                 cityId;
    String              name;
    String  			areaCode;
    String              zipCode;
    String              pinyin;    
    int                 sortOrder;
  
    
	public final String getName()
    {
      return name;
    }



    public final void setName(String name)
    {
      this.name = name;
    } 
    
    public final void setZipCode(String zipCode)
    {
      this.zipCode = zipCode;
    }
    
    public final void setPinyin(String pinyin)
    {
      this.pinyin = pinyin;
    }
    
    public final void setAreaCode(String areaCode)
    {
      this.areaCode = areaCode;
    }
    
    public final void setCityId(int cityId)
    {
      this.cityId = cityId;
    }
    
    public final void setSortOrder(int sortOrder)
    {
      this.sortOrder = sortOrder;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// The order is int cityId, then the strings name, pinyin, zipCode and areaCode, then int
    	// sortOrder. pinyin comes before zipCode here even though the fields are declared the
    	// other way round, and CityPoCreator follows this write order, not the declaration order.
    	outParcel.writeInt(cityId);
    	outParcel.writeString(name);
    	outParcel.writeString(pinyin);
    	outParcel.writeString(zipCode);
    	outParcel.writeString(areaCode);
    	
    	outParcel.writeInt(sortOrder);
    	
    }
    
    /**
     * Looked up by reflection by the framework when it rebuilds a CityPo.
     */
    public static final Parcelable.Creator CREATOR = new CityPoCreator();

}

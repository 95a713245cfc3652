/*
 * Holds one shop record: an id, text fields, a latitude and longitude as doubles, and an int
 * score. writeToParcel flattens the fields in declaration order, and ShopPoCreator reads them back
 * in that same order. Most fields have a named getter and setter, and a further group of getters
 * reads some of the same fields under other names.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopPo implements Parcelable{
	int                 shopId;
    String              name;
    
    String              address;
    String              phone;
    String              city;
    String              district;    
    /**
     * Stored as a double and parcelled with writeDouble; the paired reader must use readDouble,
     * not readInt, or later fields shift.
     */
    double              latitude;
    double              longitude;
    /**
     * Has a setter but no getter; it leaves the object only through the parcel.
     */
    String              logoUrl;    
    String              imageUrl;
    String              description;	
    int                 score;
    String              website;
    
    
	public final String getName()
    {
      return name;
    }

	

	public final String getAddress()
    {
      return address;
    }



	public final String getPhone()
    {
      return phone;
    }
    
    
    public final String getCity()
    {
      return city;
    }    

    public final String getDistrict()
    {
      return district;
    }
    
    public final double getLongitude()
    {
      return longitude;
    }
    
    public final double getLatitude()
    {
      return latitude;
    }
    
    public final String getImageUrl()
    {
      return imageUrl;
    }
    
     
    public final String getDescription()
    {
      return description;
    }
    
    
    public final String getWebsite()
    {
      return website;
    }
    
    
    public final int getScore()
    {
      return score;
    }

    public final void setName(String name)
    {
      this.name = name;
    }
    
    public final void setAddress(String address)
    {
      this.address = address;
    }

    public final void setPhone(String phone)
    {
      this.phone = phone;
    }
    
    public final void setCity(String city)
    {
      this.city = city;
    }
    
    public final void setDistrict(String district)
    {
      this.district = district;
    }
    
    public final void setLatitude(double latitude)
    {
      this.latitude = latitude;
    }
    
    public final void setLongitude(double longitude)
    {
      this.longitude = longitude;
    }
    
    public final void setWebsite(String website)
    {
      this.website = website;
    }
    
    public final void setDescription(String description)
    {
      this.description = description;
    }
    
    
    public final void setImageUrl(String imageurl)
    {
      this.imageUrl = imageurl;
    }
    
   
    
    /**
     * Sets logoUrl, which no getter in this class returns.
     */
    public final void setLogoUrl(String logourl)
    {
      this.logoUrl = logourl;
    }
    
    
    public final void setShopId(int aId)
    {
      this.shopId = aId;
    }
    
    public final int getShopId()
    {
      return shopId;
    }
    
    public final void setScore(int sort)
    {
      score = sort;
    }
  
    
    
    /**
     * These five getters read fields that already have their own getters: latitude, longitude,
     * city, imageUrl and description, in that order.
     */
    public final double getRating()
    {
      return latitude;
    }

    public final double getPerPrice()
    {
      return longitude;
    }

    public final String getTel()
    {
      return city;
    }

    public final String getOpenTime()
    {
      return imageUrl;
    }

    public final String getBusInfo()
    {
      return description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// The order is int shopId, the strings name, address, phone, city and district, the
    	// doubles latitude and longitude, the strings logoUrl, imageUrl and description, int
    	// score, and finally website. ShopPoCreator must read the same types in the same order,
    	// because a type mismatch at any step shifts every later value.
    	outParcel.writeInt(shopId);
    	outParcel.writeString(name);
    	
    	outParcel.writeString(address);    	 
    	outParcel.writeString(phone);    	 
    	outParcel.writeString(city);    	 
    	outParcel.writeString(district);
    	
    	outParcel.writeDouble(latitude);
    	outParcel.writeDouble(longitude);
    	
    	
    	outParcel.writeString(logoUrl);
    	outParcel.writeString(imageUrl);
    	
    	outParcel.writeString(description);
    	
    	outParcel.writeInt(score);
    	
    	outParcel.writeString(website);
    	
    }
    
    /**
     * Public and static so the framework can find it when rebuilding a ShopPo.
     */
    public static final Parcelable.Creator CREATOR = new ShopPoCreator();

}

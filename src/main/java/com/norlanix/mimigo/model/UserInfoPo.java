/*
 * Holds a user profile as eleven strings and two ints, with getters and setters, and parcels it in
 * a fixed order that UserInfoPoCreator reads back. The strings go out first and the two ints,
 * gender then level, go last, which differs from the declaration order. A few accessors write or
 * read a field other than the one their name points to, so getters report whatever the last writer
 * of that field stored.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class UserInfoPo implements Parcelable {
    String              userId;
    int                 level;
    String              nickname;
    String              avatarUrl;
    
    String              phone;
    String              email;
    String              realName;
    int                 gender;
    String				idCard;    
    String              address;
    String              city;
    String              district;
    String              remark;    
	
	public final String getUserId()
    {
      return userId;
    }
	
	public final String getAvatarUrl()
    {
      return avatarUrl;
    }
	
	public final String getPhone()
    {
      return phone;
    }
	
	public final String getEmail()
    {
      return email;
    }
	
	public final String getRealName()
	{
      return realName;
    }
	
	public final int getGender()
    {
      return gender;
    }
	
	public final String getIdCard()
    {
      return idCard;
    }
	
	public final String getAddress()
    {
      return address;
    }
	
	public final String getCity()
	{
      return city;
    }
	
	public final String getDistrict()
    {
      return district;
    }
	
	public final String getRemark()
    {
      return remark;
    }
	
    public final void setAvatarUrl(String url)
    {
      this.avatarUrl = url;
    }
    
    public final void setNickname(String n)
    {
      this.nickname = n;
    }

    public final void setUserId(String aId)
    {
      this.userId = aId;
    }
    
    
    public final void setPhone(String ph)
    {
      this.phone = ph;
    }
    
    public final void setEmail(String ph)
    {
      this.email = ph;
    }
    
    public final void setRealName(String ph)
    {
      this.realName = ph;
    }
    
    public final void setGender(int ph)
    {
      this.gender = ph;
    }
    
    
    public final void setIdCard(String ph)
    {
      this.idCard = ph;
    }
    
    public final void setAddress(String ph)
    {
      this.address = ph;
    }
    
    public final void setCity(String ph)
    {
      this.city = ph;
    }
    
    public final void setDistrict(String ph)
    {
      this.district = ph;
    }
    
    
    public final void setRemark(String ph)
    {
      this.remark = ph;
    }
    
    
    public final void setLevel(int l)
    {
      this.level = l;
    }
    
    /**
     * Writes userId, the same field setUserId writes.
     */
    public final void setId(String v)
    {
      this.userId = v;
    }

    /**
     * Returns userId, the same value as getUserId.
     */
    public final String getId()
    {
      return userId;
    }

    /**
     * Returns the avatarUrl field, the same value as getAvatarUrl; the nickname field is set only
     * by setNickname and the parcel.
     */
    public final String getNickname()
    {
      return avatarUrl;
    }

    /**
     * Overloads setGender by parameter type: a String argument lands in realName, while an int
     * argument goes to setGender(int) and lands in gender.
     */
    public final void setGender(String v)
    {
      this.realName = v;
    }

    /**
     * Writes the gender field, the same one setGender(int) writes.
     */
    public final void setCityId(int v)
    {
      this.gender = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// Eleven strings are written first (userId, nickname, avatarUrl, phone, email, realName,
    	// idCard, address, city, district, remark), then gender and level as ints.
    	// UserInfoPoCreator must read them in this exact sequence.
    	outParcel.writeString(userId);
    	outParcel.writeString(nickname);
    	outParcel.writeString(avatarUrl);
    	
    	outParcel.writeString(phone);
    	outParcel.writeString(email);    	 
    	outParcel.writeString(realName);
    	outParcel.writeString(idCard);
    	outParcel.writeString(address);
    	outParcel.writeString(city);
    	outParcel.writeString(district);
    	outParcel.writeString(remark);
    	
    	outParcel.writeInt(gender);
    	outParcel.writeInt(level);
    	
    	
    }
    
    /**
     * Looked up by reflection by the framework when unparcelling a UserInfoPo.
     */
    public static final Parcelable.Creator CREATOR = new UserInfoPoCreator();

}

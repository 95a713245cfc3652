/*
 * Holds an app's metadata as seven strings and parcels them in a fixed order, which AppPoCreator
 * reads back in the same order. Beside the named getters and setters there is a second group of
 * setters that writes into the same seven fields under other names. For example, setPic followed
 * by getIconUrl returns the value that was passed to setPic.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class AppPo implements Parcelable {
    String              appId;
    String              appName;
    String              packageName;
    String              iconUrl;
    String              downloadUrl;
    String              versionName;
    String              updateTime;
    
    
	public final String getAppId()
    {
      return appId;
    }

    public final String getAppName()
    {
      return appName;
    }


    public final String getIconUrl()
    {
      return iconUrl;
    }


    public final String getPackageName()
    {
      return packageName;
    }


    public final String getDownloadUrl()
    {
      return downloadUrl;
    }

    public final void setAppId(String appId)
    {
      this.appId = appId;
    }

    public final void setAppName(String appName)
    {
      this.appName = appName;
    }

    public final void setIconUrl(String iconUrl)
    {
      this.iconUrl = iconUrl;
    }

    public final void setPackageName(String packageName)
    {
      this.packageName = packageName;
    }

    public final void setDownloadUrl(String downloadUrl)
    {
      this.downloadUrl = downloadUrl;
    }

    public final String getVersionName()
    {
      return versionName;
    }


    public final void setVersionName(String versionName)
    {
      this.versionName = versionName;
    }


    public final String getUpdateTime()
    {
      return updateTime;
    }


    public final void setUpdateTime(String updateTime)
    {
      this.updateTime = updateTime;
    }
    
    
    /**
     * Writes appId rather than a separate field, so a later setAppId replaces this value.
     */
    public final void setAppUrl(String v)
    {
      this.appId = v;
    }

    /**
     * Writes appName, which getName and getAppName both return.
     */
    public final void setName(String v)
    {
      this.appName = v;
    }

    public final String getName()
    {
      return appName;
    }

    /**
     * Writes iconUrl, which getPic and getIconUrl both return.
     */
    public final void setPic(String v)
    {
      this.iconUrl = v;
    }

    public final String getPic()
    {
      return iconUrl;
    }

    /**
     * Writes versionName, which getVersionName returns.
     */
    public final void setVersion(String v)
    {
      this.versionName = v;
    }

    /**
     * Stores into packageName, so getPackageName returns this value.
     */
    public final void setAuthor(String v)
    {
      this.packageName = v;
    }

    /**
     * Stores into downloadUrl, so getDownloadUrl returns this value.
     */
    public final void setDescription(String v)
    {
      this.downloadUrl = v;
    }

    /**
     * Stores into updateTime, so getUpdateTime returns this value.
     */
    public final void setSize(String v)
    {
      this.updateTime = v;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// All seven fields are strings, so a null field survives the round trip as null. The
    	// sequence must stay identical to the one in AppPoCreator.createFromParcel.
    	outParcel.writeString(appId);
    	outParcel.writeString(appName);
    	outParcel.writeString(packageName);
    	outParcel.writeString(iconUrl);
    	outParcel.writeString(downloadUrl);
    	
    	outParcel.writeString(versionName);
    	outParcel.writeString(updateTime);
    	
    }
    
    /**
     * The framework finds this public static field by reflection when rebuilding an AppPo from a
     * Parcel.
     */
    public static final Parcelable.Creator CREATOR = new AppPoCreator();

}

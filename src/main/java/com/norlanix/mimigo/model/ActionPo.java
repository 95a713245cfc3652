/*
 * Holds one action entry as fifteen string and int fields and flattens it into an Android Parcel,
 * which ActionPoCreator turns back into an ActionPo by reading the same fields in the same order.
 * The fields are package-private so the creator, in the same package, can assign them directly.
 * Some accessors are alternate names for a field that already has its own accessor, so writing
 * through one changes what the other reports.
 */
package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

public class ActionPo implements Parcelable {
    /**
     * Package-private rather than private so ActionPoCreator can fill every field while
     * unparcelling, without needing a setter for each.
     */
    String              code;
    int                 count;
    String              desc;
    String              extra;
    String              remark;
    int                 sort;
    int                 status;
    String              iconUrl;
    String              label;
    String              name;
    String              tag;
    String              target;
    String              title;
    int                 type;
    String              url;
    
    public final String getCode()
    {
      return code;
    }

    public final String getDesc()
    {
      return desc;
    }

    public final String getExtra()
    {
      return extra;
    }

    public final String getIconUrl()
    {
      return iconUrl;
    }

    public final String getLabel()
    {
      return label;
    }

    public final String getName()
    {
      return name;
    }

    public final String getRemark()
    {
      return remark;
    }

    public final String getTag()
    {
      return tag;
    }

    public final String getTarget()
    {
      return target;
    }

    public final String getTitle()
    {
      return title;
    }

    public final String getUrl()
    {
      return url;
    }

    public final void setDesc(String desc)
    {
      this.desc = desc;
    }

    public final void setExtra(String extra)
    {
      this.extra = extra;
    }

    public final void setLabel(String label)
    {
      this.label = label;
    }

    public final void setName(String name)
    {
      this.name = name;
    }

    public final void setRemark(String remark)
    {
      this.remark = remark;
    }

    public final void setTag(String tag)
    {
      this.tag = tag;
    }

    public final void setTarget(String target)
    {
      this.target = target;
    }

    public final void setTitle(String title)
    {
      this.title = title;
    }

    public final void setUrl(String url)
    {
      this.url = url;
    }

    public final void setCode(String code)
    {
      this.code = code;
    }

    public final void setIconUrl(String iconUrl)
    {
      this.iconUrl = iconUrl;
    }

    
    public final int getType()
    {
      return type;
    }

    public final void setType(int type)
    {
      this.type = type;
    }
    
    public final int getCount()
    {
      return count;
    }

    public final void setCount(int count)
    {
      this.count = count;
    }


    /**
     * sort and status have setters but no getters in this class; their values leave the object
     * only through writeToParcel.
     */
    public final void setSort(int sort)
    {
      this.sort = sort;
    }


    public final void setStatus(int status)
    {
      this.status = status;
    }

	
    /**
     * Alternate name for the title field: a later getTitle returns this value, and a later
     * setTitle overwrites it.
     */
    public final void setId(String v)
    {
      this.title = v;
    }

    /**
     * Reads title, the same field getTitle returns.
     */
    public final String getId()
    {
      return title;
    }

    /**
     * Reads iconUrl, the same field getIconUrl returns.
     */
    public final String getAddress()
    {
      return iconUrl;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// The write order is a contract: six strings, then the ints type, sort, status and count,
    	// then five more strings. ActionPoCreator reads in exactly this sequence, so any reorder
    	// or insertion here must be mirrored there, or every later field is read from the wrong
    	// position.
    	outParcel.writeString(title);
    	outParcel.writeString(url);
    	outParcel.writeString(iconUrl);
    	outParcel.writeString(name);
    	outParcel.writeString(desc);
    	outParcel.writeString(code);
      
    	outParcel.writeInt(type);
    	outParcel.writeInt(sort);
    	outParcel.writeInt(status);
    	outParcel.writeInt(count);
    	
    	outParcel.writeString(label);
    	outParcel.writeString(extra);
    	outParcel.writeString(tag);
    	outParcel.writeString(target);
    	outParcel.writeString(remark);
    	
      
    }
    
    /**
     * Android looks up this public static field by reflection when rebuilding an ActionPo. It has
     * the raw Creator type, so code calling createFromParcel through this field gets an Object and
     * must cast it.
     */
    public static final Parcelable.Creator CREATOR = new ActionPoCreator();
    

}

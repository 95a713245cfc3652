package com.norlanix.mimigo.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one message as an id, six strings and three int codes, with a getter and setter for each
 * field. writeToParcel flattens it into a Parcel in a fixed order that differs from the
 * declaration order, and MessagePoCreator reads it back in that same order. setId and getId are
 * alternate names for messageId, so they share state with setMessageId and getMessageId.
 */
public class MessagePo implements Parcelable {
	int                 messageId;
    String              title;
    String              content;
    int                 type;
    int                 status;
    int                 priority;
    String              url;
    String              sender;
    String              sendTime;
    String              remark;
    
	public final int getMessageId()
    {
      return messageId;
    }



    public final void setMessageId(int messageId)
    {
      this.messageId = messageId;
    }



    public final String getTitle()
    {
      return title;
    }



    public final void setTitle(String title)
    {
      this.title = title;
    }

    
    
    public final String getContent()
    {
      return content;
    }



    public final void setContent(String content)
    {
      this.content = content;
    }



    public final int getType()
    {
      return type;
    }



    public final void setType(int type)
    {
      this.type = type;
    }



    public final int getStatus()
    {
      return status;
    }



    public final void setStatus(int status)
    {
      this.status = status;
    }



    public final String getSendTime()
    {
      return sendTime;
    }



    public final void setSendTime(String sendTime)
    {
      this.sendTime = sendTime;
    }



    public final int getPriority()
    {
      return priority;
    }



    public final void setPriority(int priority)
    {
      this.priority = priority;
    }



    public final String getSender()
    {
      return sender;
    }



    public final void setSender(String url)
    {
      this.sender = url;
    }



    public final String getUrl()
    {
      return url;
    }



    public final void setUrl(String url)
    {
      this.url = url;
    }



    public final String getRemark()
    {
      return remark;
    }



    public final void setRemark(String remark)
    {
      this.remark = remark;
    }



    /**
     * Writes messageId, the same field setMessageId writes.
     */
    public final void setId(int v)
    {
      this.messageId = v;
    }

    /**
     * Returns messageId, the same value as getMessageId.
     */
    public final int getId()
    {
      return messageId;
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel outParcel, int flags) {
    	// The order is int messageId, then six strings (title, content, sendTime, sender, url,
    	// remark), then the ints type, status and priority. It does not follow the field
    	// declarations, so any change must be copied exactly into MessagePoCreator.
    	outParcel.writeInt(messageId);
    	outParcel.writeString(title);
    	outParcel.writeString(content);
    	outParcel.writeString(sendTime);
    	outParcel.writeString(sender);
    	    	
    	outParcel.writeString(url);
    	outParcel.writeString(remark);
    	
    	outParcel.writeInt(type);
    	outParcel.writeInt(status);
    	outParcel.writeInt(priority);
    	
    }
    
    /**
     * Public and static so the framework can find it by reflection when unparcelling.
     */
    public static final Parcelable.Creator CREATOR = new MessagePoCreator();

}

/*
 * Holds an ad's title, image URL and link URL; getId and setId read and write the title, and
 * setImg sets the image URL.
 */
package com.norlanix.mimigo.model;

public class AdsPo {
    String              title;
    String              imageUrl;
    String              linkUrl;

    public final String getId()
    {
      return title;
    }

    public final void setId(String id)
    {
      this.title = id;
    }

    public final String getImageUrl()
    {
      return imageUrl;
    }

    public final void setImg(String img)
    {
      this.imageUrl = img;
    }

    public final String getUrl()
    {
      return linkUrl;
    }

    public final void setUrl(String url)
    {
      this.linkUrl = url;
    }
}

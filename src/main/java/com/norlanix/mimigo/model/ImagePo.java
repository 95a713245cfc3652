/*
 * Holds an image's title, URL, thumbnail URL and description, with no accessors.
 */
package com.norlanix.mimigo.model;

public class ImagePo {
    String              title;
    String              url;
    String              thumbUrl;
    String              desc;
}

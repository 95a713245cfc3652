/*
 * Holds a channel's numeric id, name and code, with no accessors.
 */
package com.norlanix.mimigo.model;

public class ChannelPo {
    int                 channelId;
    String              name;
    String              code;
}

/*
 * Holds a region's id, name and parent id, with no accessors.
 */
package com.norlanix.mimigo.model;

public class RegionPo {
    int                 regionId;
    String              name;
    int                 parentId;
}

/*
 * Holds a cost type's numeric id and name; getId and setId read and write typeId.
 */
package com.norlanix.mimigo.model;

public class CostTypePo {
    int                 typeId;
    String              name;

    public final int getId()
    {
      return typeId;
    }

    public final void setId(int id)
    {
      this.typeId = id;
    }

    public final String getName()
    {
      return name;
    }

    public final void setName(String name)
    {
      this.name = name;
    }
}

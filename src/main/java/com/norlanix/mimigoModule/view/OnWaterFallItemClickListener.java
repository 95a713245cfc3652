/*
 * Callback receiving the index of a clicked waterfall item.
 */
package com.norlanix.mimigoModule.view;

public interface OnWaterFallItemClickListener {
    
    void onItemClick(int itemIndex);
    
}
